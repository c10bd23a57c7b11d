/*
 * Shows a screen where the user confirms or types a UPI address, checks it, and sends a payment
 * request for the PayEntity given in the fragment arguments. A click on the pay button checks the
 * address, shows a loading dialog and posts form-encoded order fields from a worker thread. It
 * picks a plain or a TLS connection from the static mPausePayPresenter.cod. The reply goes to
 * getHash, which closes the loading dialog, reads the JSON "code" and posts a success or failure
 * dialog through mHandler. The shared static AESUtil.Editable decides whether the address can be
 * edited, and AESUtil.JUMOPPAYU is set to true whenever a result dialog is built.
 */
package com.prirevia.pay;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.View.Entity.UPIEntity;
import com.prirevia.pay.View.util.AESUtil;
import com.prirevia.pay.View.util.ToastUtils;
import com.prirevia.pay.View.view.CommonDialog;
import com.prirevia.pay.View.view.LoadingDialog;
import com.payu.india.Model.PaymentParams;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class UPIFragment extends Fragment{
    private View mView;
    private EditText mEditnumber;
    private String phone;
    private String payerVA;
    private Button rechargePaynow;

    private PayEntity userEntity;
    /**
     * Built with the fragment and never filled by this class; mPausePayPresenter.getUPIResult
     * returns it from a fresh instance.
     */
    protected UPIEntity upiEntity = new UPIEntity();
    private Handler mHandler;

    {
        // Handler() binds to the looper of the thread that constructs the fragment, so the
        // runnables posted from getHash on the worker thread build their dialogs on that thread.
        this.mHandler = new Handler();
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_upi, container, false);
        Bundle bundle=getArguments();
        // The arguments must hold a PayEntity under "entity"; if no arguments were set,
        // getArguments returns null and this line throws.
        userEntity = bundle.getParcelable("entity");
        phone=userEntity.getPhone();
        payerVA=userEntity.getPayerVA();
        mEditnumber = mView.findViewById(R.id.number);
        // The field is prefilled with the entity's address, and a null payerVA shows as empty
        // text.
        mEditnumber.setText(payerVA);
        // When Editable is false, the user can only pay with the prefilled address.
        if(AESUtil.Editable){
            mEditnumber.setEnabled(true);
        }else{
            mEditnumber.setEnabled(false);
        }

        rechargePaynow=mView.findViewById(R.id.rechargePaynow1);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(100);
        // The host activity's "bcolor" extra tints the rounded button, and mPausePayPresenter puts
        // that extra when it launches BankActivity; the parsed hex value is used when the extra is
        // absent.
        drawable.setColor(getActivity().getIntent().getIntExtra("bcolor",Color.parseColor("#FF9932")));
        rechargePaynow.setBackgroundDrawable(drawable);
        rechargePaynow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The three checks trace as follows: "" or spaces fail here, "name" fails for
                // lacking '@', "a.@.b" fails on ".@.", and "name@bank" passes to the request.
                if(TextUtils.isEmpty(mEditnumber.getText().toString().trim())==true) {
                    ToastUtils.show(getActivity(), "Please Enter a valid UPI number");
                    return;
                }else {
                    String u=mEditnumber.getText().toString().trim();
                    if (u.indexOf("@")==-1){
                        ToastUtils.show(getActivity(), "Please Enter a valid UPI number");
                        return;
                    }else{
                        if (u.indexOf(".@.")!=-1){
                            ToastUtils.show(getActivity(), "Please Enter a valid UPI number");
                            return;
                        }
                    }
                }
                // The loading dialog is closed in getHash, or in a catch when the request or its
                // reply fails.
                DialogShow();
                // Network I/O runs off the main thread, since Android rejects it on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final PaymentParams mPaymentParams = new PaymentParams();
                        mPaymentParams.setEnableOneClickPayment(1);
                        mPaymentParams.setEnableOneClickPayment(0);
                        Map<String,String> param = new HashMap<String, String>();
                        param.put("amount",""+userEntity.getAmount());
                        param.put("txnId",userEntity.getTxnId());
                        param.put("partnerId",""+userEntity.getPartnerId());
                        param.put("mpQueryId",""+userEntity.getMpQueryId());
                        param.put("createTime",""+userEntity.getCreateTime());
                        // The request carries the address as typed in the field, which may differ
                        // from the entity's payerVA when editing is enabled.
                        param.put("payerVA",""+mEditnumber.getText().toString().trim());
                        param.put("pg","UPI");
                        try {
                            JSONObject settings = new JSONObject ();
                            StringBuffer sb = new StringBuffer();
                            URL url = new URL(AESUtil.URL_BASE);
                            int i = 0;
                            // Build the form-encoded body: key=value pairs joined by '&'
                            for(Map.Entry<String, String> entry : param.entrySet()) {
                                i++;
                                String key = entry.getKey();
                                String value = entry.getValue();
                                settings.put (key, value);
                                sb.append(key).append("=")
                                        .append(value);
                                // The counter skips the '&' after the last entry, so three entries
                                // give "a=1&b=2&c=3". HashMap order is not fixed, so the key order
                                // can vary between requests.
                                if(param.size() == i){
                                }else{
                                    sb.append("&");
                                }
                            }
                            // getBytes uses the platform default charset, which is UTF-8 on
                            // Android.
                            byte[] mPostData = sb.toString().getBytes();
                            InputStream inputStream = null;
                            // With cod 0 the connection is used as plain HttpURLConnection. Any
                            // other value casts to HttpsURLConnection, and that cast throws into
                            // the catch if URL_BASE is not an https URL.
                            if (mPausePayPresenter.cod==0){
                                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
                                urlConn.setRequestMethod("POST");
                                // Both timeouts are 10 seconds, and a connect or read timeout
                                // throws an IOException into the catch.
                                urlConn.setConnectTimeout(10000);
                                urlConn.setReadTimeout(10000);
                                urlConn.setDoOutput(true);
                                OutputStream mOutputStream = urlConn.getOutputStream();
                                mOutputStream.write(mPostData);
                                // HttpURLConnection throws from getInputStream for an error status
                                // such as 500, so such replies reach the catch instead of getHash.
                                inputStream = urlConn.getInputStream();
                            }else{
                                HttpsURLConnection urlConn = (HttpsURLConnection) url.openConnection();
                                urlConn.setRequestMethod("POST");
                                urlConn.setConnectTimeout(10000);
                                urlConn.setReadTimeout(10000);
                                urlConn.setDoOutput(true);
                                OutputStream mOutputStream = urlConn.getOutputStream();
                                mOutputStream.write(mPostData);
                                inputStream = urlConn.getInputStream();
                            }
                            // If sending or reading fails, the catch below closes the loading
                            // dialog and toasts; getHash is never reached.
                            String res=new String(NBFragment.readInputStream(inputStream));
                            // getHash runs on this worker thread, and only its dialogs are moved
                            // to mHandler.
                            getHash(res);
                            } catch (Exception e) {
                            e.printStackTrace();
                            DialogClose();
                            ToastUtils.show(getActivity(), "UPI payment request failed, please try again");
                        }
                    }
                }).start();
            }
        });
        return mView;
    }



    /**
     * Parses the reply as JSON and branches on its "code" field. Input that is not JSON object
     * text throws into the catch, which closes the loading dialog and shows the generic failure
     * toast.
     */
    public void getHash(String hash){
        try {
            final JSONObject json = new JSONObject(hash);
            // The loading dialog closes before branching, so every parsed reply hides it whatever
            // its code.
            DialogClose();
            String code=json.optString("code");
                // optString turns a numeric 200 into "200" and a missing code into "", so an
                // absent code takes the failure branch.
                if (TextUtils.equals(code, "200")) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            // By the time the runnable runs the fragment may be detached and
                            // getActivity null, in which case no dialog is shown.
                            if (getActivity() != null){
                                AESUtil.JUMOPPAYU=true;
                                final CommonDialog dialog = new CommonDialog(getActivity(), "UPI Success", "UPI payment request succeeded, please proceed UPI payment soon.", null, "sure", true);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
                                    @Override
                                    public void okClickListener() {
                                        dialog.dismiss();
                                        // Confirming success also finishes the host activity,
                                        // while the other button only dismisses the dialog.
                                        getActivity().finish();
                                    }
                                    @Override
                                    public void noClickListener() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                }else{
                    mHandler.post(new Runnable() {
                        public void run() {
                            if (getActivity() != null){
                                AESUtil.JUMOPPAYU=true;
                                String info = "UPI payment request failed, please try again";
                                try {
                                    // The server message carries the readable reason after "-->"
                                    String msg=json.optString("msg");
                                    // A msg of "E01-->Invalid address" gives info "Invalid
                                    // address". A msg without "-->", including the "" that
                                    // optString returns when msg is absent, splits to one element
                                    // and keeps the default text.
                                    String msginfo[] = msg.split("-->");
                                    if (msginfo.length >= 2) {
                                        info = msginfo[1];
                                    }
                                }catch (Exception e){
                                }
                                final CommonDialog dialog = new CommonDialog(getActivity(), "UPI failed", info, null, "sure", false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {

                                    @Override
                                    public void okClickListener() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void noClickListener() {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
                }
            }catch (Exception e){
            DialogClose();
            ToastUtils.show(getActivity(), "UPI payment request failed, please try again");
        }
    }


    /**
     * DialogShow assigns this field, and DialogClose dereferences it, so DialogShow must run
     * first.
     */
    LoadingDialog loadingDialog;

    public void DialogShow(){
        loadingDialog = new LoadingDialog(getActivity(), "Loading...", R.drawable.ic_dialog_loading);
        loadingDialog.show();
    }
    public void DialogClose(){
        loadingDialog.dismiss();
    }
}
