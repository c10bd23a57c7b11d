// Stand-in for the PayU SDK (see README): code 0 with the post body as result, or an error code with its message.
package com.payu.india.Model;

public class PostData {
    private final int code;
    private final String result;

    public PostData(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() { return code; }
    public String getResult() { return result; }
}
