/*
 * Serves as the entry point a host app calls to open the bank payment screen, and wraps the async
 * net-bank, order and UPI requests of the model classes, forwarding each callback to a view
 * interface. Callers set colours and UPI flags first, then call getNetBank or getNetBankForResult.
 * These validate the PayEntity, store cod in a static field that UPIFragment reads to pick HTTP or
 * HTTPS, and launch BankActivity with the entity and colours as extras. handleSSLHandshake runs at
 * the start of both launch methods, before any check.
 */
package com.prirevia.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.prirevia.pay.View.Entity.NetBankEntity;
import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.View.Entity.UPIEntity;
import com.prirevia.pay.View.NetBankListModle;
import com.prirevia.pay.View.NetPayUOrderModle;
import com.prirevia.pay.View.util.AESUtil;
import com.prirevia.pay.View.util.MYPauseConstants;
import com.prirevia.pay.View.util.ToastUtils;
import com.prirevia.pay.View.util.UrlUtil;
import com.prirevia.pay.View.view.NetBanlListView;
import com.prirevia.pay.View.view.NetUPIModle;
import com.prirevia.pay.View.view.NetUPIView;
import com.prirevia.pay.View.view.PayUOrderView;
import com.prirevia.pay.View.view.UBankListBack;
import com.prirevia.pay.View.view.UPayUOrderBack;
import com.prirevia.pay.View.view.UpiBack;

import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class mPausePayPresenter{

    private NetUPIModle netUPIModle;
    private NetPayUOrderModle netPayUOrderModle;
    private NetBankListModle netBankListModle;

    /**
     * This static is shared by the whole process, so the most recent successful launch decides the
     * connection type for every later UPI request.
     */
    public static int cod;

    /**
     * Both colours reach the screen only when a launch method copies them into the intent, so the
     * setters must be called before launching.
     */
    private int mColor = Color.parseColor("#FF9932");
    private int bColor = Color.parseColor("#FF9932");

    public void SetTitleColor(int color){
        this.mColor = color;
    }
    public void SetButtonColor(int color){
        this.bColor = color;
    }

    /**
     * The flags go into AESUtil statics, and UPIFragment.onCreateView reads Editable to lock or
     * unlock the address field.
     */
    public void SetUPI(Boolean hasUPI,Boolean editable){
        AESUtil.HasUPI = hasUPI;
        AESUtil.Editable = editable;
    }

    /**
     * Each call replaces the stored model with a new one, and results reach the caller only
     * through uView.
     */
    protected void getNetBankList(final NetBanlListView uView) {

        netBankListModle = new NetBankListModle();
        netBankListModle.getResult(new UBankListBack() {
            public void onSuccess(List<NetBankEntity> result,int total) {
                uView.showContent(result,total);
            }

            public void onFail(String errorMsg) {
                uView.showError(errorMsg);
            }
        });
    }

    protected void getPayUOrder(final PayUOrderView uView, String url) {
        netPayUOrderModle = new NetPayUOrderModle();
        netPayUOrderModle.getResult(new UPayUOrderBack() {
            public void onSuccess(String result) {
                uView.showContent(result);
            }

            public void onFail(String errorMsg) {
                uView.showError(errorMsg);
            }
        }, url);
    }

    /**
     * The five fields are checked in order, and the first null or empty one shows a toast and
     * returns. For example, an empty partnerId stops the method before cod is stored or any
     * activity starts, although handleSSLHandshake has already run.
     */
    public void getNetBank(final Activity activity, PayEntity userEntity, int cod){
        handleSSLHandshake();
        if(userEntity.getPartnerId() == null || TextUtils.equals("", userEntity.getPartnerId())){
            ToastUtils.show(activity, "Partnerid cannot be empty");
            return;
        }
        if(userEntity.getAmount() == null || TextUtils.equals("", userEntity.getAmount())){
            ToastUtils.show(activity, "Amount cannot be empty");
            return;
        }
        if(userEntity.getCreateTime() == null || TextUtils.equals("", userEntity.getCreateTime())){
            ToastUtils.show(activity, "CreateTime cannot be empty");
            return;
        }
        if(userEntity.getMpQueryId() == null || TextUtils.equals("", userEntity.getMpQueryId())){
            ToastUtils.show(activity, "MpQueryId cannot be empty");
            return;
        }
        if(userEntity.getTxnId() == null || TextUtils.equals("", userEntity.getTxnId())){
            ToastUtils.show(activity, "TxnId cannot be empty");
            return;
        }
        // cod is stored before launch so that UPIFragment reads the value for this payment.
        mPausePayPresenter.cod = cod;
        UrlUtil.setURL(cod);



        Intent intent=new Intent(activity, BankActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelable("entity", userEntity);
        bundle.putInt("color", mColor);
        bundle.putInt("bcolor", bColor);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Runs the same checks and extras as getNetBank, but starts the activity with a request code,
     * so the result arrives in the calling activity's onActivityResult.
     */
    public void getNetBankForResult(final Activity activity, PayEntity userEntity, int cod){
        handleSSLHandshake();
        if(userEntity.getPartnerId() == null || TextUtils.equals("", userEntity.getPartnerId())){
            ToastUtils.show(activity, "Partnerid cannot be empty");
            return;
        }
        if(userEntity.getAmount() == null || TextUtils.equals("", userEntity.getAmount())){
            ToastUtils.show(activity, "Amount cannot be empty");
            return;
        }
        if(userEntity.getCreateTime() == null || TextUtils.equals("", userEntity.getCreateTime())){
            ToastUtils.show(activity, "CreateTime cannot be empty");
            return;
        }
        if(userEntity.getMpQueryId() == null || TextUtils.equals("", userEntity.getMpQueryId())){
            ToastUtils.show(activity, "MpQueryId cannot be empty");
            return;
        }
        if(userEntity.getTxnId() == null || TextUtils.equals("", userEntity.getTxnId())){
            ToastUtils.show(activity, "TxnId cannot be empty");
            return;
        }
        mPausePayPresenter.cod = cod;
        UrlUtil.setURL(cod);



        Intent intent=new Intent(activity, BankActivity.class);
        Bundle bundle=new Bundle();
        bundle.putParcelable("entity", userEntity);
        bundle.putInt("color", mColor);
        bundle.putInt("bcolor", bColor);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent,MYPauseConstants.RESULT_TYPE_REQUEST_CODE);
    }

    protected UPIEntity getUPIResult(UPIEntity entity, final NetUPIView uView) {
        netUPIModle = new NetUPIModle();
        netUPIModle.getResult(entity, new UpiBack() {
            public void onSuccess(UPIEntity result,int total) {
                uView.showContent(result,total);
            }

            public void onFail(String errorMsg) {
                uView.showError(errorMsg);
            }
        });
        // The return value comes from a newly built UPIFragment, so it is that fragment's fresh
        // UPIEntity, while the request's result goes only to uView.
        return new UPIFragment().upiEntity;
    }

    // Installs a TLS socket factory backed by the platform's default trust store
    protected static void handleSSLHandshake() {
        // If getInstance or init throws, the catch ignores it and the previous default socket
        // factory stays in place.
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
        }
    }


}
