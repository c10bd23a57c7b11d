/*
 * Reads a stream to its end in 4096-byte chunks and decodes the bytes as ISO-8859-1, which maps
 * each byte to one char so no byte is lost. The stream is not closed here.
 */
package com.prirevia.pay.View.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class InputStreamUtil {
    static final int BUFFER_SIZE = 4096;

    /**
     * 把流转成字符串
     */
    public static String InputStreamTOString(InputStream in) throws Exception {

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[BUFFER_SIZE];
        int count = -1;
        // read returns -1 only at end of stream, and each pass copies exactly the count of bytes
        // read, which may be fewer than the buffer size.
        while ((count = in.read(data, 0, BUFFER_SIZE)) != -1)
            outStream.write(data, 0, count);

        return new String(outStream.toByteArray(), "ISO-8859-1");
    }

    /**
     * 把流转成字符串（始终按 ISO-8859-1 解码，charset 未使用）
     */
    public static String InputStreamTOString(InputStream in, String charset) throws Exception {

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[BUFFER_SIZE];
        int count = -1;
        while ((count = in.read(data, 0, BUFFER_SIZE)) != -1)
            outStream.write(data, 0, count);

        return new String(outStream.toByteArray(), "ISO-8859-1");
    }


}
