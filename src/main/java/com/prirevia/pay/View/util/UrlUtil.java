/*
 * Points the active endpoint fields in AESUtil at one environment's URLs and must be called before
 * any request reads them. For example, setURL(2) selects the production set with ENV 2, and
 * setURL(1) selects the staging set.
 */
package com.prirevia.pay.View.util;

public class UrlUtil {

    /**
     * 0 本地  2 正式  其他 测试
     */
    public static void setURL(int cod) {
        // All four URLs and ENV are set together. Any cod other than 0 or 2 selects test, with ENV
        // 0.
        if (cod == 0) {
            AESUtil.URL_BASE = AESUtil.URL_BASE_LOCAL;
            AESUtil.URL_BANK_LIST = AESUtil.URL_BANK_LIST_LOCAL;
            AESUtil.URL_PAYUORDER = AESUtil.URL_PAYUORDER_LOCAL;
            AESUtil.URL_UNASKED = AESUtil.URL_UNASKED_LOCAL;
            // Local also reports ENV 0, so ENV alone cannot tell local from test; only 2 marks
            // production.
            AESUtil.ENV = 0;
        } else if (cod == 2) {
            AESUtil.URL_BASE = AESUtil.URL_BASE_FORMAL;
            AESUtil.URL_BANK_LIST = AESUtil.URL_BANK_LIST_FORMAL;
            AESUtil.URL_PAYUORDER = AESUtil.URL_PAYUORDER_FORMAL;
            AESUtil.URL_UNASKED = AESUtil.URL_UNASKED_FORMAL;
            AESUtil.ENV = 2;
        } else {
            AESUtil.URL_BASE = AESUtil.URL_BASE_TEST;
            AESUtil.URL_BANK_LIST = AESUtil.URL_BANK_LIST_TEST;
            AESUtil.URL_PAYUORDER = AESUtil.URL_PAYUORDER_TEST;
            AESUtil.URL_UNASKED = AESUtil.URL_UNASKED_TEST;
            AESUtil.ENV = 0;
        }
    }

}
