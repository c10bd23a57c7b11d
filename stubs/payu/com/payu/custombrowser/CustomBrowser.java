// Stand-in for the PayU custom browser, a payment (billing) page that can't be had here (see README).
// It opens no page: it logs what it was handed and answers unpaid through onPaymentFailure.
package com.payu.custombrowser;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.payu.custombrowser.bean.CustomBrowserConfig;

public class CustomBrowser {
    public static final String TAG = "CustomBrowser";

    /** May be called from any thread; the callback runs on the main thread. */
    public void addCustomBrowser(Activity activity, final CustomBrowserConfig config, final PayUCustomBrowserCallback callback) {
        Log.i(TAG, "key=" + config.getMerchantKey() + " txnid=" + config.getTransactionID()
                + " url=" + config.getPostURL() + " body=" + config.getPayuPostData());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPaymentFailure("unpaid", config.getTransactionID());
            }
        });
    }
}
