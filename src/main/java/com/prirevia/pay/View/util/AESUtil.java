/*
 * Holds the payment API endpoint URLs in three sets (production, staging and a local server), plus
 * the active set and a few global flags. The active URL_* fields start null and are filled by
 * UrlUtil.setURL, which must run before they are read.
 */
package com.prirevia.pay.View.util;

public class AESUtil {
    //线上
    public static final String URL_BASE_FORMAL = "https://web.payservice.example/api/sdk/buildMerchantOrder.do?";
    public static final String URL_BANK_LIST_FORMAL = "https://web.payservice.example/api/getNetBankList?";
    public static final String URL_PAYUORDER_FORMAL = "https://web.payservice.example/api/payu/toPayUOrder.do?";
    public static final String URL_UNASKED_FORMAL = "https://web.payservice.example/api/sdk/sdkCancelPay.do?";

    //web测试环境
    public static final String URL_BASE_TEST = "https://stg.payservice.example/api/sdk/buildMerchantOrder.do?";
    public static final String URL_BANK_LIST_TEST = "https://stg.payservice.example/api/getNetBankList?";
    public static final String URL_PAYUORDER_TEST = "https://stg.payservice.example/api/payu/toPayUOrder.do?";
    public static final String URL_UNASKED_TEST = "https://stg.payservice.example/api/sdk/sdkCancelPay.do?";

    //本地环境 端口号 8080; the system property payservice.local (e.g. http://127.0.0.1:18080) replaces host and port
    private static final String LOCAL = System.getProperty("payservice.local", "http://192.168.1.60:8080");
      public static final String URL_BASE_LOCAL = LOCAL + "/api/sdk/buildMerchantOrder.do?";
      public static final String URL_BANK_LIST_LOCAL =LOCAL + "/api/getNetBankList?";
      public static final String URL_PAYUORDER_LOCAL = LOCAL + "/api/payu/toPayUOrder.do?";
      public static final String URL_UNASKED_LOCAL = LOCAL + "/api/sdk/sdkCancelPay.do?";

    /**
     * Active endpoints, chosen together by UrlUtil.setURL and null until it runs.
     */
    public static String URL_BASE;
    public static String URL_BANK_LIST;
    public static String URL_PAYUORDER;
    public static String URL_UNASKED;


    public static boolean Editable = true;
    public static boolean JUMOPPAYU = false;
    public static boolean HasUPI = true;
    /**
     * UrlUtil.setURL sets this to 2 for production and to 0 for local or test.
     */
    public static int ENV;
}
