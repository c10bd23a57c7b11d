// Stand-in for the PayU custom browser (see README): the chrome client bound to a bank page's WebView.
package com.payu.custombrowser;

import android.webkit.WebChromeClient;

public class PayUWebChromeClient extends WebChromeClient {

    public PayUWebChromeClient(Bank bank) {
    }
}
