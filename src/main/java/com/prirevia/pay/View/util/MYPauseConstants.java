/*
 * Integer codes from 10001 to 10013 that name back-button and dialog actions, payment outcomes,
 * and result or request codes. Every value is distinct, so any two can be told apart by one
 * comparison.
 */
package com.prirevia.pay.View.util;

public class MYPauseConstants {

    public static final int TRADE_TYPE_BACKBUTTON = 10001;//返回按键

    public static final int TRADE_TYPE_BACKDISMISS = 10002;//返回弹框 取消

    public static final int TRADE_TYPE_BACKAPPROVE = 10003;//返回弹框 确定

    public static final int TRADE_TYPE_PAYMENTTERMINATE = 10004;//支付终止
    public static final int TRADE_TYPE_PAYMENTSUCCESS = 10005;//支付成功
    public static final int TRADE_TYPE_CBERRORRECEIVED = 10006;//收到错误信息
    public static final int TRADE_TYPE_CBPROPERTIES = 10007;//收到属性数据
    public static final int TRADE_TYPE_PAYMENTFAILURE = 10008;//支付失败

    public static final int RESULT_PAYMENTFAILURE = 10009;//支付失败

    public static final int RESULT_TYPE_REQUEST_CODE = 10010;//请求code

    public static final int RESULT_BACK_CODE = 10011;//返回code

    public static final int RESULT_UPI_CODE = 10012;//UPI


    /**
     * The last code in the sequence, with no label of its own.
     */
    public static final int TYPE = 10013;


}
