/*
 * Fetches the bank list with a GET on a new background thread and reports the result through a
 * UBankListBack callback. getResult stores the callback and then starts the request. The shared
 * flag mPausePayPresenter.cod picks HttpURLConnection when it is 0 and HttpsURLConnection
 * otherwise; both branches handle the reply the same way. With HTTP status 200 and a body whose
 * "code" is "200", the "data" array is parsed into entities and passed to onSuccess; any other
 * body code gives onFail("fail"), and exceptions give onFail("Exception"). Callbacks run on the
 * worker thread, not the main thread.
 */
package com.prirevia.pay.View;

import android.text.TextUtils;

import com.prirevia.pay.View.Entity.NetBankEntity;
import com.prirevia.pay.View.util.AESUtil;
import com.prirevia.pay.View.util.InputStreamUtil;
import com.prirevia.pay.View.view.UBankListBack;
import com.prirevia.pay.mPausePayPresenter;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 实际通信，获取请求结果
 */
public class NetBankListModle {

    /**
     * Read by the worker thread; each getResult call replaces it.
     */
    private UBankListBack callBack;

    public void getResult(UBankListBack callBack) {
        this.callBack = callBack;
        request();
    }

    private void request() {
        new Thread(new Runnable() { //开启子线程
            @Override
            public void run() {
                // Always 1 here; it is passed unchanged as the second argument of onSuccess.
                int success = 1;
                try {
                    URL url = new URL(AESUtil.URL_BANK_LIST);
                    // The flag is read once per request, so changing it affects only later calls.
                    if (mPausePayPresenter.cod == 0) {
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("GET"); //请求方式
                        connection.connect(); //开始连接
                        int responseCode = connection.getResponseCode(); //返回值
                        // For 4xx and 5xx statuses this throws, which ends in the catch block and
                        // onFail("Exception").
                        InputStream inputStream = connection.getInputStream();
                        if (responseCode == 200) {  //请求返回值
                            String response = InputStreamUtil.InputStreamTOString(inputStream);
                            JSONObject jsonObject = new JSONObject(response);
                            String codes = jsonObject.optString("code");
                            // optString returns an empty string when "code" is missing, so a body
                            // without it goes to onFail("fail").
                            if (TextUtils.equals(codes, "200")) {
                                // "data" is taken as text and parsed again as a JSON array by
                                // parseJSONWithJSONObject.
                                String data = jsonObject.optString("data");
                                //给出接口的回应
                                callBack.onSuccess(parseJSONWithJSONObject(data), success);
                            } else {
                                callBack.onFail("fail");
                            }
                        }
                    } else {
                        // The cast succeeds only for an https URL; an http URL here throws
                        // ClassCastException, which is caught and reported as onFail("Exception").
                        HttpsURLConnection httpsconnection = (HttpsURLConnection) url.openConnection();
                        httpsconnection.setRequestMethod("GET"); //请求方式
                        httpsconnection.connect(); //开始连接
                        int responseCode = httpsconnection.getResponseCode(); //返回值
                        InputStream inputStream = httpsconnection.getInputStream();
                        if (responseCode == 200) {  //请求返回值
                            String response = InputStreamUtil.InputStreamTOString(inputStream);
                            JSONObject jsonObject = new JSONObject(response);
                            String codes = jsonObject.optString("code");
                            if (TextUtils.equals(codes, "200")) {
                                String data = jsonObject.optString("data");
                                //给出接口的回应
                                callBack.onSuccess(parseJSONWithJSONObject(data), success);
                            } else {
                                callBack.onFail("fail");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFail("Exception");
                }
            }
        }).start();
    }

    /**
     * Builds one entity per array element; missing keys become empty strings. For
     * [{"bankCode":"A","title":"T"}] the list holds one entity with bankCode A, title T and the
     * other four fields empty. Invalid JSON yields an empty list, and a failure partway keeps the
     * entities already added.
     */
    private List<NetBankEntity> parseJSONWithJSONObject(String jsonData) {
        List<NetBankEntity> netBankEntities = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                NetBankEntity netBankEntity = new NetBankEntity();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String bankCode = jsonObject.optString("bankCode");
                String title = jsonObject.optString("title");
                String pgId = jsonObject.optString("pgId");
                String showForm = jsonObject.optString("showForm");
                String bankId = jsonObject.optString("bankId");
                String ptPriority = jsonObject.optString("ptPriority");

                netBankEntity.setBankCode(bankCode);
                netBankEntity.setTitle(title);
                netBankEntity.setPgId(pgId);
                netBankEntity.setShowForm(showForm);
                netBankEntity.setBankId(bankId);
                netBankEntity.setPtPriority(ptPriority);
                netBankEntities.add(netBankEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netBankEntities;
    }


}
