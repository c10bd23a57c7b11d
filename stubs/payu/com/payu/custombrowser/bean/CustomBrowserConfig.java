// Stand-in for the PayU custom browser (see README): what the payment page is opened with.
package com.payu.custombrowser.bean;

public class CustomBrowserConfig {
    private final String merchantKey;
    private final String transactionID;
    private String postURL;
    private String payuPostData;

    public CustomBrowserConfig(String merchantKey, String transactionID) {
        this.merchantKey = merchantKey;
        this.transactionID = transactionID;
    }

    public String getMerchantKey() { return merchantKey; }
    public String getTransactionID() { return transactionID; }
    public String getPostURL() { return postURL; }
    public void setPostURL(String postURL) { this.postURL = postURL; }
    public String getPayuPostData() { return payuPostData; }
    public void setPayuPostData(String payuPostData) { this.payuPostData = payuPostData; }

    // Options of the real page's look and behaviour; the stand-in shows no page, so they change nothing.
    public void setViewPortWideEnable(boolean viewPortWideEnable) { }
    public void setmagicRetry(boolean magicRetry) { }
    public void setAutoApprove(boolean autoApprove) { }
    public void setAutoSelectOTP(boolean autoSelectOTP) { }
    public void setDisableBackButtonDialog(boolean disableBackButtonDialog) { }
    public void setStoreOneClickHash(int storeOneClickHash) { }
    public void setMerchantSMSPermission(boolean merchantSMSPermission) { }
    public void setEnableSurePay(int enableSurePay) { }
}
