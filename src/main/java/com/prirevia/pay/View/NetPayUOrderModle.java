/*
 * Posts one businessId to the order endpoint on a new background thread and reports the server's
 * message through a UPayUOrderBack callback. getResult stores the callback and id, then request
 * builds a form-style body, sends it by POST over HTTP or HTTPS as chosen by
 * mPausePayPresenter.cod, and reads the whole reply with readInputStream. A JSON "code" of "200"
 * calls onSuccess(msg), any other code calls onFail(msg), and exceptions call onFail("Exception").
 */
package com.prirevia.pay.View;

import android.text.TextUtils;

import com.prirevia.pay.View.util.AESUtil;
import com.prirevia.pay.View.view.UPayUOrderBack;
import com.prirevia.pay.mPausePayPresenter;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * 实际通信，获取请求结果
 */
public class NetPayUOrderModle {

    private UPayUOrderBack callBack;
    /**
     * Read by the worker thread, so it must be set before request starts, which getResult does.
     */
    String id;

    public void getResult(UPayUOrderBack callBack, String id) {
        this.callBack = callBack;
        this.id = id;
        request();
    }

    private void request() {
        new Thread(new Runnable() { //开启子线程
            @Override
            public void run() {
                try {
                    //创建一个要传送的参数
                    Map params = new HashMap();
                    // String concatenation turns a null id into the text "null" instead of
                    // failing.
                    params.put("businessId", ("" + id));

                    //将map数据转为字符串，并拼接成 id=1&name=Lee 的格式
                    JSONObject jsonParam = new JSONObject();
                    int size = params.entrySet().size(); //params的大小
                    StringBuffer buffer = new StringBuffer();
                    int i = 0;
                    // Joins entries as key=value separated by &; with this single entry no & is
                    // added, so an id of 42 gives the body businessId=42.
                    for (Object j : params.entrySet()) {
                        i++;
                        Map.Entry entry = (Map.Entry) j;
                        String key = (String) entry.getKey();
                        String value = (String) entry.getValue();
                        jsonParam.put(key, value);
                        buffer.append(key);
                        buffer.append("=");
                        buffer.append(value);
                        //使用&拼接
                        if (size != i) {
                            //如果当前不是最后一个数据就加上“&”
                            buffer.append("&");
                        }
                    }
                    URL url = new URL(AESUtil.URL_PAYUORDER);
                    String strSend = buffer.toString();
                    // Uses the platform default charset, which is UTF-8 on Android.
                    byte[] bytes = strSend.getBytes();
                    if (mPausePayPresenter.cod == 0) {
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();//开启连接
                        connection.setRequestMethod("POST");
                        connection.setConnectTimeout(10000);  //设置超时时间为10秒，10秒内连接不上将退出
                        connection.setReadTimeout(10000);
                        // Needed before getOutputStream, which otherwise refuses to give a stream
                        // for the request body.
                        connection.setDoOutput(true);
                        OutputStream os = connection.getOutputStream();
                        os.write(bytes);
                        // getInputStream also sends the body written above and throws for HTTP 4xx
                        // and 5xx, which ends in onFail below.
                        InputStream is = connection.getInputStream();  //拿到传回的流
                        String result = new String(readInputStream(is));
                        JSONObject jsonObject = new JSONObject(result);
                        // optString gives an empty string when "msg" is absent, so the callback
                        // may receive an empty message.
                        String msg = jsonObject.optString("msg");
                        String code = jsonObject.optString("code");
                        if (TextUtils.equals(code, "200")) {
                            callBack.onSuccess(msg);
                        } else {
                            //获取错误讯息
                            callBack.onFail(msg);
                        }
                    } else {
                        // Same steps as the HTTP branch; the cast only succeeds when the URL uses
                        // https.
                        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();//开启连接
                        connection.setRequestMethod("POST");
                        connection.setConnectTimeout(10000);  //设置超时时间为10秒，10秒内连接不上将退出
                        connection.setReadTimeout(10000);
                        connection.setDoOutput(true);
                        OutputStream os = connection.getOutputStream();
                        os.write(bytes);
                        InputStream is = connection.getInputStream();  //拿到传回的流
                        String result = new String(readInputStream(is)); //将流转化为字符串信息

                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("msg");
                        String code = jsonObject.optString("code");
                        if (TextUtils.equals(code, "200")) {
                            callBack.onSuccess(msg);
                        } else {
                            //获取错误讯息
                            callBack.onFail(msg);
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including timeouts and non-JSON bodies, reports onFail.
                    e.printStackTrace();
                    callBack.onFail("Exception");
                }
            }
        }).start();
    }

    /**
     * 读取流 将流转化为字节数组并关闭流
     */
    public static byte[] readInputStream(InputStream inStream) throws Exception {
        // Reads in chunks of up to 1024 bytes until read returns -1, then closes both streams; a
        // 2500-byte reply is read as 1024, 1024 and 452 bytes.
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream(); //创建字节输出流对象
        byte[] buffer = new byte[1024]; //创建存储容器
        int len = -1; //用来存储每次读取到的请求数据的长度
        while ((len = inStream.read(buffer)) != -1) { //循环将输入流读到缓冲区当中，返回-1表示已读完
            outSteam.write(buffer, 0, len); //将缓冲区buffer里面的数据写到outStream对象当中
        }
        byte[] data = outSteam.toByteArray();
        outSteam.close();
        inStream.close();
        return data;
    }

}
