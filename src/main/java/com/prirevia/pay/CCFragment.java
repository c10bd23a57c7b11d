/*
 * Collects credit card details in a form, posts them with the order fields of the PayEntity
 * argument to a backend URL on a worker thread, and hands the returned payment data to the PayU
 * custom browser. onClick checks the inputs and starts the request; the raw reply is cached in
 * BankActivity.mHash by transaction id and parsed by getHash into PaymentParams. getHashSuccess
 * adds the card fields, builds PayU post data and asks mPayPresenter for the order, whose
 * showContent callback calls getPayU to open the browser. Every path that finishes the activity
 * first sets AESUtil.JUMOPPAYU to true and runs through mHandler, and DialogClose dismisses the
 * loading dialog that DialogShow opens before the thread starts.
 */
package com.prirevia.pay;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.View.util.AESUtil;
import com.prirevia.pay.View.util.MyUtils;
import com.prirevia.pay.View.util.PopuCardValidateTime;
import com.prirevia.pay.View.util.ToastUtils;
import com.prirevia.pay.View.view.LoadingDialog;
import com.prirevia.pay.View.view.PayUOrderView;
import com.payu.custombrowser.Bank;
import com.payu.custombrowser.CustomBrowser;
import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.PayUWebChromeClient;
import com.payu.custombrowser.bean.CustomBrowserConfig;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PostData;
import com.payu.india.Payu.Payu;
import com.payu.india.PostParams.PaymentPostParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class CCFragment extends Fragment implements View.OnClickListener {
    private View mView;
    private EditText mEditTextNumber, mEditTextName, mEditTextCvv;
    private Button rechargePaynow;
    private TextView mTextViewValidate;
    /**
     * Instance used by getHashSuccess to request the order; the connection choice in onClick reads
     * a static field of the same class instead.
     */
    private mPausePayPresenter mPayPresenter = new mPausePayPresenter();
    LoadingDialog loadingDialog;
    /**
     * Expiry month and year as the picker popup returned them; they stay null until the user
     * confirms a date, and the submit check relies on the label text rather than on these fields.
     */
    private String mStringMounth, mStringYear;
    private PayEntity userEntity;
    /**
     * Becomes true in getPayU when the post data carries pg=NB, and is passed to the browser
     * config as the wide viewport setting.
     */
    private boolean viewPortWide = false;
    /**
     * Parsed out of the PayU post data in getPayU and passed to CustomBrowserConfig together with
     * merchantKey.
     */
    private String txnId = null;
    private String merchantKey;
    /**
     * Default post URL for the browser; getHash replaces it with the server's "url" field when
     * that field is present.
     */
    private String payUrl = "https://secure.payu.in/_payment";
    /**
     * Copy of payUrl taken when getPayU runs, used as the browser's post URL.
     */
    private String url;
    private String merchantHash;
    /**
     * Bound to the looper of the thread that constructs the fragment, so the finish and toast
     * runnables posted from worker threads and SDK callbacks run there.
     */
    private Handler mHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_cc, container, false);
        // The fragment must be created with arguments holding a PayEntity under "entity"; its
        // amount, ids and create time are read later by the worker thread in onClick.
        userEntity = getArguments().getParcelable("entity");
        mEditTextNumber = mView.findViewById(R.id.number);
        mEditTextName = mView.findViewById(R.id.name);
        mEditTextCvv = mView.findViewById(R.id.cvv);
        mTextViewValidate = mView.findViewById(R.id.validate);
        mTextViewValidate.setOnClickListener(this);
        rechargePaynow = mView.findViewById(R.id.rechargePaynow1);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(100f);
        // The pay button colour comes from the host activity's intent extra "bcolor", with a fixed
        // fallback colour when the extra is absent.
        gradientDrawable.setColor(getActivity().getIntent().getIntExtra("bcolor", Color.parseColor("#FF9932")));
        rechargePaynow.setBackgroundDrawable(gradientDrawable);
        rechargePaynow.setOnClickListener(this);
        // Registers the activity with the PayU SDK before any PaymentPostParams are built in
        // getHashSuccess.
        Payu.setInstance(getActivity());

        return mView;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for both clickable views before either branch runs.
        MyUtils.softKeyHide(this.getContext(), mView.findViewById(R.id.rechargeRoot1));
        if (v.getId() == R.id.validate) {
            PopuCardValidateTime mPopuCardValidateTime = new PopuCardValidateTime(getContext(), mView.findViewById(R.id.rechargeRoot1));
            mPopuCardValidateTime.setConfirmListener(new PopuCardValidateTime.ConfirmListener() {
                @Override
                public void getData(String mounth, String year) {
                    // Kept for the request body (ccExpMon, ccExPyr) and for the expiry fields set
                    // on PaymentParams.
                    mStringMounth = mounth;
                    mStringYear = year;
                    mTextViewValidate.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black));
                    // Replaces the hint with the chosen date, e.g. month "05" and year "2027" show
                    // as "05/2027", which is what lets the hint comparison below pass.
                    mTextViewValidate.setText(mounth + "/" + year);
                }
            });
            mPopuCardValidateTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            mPopuCardValidateTime.open();
            // Returning here keeps a date-picker click from reaching the payment branch.
            return;
        }
        if (v.getId() == R.id.rechargePaynow1) {
            // Only emptiness after trimming is tested for number, name and CVV; each failure shows
            // a toast and stops before any dialog or thread starts.
            if (TextUtils.isEmpty(mEditTextNumber.getText().toString().trim())) {
                ToastUtils.show(getActivity(), "Please Enter a valid card number");
                return;
            }
            if (TextUtils.isEmpty(mEditTextName.getText().toString().trim())) {
                ToastUtils.show(getActivity(), "Please enter your name");
                return;
            }
            if (TextUtils.isEmpty(mEditTextCvv.getText().toString().trim())) {
                ToastUtils.show(getActivity(), "Please enter CVV");
                return;
            }
            // The label keeps the hint string until a date is confirmed, so equality with that
            // hint means no expiry has been chosen yet.
            if (getString(R.string.loc_chargeBankcardInfoValidltyHint).equals(mTextViewValidate.getText())) {
                ToastUtils.show(getActivity(), "Select date");
                return;
            }
            // The dialog is shown on the calling thread before the worker thread starts, so
            // DialogClose always has a dialog to dismiss.
            DialogShow();
            // Network I/O runs on a new thread; the result handling in getHash and getHashSuccess
            // also stays on this thread until it posts to mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PaymentParams mPaymentParams = new PaymentParams();
                    mPaymentParams.setEnableOneClickPayment(1);
                    mPaymentParams.setEnableOneClickPayment(0);
                    // HashMap keeps no insertion order, so the order of pairs in the body is not
                    // fixed.
                    Map<String, String> postParams = new HashMap<>();
                    // Appending "" turns the entity values into strings; a null value becomes the
                    // text "null".
                    postParams.put("amount", userEntity.getAmount() + "");
                    postParams.put("txnId", userEntity.getTxnId());
                    postParams.put("partnerId", userEntity.getPartnerId() + "");
                    postParams.put("mpQueryId", userEntity.getMpQueryId() + "");
                    postParams.put("createTime", userEntity.getCreateTime() + "");
                    postParams.put("pg", "CC");
                    postParams.put("bankCode", "CC");
                    postParams.put("ccNum", mEditTextNumber.getText().toString());
                    postParams.put("ccName", mEditTextName.getText().toString());
                    postParams.put("ccVv", mEditTextCvv.getText().toString());
                    postParams.put("ccExpMon", mStringMounth);
                    postParams.put("ccExPyr", mStringYear);
                    mPaymentParams.setExpiryMonth(mStringMounth);
                    mPaymentParams.setExpiryYear(mStringYear);
                    try {
                        JSONObject mJSONObject = new JSONObject();
                        StringBuffer mStringBuffer = new StringBuffer();
                        int position = 0;
                        // Builds a form body of key=value pairs joined by "&", e.g. amount=100 and
                        // pg=CC give "amount=100&pg=CC" or the reverse, depending on map order.
                        for (Map.Entry<String, String> mEntry : postParams.entrySet()) {
                            position++;
                            String key = mEntry.getKey();
                            String value = mEntry.getValue();
                            mJSONObject.put(key, value);
                            mStringBuffer.append(key);
                            mStringBuffer.append("=");
                            mStringBuffer.append(value);
                            // position counts the entries written so far, so "&" goes between
                            // pairs but not after the last one.
                            if (postParams.size() == position) {

                            } else {
                                mStringBuffer.append("&");
                            }
                        }
                        URL mUrl = new URL(AESUtil.URL_BASE);
                        byte[] data = mStringBuffer.toString().getBytes();
                        InputStream mInputStream = null;
                        // The static flag only chooses whether the connection is cast to
                        // HttpURLConnection or HttpsURLConnection; both branches set the same POST
                        // method, timeouts and output.
                        if (mPausePayPresenter.cod == 0) {
                            HttpURLConnection mConnection = (HttpURLConnection) mUrl.openConnection();
                            mConnection.setRequestMethod("POST");
                            // Both timeouts are 10 * 1000 ms, i.e. 10 seconds, for connecting and
                            // for reading the reply.
                            mConnection.setConnectTimeout(10 * 1000);
                            mConnection.setReadTimeout(10 * 1000);
                            mConnection.setDoOutput(true);
                            OutputStream mOutputStream = mConnection.getOutputStream();
                            mOutputStream.write(data);
                            // getInputStream sends the body and waits for the reply; an error
                            // status or timeout throws and lands in the catch below, which closes
                            // the dialog.
                            mInputStream = mConnection.getInputStream();
                        } else {
                            HttpsURLConnection mConnection = (HttpsURLConnection) mUrl.openConnection();
                            mConnection.setRequestMethod("POST");
                            mConnection.setConnectTimeout(10 * 1000);
                            mConnection.setReadTimeout(10 * 1000);
                            mConnection.setDoOutput(true);
                            OutputStream mOutputStream = mConnection.getOutputStream();
                            mOutputStream.write(data);
                            mInputStream = mConnection.getInputStream();
                        }

                        // readInputStream reads the whole reply and closes the stream; the bytes
                        // are decoded with the platform default charset.
                        String result = new String(readInputStream(mInputStream));
                        // The raw reply is stored under the entity's transaction id before it is
                        // parsed, so it is cached even when getHash later reports failure.
                        BankActivity.mHash.put(userEntity.getTxnId(), result);
                        getHash(result);
                    } catch (Exception e) {
                        // A failed request only closes the dialog and prints the trace; no message
                        // is shown and the activity stays open.
                        DialogClose();
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Expects a reply like {"code":"200","data":...}; because data is read with optString, it can
     * be either a nested object or a string holding JSON. A numeric code 200 also matches, since
     * optString renders it as "200".
     */
    public void getHash(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // optString gives "" for a missing code, which sends the reply to the failure branch.
            String code = object.optString("code");
            if (TextUtils.equals(code, "200")) {
                // A missing data field gives "", which makes this constructor throw and routes to
                // the catch block.
                JSONObject jsonObject = new JSONObject(object.optString("data"));
                PaymentParams paymentParams = new PaymentParams();
                paymentParams.setKey(jsonObject.optString("key"));
                paymentParams.setAmount(jsonObject.optString("amount"));
                paymentParams.setProductInfo(jsonObject.optString("productinfo"));
                paymentParams.setFirstName(jsonObject.optString("firstname"));
                paymentParams.setEmail(jsonObject.optString("email"));
                paymentParams.setSurl(jsonObject.optString("surl"));
                paymentParams.setFurl(jsonObject.optString("furl"));
                paymentParams.setCodUrl(jsonObject.optString("curl"));
                paymentParams.setTxnId(jsonObject.optString("txnid"));
                paymentParams.setHash(jsonObject.optString("hash") + "");
                paymentParams.setPhone(jsonObject.optString("phone") + "");
                paymentParams.setLastName(jsonObject.optString("lastname") + "");
                // The second argument keeps the current payUrl when the reply has no "url" field.
                payUrl = jsonObject.optString("url", payUrl);
                // optString returns the text "null" for a JSON null, so both null and missing udf
                // values become "", e.g. {"udf1":null} leads to setUdf1(""); the same rule repeats
                // for udf2 to udf5.
                if (TextUtils.equals(jsonObject.optString("udf1") + "", "null") || TextUtils.equals(jsonObject.optString("udf1") + "", "")) {
                    paymentParams.setUdf1("");
                } else {
                    paymentParams.setUdf1(jsonObject.optString("udf1") + "");
                }
                if (TextUtils.equals(jsonObject.optString("udf2") + "", "null") || TextUtils.equals(jsonObject.optString("udf2") + "", "")) {
                    paymentParams.setUdf2("");
                } else {
                    paymentParams.setUdf2(jsonObject.optString("udf2") + "");
                }
                if (TextUtils.equals(jsonObject.optString("udf3") + "", "null") || TextUtils.equals(jsonObject.optString("udf3") + "", "")) {
                    paymentParams.setUdf3("");
                } else {
                    paymentParams.setUdf3(jsonObject.optString("udf3") + "");
                }
                if (TextUtils.equals(jsonObject.optString("udf4") + "", "null") || TextUtils.equals(jsonObject.optString("udf4") + "", "")) {
                    paymentParams.setUdf4("");
                } else {
                    paymentParams.setUdf4(jsonObject.optString("udf4") + "");
                }
                if (TextUtils.equals(jsonObject.optString("udf5") + "", "null") || TextUtils.equals(jsonObject.optString("udf5") + "", "")) {
                    paymentParams.setUdf5("");
                } else {
                    paymentParams.setUdf5(jsonObject.optString("udf5") + "");
                }

                // Still on the worker thread; getHashSuccess adds the card data and starts the
                // order request.
                getHashSuccess(paymentParams, 2);
            } else {
                // A non-200 code closes the dialog, then on the handler thread finishes the
                // activity with the flag set and shows the failure toast.
                DialogClose();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            AESUtil.JUMOPPAYU = true;
                            getActivity().finish();
                        }
                        ToastUtils.show(getActivity(), "Payment failed, please try again!");
                    }
                });
            }
        } catch (Exception e) {
            // Catches JSON errors from the reply or the data field; the dialog is closed and a
            // failure toast shown, but the activity is not finished.
            DialogClose();
            ToastUtils.show(getActivity(), "Payment failed, please try again!");
        }
    }


    /**
     * @param inputStream 要读取的数据的字节输入流
     * @return 根据流数据返回的字节数组
     * @throws Exception 异常
     */
    public static byte[] readInputStream(InputStream inputStream) throws Exception {
        // Reads in chunks of up to 1024 bytes, e.g. a 2500-byte body takes reads of 1024, 1024 and
        // 452 before read returns -1.
        ByteArrayOutputStream mByteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        //当从流中读不到东西时就会返回小于0了
        while ((length = inputStream.read(buffer)) != -1) {
            //边读边写到内存中
            mByteArrayOutputStream.write(buffer, 0, length);
        }
        byte[] data = mByteArrayOutputStream.toByteArray();
        mByteArrayOutputStream.close();
        // The caller's stream is closed here, so callers need not close it themselves.
        inputStream.close();
        return data;
    }

    /**
     * Completes the PaymentParams from getHash with the card fields from the form; appending ""
     * means a null month or year is sent as the text "null".
     */
    public void getHashSuccess(PaymentParams mPaymentParams, int outletId) {
        mPaymentParams.setPg("CC");
        mPaymentParams.setBankCode("CC");
        mPaymentParams.setCardNumber(mEditTextNumber.getText().toString() + "");
        mPaymentParams.setCardName(mEditTextName.getText().toString() + "");
        mPaymentParams.setNameOnCard(mEditTextName.getText().toString() + "");
        mPaymentParams.setExpiryMonth(mStringMounth + "");
        mPaymentParams.setExpiryYear(mStringYear + "");
        mPaymentParams.setCvv(mEditTextCvv.getText().toString() + "");
        mPaymentParams.setEnableOneClickPayment(1);
        mPaymentParams.setEnableOneClickPayment(0);
        try {
            // pg was set to "CC" just above, so this branch is the one taken.
            if (TextUtils.equals(mPaymentParams.getPg(), "CC")) {
                // PaymentPostParams turns the params into the form-encoded post string; a code of
                // 0 is treated as success, any other code shows its result text as the toast.
                PaymentPostParams mPostParams = new PaymentPostParams(mPaymentParams, "CC");
                final PostData postData = mPostParams.getPaymentPostParams();
                if (postData.getCode() == 0) {
                    // The order request is keyed by the txnid the server returned; showContent
                    // ignores its message and opens the browser with the prepared post data.
                    mPayPresenter.getPayUOrder(new PayUOrderView() {
                        @Override
                        public void showContent(String msg) {
                            // The dialog closes before the browser opens, so it is not left over
                            // the payment page.
                            DialogClose();
                            PayuConfig mPayuConfig = new PayuConfig();
                            // The PayU environment comes from AESUtil.ENV, and the config carries
                            // the post string built above.
                            mPayuConfig.setEnvironment(AESUtil.ENV);
                            mPayuConfig.setData(postData.getResult());
                            getPayU(mPayuConfig);
                        }

                        @Override
                        public void showError(final String errorMessage) {
                            // An order error closes the dialog, finishes the activity with the
                            // flag set, and shows the presenter's message.
                            DialogClose();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        AESUtil.JUMOPPAYU = true;
                                        getActivity().finish();
                                    }
                                    ToastUtils.show(getActivity(), errorMessage);
                                }
                            });
                        }
                    }, mPaymentParams.getTxnId());
                } else {
                    DialogClose();
                    ToastUtils.show(getActivity(), postData.getResult());
                }
            }
        } catch (Exception e) {
            // Exceptions from building the post data are only printed here; the dialog is not
            // closed on this path.
            e.printStackTrace();
        }
    }

    /**
     * Scans the post string "a=b&c=d" for key, txnid and pg, e.g. "key=K1&txnid=T9&pg=CC" sets
     * merchantKey to K1 and txnId to T9 and leaves viewPortWide unchanged.
     */
    public void getPayU(final PayuConfig mPayuConfig) {
        if (mPayuConfig != null) {
            url = payUrl;
            String[] stArray = null;
            if (mPayuConfig.getData() != null) {
                stArray = mPayuConfig.getData().split("&");
            }
            if (stArray != null)
                for (String string : stArray) {
                    // A pair with an empty value such as "udf1=" splits to one element and is
                    // skipped; only the text between the first and second "=" is kept as the
                    // value.
                    String[] stringArray = string.split("=");
                    if (stringArray.length >= 2) {
                        switch (stringArray[0]) {
                            case "key":
                                merchantKey = stringArray[1];
                                break;
                            case "txnid":
                                txnId = stringArray[1];
                                break;
                            case "pg":
                                if (stringArray[1].contentEquals("NB"))
                                    viewPortWide = true;
                                break;
                        }
                    }
                }

            // Termination, success, failure, browser error and back approval all end the same way:
            // the flag is set and the activity finished on the handler thread; the response
            // strings are not read here.
            PayUCustomBrowserCallback callback = new PayUCustomBrowserCallback() {
                @Override
                public void onPaymentTerminate() {
                    try {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    AESUtil.JUMOPPAYU = true;
                                    getActivity().finish();
                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onPaymentSuccess(final String payuResponse, final String merchantResponse) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                AESUtil.JUMOPPAYU = true;
                                getActivity().finish();
                            }
                        }
                    });
                }

                @Override
                public void onPaymentFailure(final String payuResponse, final String merchantResponse) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                AESUtil.JUMOPPAYU = true;
                                getActivity().finish();
                            }
                        }
                    });
                }

                @Override
                public void onCBErrorReceived(int code, String webFailuerUrl) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                AESUtil.JUMOPPAYU = true;
                                getActivity().finish();
                            }
                        }
                    });
                }

                @Override
                public void setCBProperties(final WebView webview, Bank mBank) {
                    // Gives the payment WebView PayU's chrome client for the selected bank so the
                    // SDK can drive the page.
                    webview.setWebChromeClient(new PayUWebChromeClient(mBank));
                }

                @Override
                public void onBackApprove() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                AESUtil.JUMOPPAYU = true;
                                getActivity().finish();
                            }
                        }
                    });
                }

                @Override
                public void onBackDismiss() {
                    // Back dismissal and the back dialog keep the SDK's default behaviour.
                    super.onBackDismiss();
                }

                @Override
                public void onBackButton(AlertDialog.Builder builder) {
                    super.onBackButton(builder);
                }
            };

            // The browser is keyed by the merchant key and transaction id parsed above; if the
            // post data lacked them, they keep whatever values were set before.
            CustomBrowserConfig mCustomBrowserConfig = new CustomBrowserConfig(merchantKey, txnId);
            mCustomBrowserConfig.setViewPortWideEnable(viewPortWide);
            mCustomBrowserConfig.setmagicRetry(false);
            mCustomBrowserConfig.setAutoApprove(false);
            mCustomBrowserConfig.setAutoSelectOTP(false);
            mCustomBrowserConfig.setDisableBackButtonDialog(false);
            mCustomBrowserConfig.setStoreOneClickHash(1);
            mCustomBrowserConfig.setMerchantSMSPermission(false);
            mCustomBrowserConfig.setmagicRetry(false);
            // The SurePay setting is passed as the SDK value 3, and the post URL is the one copied
            // from payUrl.
            mCustomBrowserConfig.setEnableSurePay(3);
            mCustomBrowserConfig.setPostURL(url);
            if (mPayuConfig != null) {
                mCustomBrowserConfig.setPayuPostData(mPayuConfig.getData());
            }

            CustomBrowser mCustomBrowser = new CustomBrowser();
            // Opens the PayU browser on the host activity; it reports the outcome only through the
            // callback above.
            mCustomBrowser.addCustomBrowser(getActivity(), mCustomBrowserConfig, callback);
        }

    }

    public void DialogShow() {
        // A new dialog replaces the field on each call, so DialogClose dismisses only the most
        // recently shown one.
        loadingDialog = new LoadingDialog(this.getActivity(), "Loading...", R.drawable.ic_dialog_loading);
        loadingDialog.show();
    }

    public void DialogClose() {
        // Relies on DialogShow having run first; onClick calls it before starting the request that
        // every caller of this method follows from.
        loadingDialog.dismiss();
    }
}
