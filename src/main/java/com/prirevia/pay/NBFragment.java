/*
 * Lets the user pick a bank for a net-banking payment, then hands the payment to the PayU custom
 * browser. onCreateView binds the views, asks mPausePayPresenter for the bank list, and fills both
 * the shortcut bank layouts and the spinner from it. A layout click or a spinner pick sets
 * bankCode and calls getHashForNetBanking, which posts the order fields from the "entity" argument
 * to AESUtil.URL_BASE on a new thread. The reply then flows through getHash, getHashSuccess and
 * getPayU, which build the post data, fetch an order through the presenter and open the browser.
 * Fields such as bankCode, postData, payUrl and loadingDialog carry state between these steps, and
 * the browser callbacks and rejected-reply paths set AESUtil.JUMOPPAYU and finish the host
 * activity.
 */
package com.prirevia.pay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.prirevia.pay.View.Entity.NetBankEntity;
import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.View.libspinner.NiceSpinner;
import com.prirevia.pay.View.util.AESUtil;
import com.prirevia.pay.View.util.ToastUtils;
import com.prirevia.pay.View.view.LoadingDialog;
import com.prirevia.pay.View.view.NetBanlListView;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class NBFragment extends Fragment implements View.OnClickListener {

    private LinearLayout mLayoutAxis, mLayouthdfc, mLayouticici,mLayoutsbi,mLayoutcity;
    private NiceSpinner spinner;
    private View mView;
    private PayEntity userEntity;
    /**
     * Supplies both the bank list and the order request; its static cod field also decides which
     * connection type getHashForNetBanking casts to.
     */
    private mPausePayPresenter mPayPresenter = new mPausePayPresenter();
    /**
     * Spinner positions are used as indexes into this list, which lines up only because
     * spinnerArray is rebuilt from this same list in the same order.
     */
    private List<NetBankEntity> netBankEntityList = new ArrayList<>();
    /**
     * Created in initListener, not here. The posted bank-list Runnable must run after
     * initListener, or clear() throws and the whole view update is dropped by the empty catch.
     */
    private List<String> spinnerArray;
    /**
     * Created during field initialisation, so posted Runnables run on the looper of the thread
     * that built the fragment, normally the main thread.
     */
    private Handler mHandler = new Handler();
    private String bankCode;
    private PostData postData ;
    LoadingDialog loadingDialog;

    /**
     * Set to true in getPayU when the post data carries pg=NB; it is never reset to false.
     */
    private boolean viewPortWide = false;

    private String url;
    private String merchantHash ;
    private String txnId = null;
    private String merchantKey;
    /**
     * Default post URL for the browser; getHash may overwrite it from the server reply before
     * getPayU copies it into url.
     */
    private String payUrl = "https://secure.payu.in/_payment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_nb, container, false);
        // Requires arguments holding a Parcelable under "entity"; without arguments getArguments()
        // is null and inflation fails here.
        userEntity = getArguments().getParcelable("entity");
        mLayoutAxis = mView.findViewById(R.id.layout_axis_nb);
        mLayouthdfc = mView.findViewById(R.id.layout_hdfc_nb);
        mLayoutsbi = mView.findViewById(R.id.layout_sbi_nb);
        mLayouticici = mView.findViewById(R.id.layout_icici_nb);
        mLayoutcity = mView.findViewById(R.id.layout_citi_nb);
        spinner = mView.findViewById(R.id.my_spinner_nb);
        // Registers the activity with the PayU SDK before PaymentPostParams is used later in
        // getHashSuccess.
        Payu.setInstance(getActivity());
        initDatas();
        initListener();
        return mView;
    }

    private void initDatas() {
        // The result is posted to mHandler, so the list and views are only touched on the handler
        // thread and after onCreateView has returned.
        mPayPresenter.getNetBankList(new NetBanlListView() {
            @Override
            public void showContent(List<NetBankEntity> bankModel, int cod) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Appends rather than replaces, so a second callback adds the banks again
                        // and the spinner shows them twice.
                        netBankEntityList.addAll(bankModel);
                        getSuccessDealWithView(netBankEntityList);
                    }
                });
            }

            @Override
            public void showError(String msg) {
            }
        });
    }

    /**
     * For each bank, adds its title to the spinner; the four codes AXIB, HDFB, SBIB and ICIB also
     * reveal their shortcut layout. For example, [AXIB "X", ABCD "Y"] gives spinner items
     * ["X","Y"] and shows only mLayoutAxis. Any exception abandons the rest silently.
     */
    private void getSuccessDealWithView(List<NetBankEntity> bankModel) {
        try {
            spinnerArray.clear();
            spinner.setHint(getString(R.string.loc_select_Your_Bank));
            for (int i = 0; i < bankModel.size(); i++) {
                String code = bankModel.get(i).getBankCode();
                String title = bankModel.get(i).getTitle();
                if ("AXIB".equals(code)) {
                    // Visibility changes are queued behind the current Runnable, so they take
                    // effect after the spinner data is attached.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutAxis.setVisibility(View.VISIBLE);
                        }
                    });
                } else if ("HDFB".equals(code)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLayouthdfc.setVisibility(View.VISIBLE);
                        }
                    });
                } else if ("SBIB".equals(code)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutsbi.setVisibility(View.VISIBLE);
                        }
                    });
                } else if ("ICIB".equals(code)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mLayouticici.setVisibility(View.VISIBLE);
                        }
                    });
                }
                spinnerArray.add(title);
            }
            // Attached only after the loop, so the spinner receives the full title list in one
            // call.
            spinner.attachDataSource(spinnerArray);
        } catch (Exception e) {
        }

    }

    private void initListener() {
        mLayoutAxis.setOnClickListener(this);
        mLayouthdfc.setOnClickListener(this);
        mLayoutsbi.setOnClickListener(this);
        mLayouticici.setOnClickListener(this);
        mLayoutcity.setOnClickListener(this);
        spinner.setArrowDrawable(R.drawable.ic_pack_down);
        // Must exist before the bank-list callback runs getSuccessDealWithView, which clears and
        // refills it.
        spinnerArray =  new ArrayList<>();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position is taken directly as an index into netBankEntityList; the chosen code
                // overwrites any code set earlier by a layout click.
                bankCode = netBankEntityList.get(position).getBankCode();
                getHashForNetBanking();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the four matching ids start a payment; other clicks, including mLayoutcity, leave
        // bankCode unchanged and do nothing.
        int i = v.getId();
       if (i == R.id.layout_axis_nb) {
            bankCode = "AXIB";
            getHashForNetBanking();
        } else if (i == R.id.layout_hdfc_nb) {
            bankCode = "HDFB";
            getHashForNetBanking();
        } else if (i == R.id.layout_sbi_nb) {
            bankCode = "SBIB";
            getHashForNetBanking();
        } else if (i == R.id.layout_icici_nb) {
            bankCode = "ICIB";
            getHashForNetBanking();
        }
    }

    /**
     * Shows the loading dialog on the calling thread, then does the network request and all
     * following steps on a new thread. bankCode is read when the thread builds its map, so a later
     * click can change which code is sent.
     */
    private void getHashForNetBanking() {
        DialogShow();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>();
                params.clear();
                params.put("amount", "" + userEntity.getAmount());
                params.put("txnId", userEntity.getTxnId());
                params.put("partnerId", "" + userEntity.getPartnerId());
                params.put("mpQueryId", "" + userEntity.getMpQueryId());
                params.put("createTime", "" + userEntity.getCreateTime());
                params.put("pg", "NB");
                params.put("bankCode", bankCode);
                try {
                    JSONObject json = new JSONObject();
                    StringBuffer sb = new StringBuffer();
                    int i = 0;
                    // Joins entries as k=v separated by "&", with no trailing separator. For
                    // example, {pg=NB, bankCode=AXIB} gives "pg=NB&bankCode=AXIB"; HashMap order
                    // decides which pair comes first.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        i++;
                        String k = entry.getKey();
                        String v = entry.getValue();
                        json.put(k, v);
                        sb.append(k).append("=").append(v);
                        // i equals the map size only on the last entry, so the separator is
                        // skipped there.
                        if (params.size() == i) {
                            continue;
                        }
                        sb.append("&");
                    }
                    URL url = new URL(AESUtil.URL_BASE);
                    InputStream inputstream;
                    // Bytes use the platform default charset, and values are sent as they are.
                    byte[] params_str = sb.toString().getBytes();
                    // Both branches send the same request. The else branch casts to
                    // HttpsURLConnection, which throws for a non-https URL_BASE; that exception is
                    // caught below and only closes the dialog.
                    if (mPausePayPresenter.cod == 0) {
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        // A 10-second connect or read timeout throws, and the catch below handles
                        // it the same as any other failure.
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        connection.setDoOutput(true);
                        connection.getOutputStream().write(params_str);
                        inputstream = connection.getInputStream();
                    } else {
                        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        connection.setDoOutput(true);
                        connection.getOutputStream().write(params_str);
                        inputstream = connection.getInputStream();
                    }
                    String data = new String(readInputStream(inputstream));
                    // Stores the raw reply under the entity's txnId before parsing, so even a
                    // rejected reply is kept.
                    BankActivity.mHash.put(userEntity.getTxnId(), data);
                    getHash(data);
                } catch (Exception e) {
                    // Network or parse errors only close the dialog; the user gets no message and
                    // the activity stays open.
                    DialogClose();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs on the worker thread. A code of "200" maps the nested "data" object onto PaymentParams
     * and continues in getHashSuccess. Any other code posts a close, sets AESUtil.JUMOPPAYU,
     * finishes the activity and shows a toast.
     */
    public void getHash(String data) {
        try {
            JSONObject json = new JSONObject(data);
            if (TextUtils.equals(json.optString("code"), "200")) {
                // optString returns the nested object as text, which is then parsed again; a
                // missing "data" gives "" and throws into the catch.
                JSONObject data_json = new JSONObject(json.optString("data"));
                PaymentParams mPaymentParams = new PaymentParams();
                mPaymentParams.setKey(data_json.optString("key"));
                mPaymentParams.setAmount(data_json.optString("amount"));
                mPaymentParams.setProductInfo(data_json.optString("productinfo"));
                mPaymentParams.setFirstName(data_json.optString("firstname"));
                mPaymentParams.setEmail(data_json.optString("email"));
                mPaymentParams.setSurl(data_json.optString("surl"));
                mPaymentParams.setFurl(data_json.optString("furl"));
                mPaymentParams.setCodUrl(data_json.optString("curl"));
                mPaymentParams.setTxnId(data_json.optString("txnid"));
                mPaymentParams.setHash("" + (data_json.optString("hash")));
                mPaymentParams.setPhone("" + data_json.optString("phone"));
                mPaymentParams.setLastName("" + data_json.optString("lastname"));
                // This replaces the default post URL. A reply without "url" keeps the default.
                payUrl = data_json.optString("url", payUrl);
                // A JSON null comes back from optString as the text "null", and a missing key as
                // "", so both become an empty udf1. For example, {"udf1":null} gives setUdf1("").
                // The same rule applies to udf2 to udf5.
                if (TextUtils.equals("" + data_json.optString("udf1"), "null") || TextUtils.equals("" + data_json.optString("udf1"), "")) {
                    mPaymentParams.setUdf1("");
                } else {
                    mPaymentParams.setUdf1("" + data_json.optString("udf1"));
                }
                if (TextUtils.equals("" + data_json.optString("udf2"), "null") || TextUtils.equals("" + data_json.optString("udf2"), "")) {
                    mPaymentParams.setUdf2("");
                } else {
                    mPaymentParams.setUdf2("" + data_json.optString("udf2"));
                }
                if (TextUtils.equals("" + data_json.optString("udf3"), "null") || TextUtils.equals("" + data_json.optString("udf3"), "")) {
                    mPaymentParams.setUdf3("");
                } else {
                    mPaymentParams.setUdf3("" + data_json.optString("udf3"));
                }
                if (TextUtils.equals("" + data_json.optString("udf4"), "null") || TextUtils.equals("" + data_json.optString("udf4"), "")) {
                    mPaymentParams.setUdf4("");
                } else {
                    mPaymentParams.setUdf4("" + data_json.optString("udf4"));
                }
                if (TextUtils.equals("" + data_json.optString("udf5"), "null") || TextUtils.equals("" + data_json.optString("udf5"), "")) {
                    mPaymentParams.setUdf5("");
                } else {
                    mPaymentParams.setUdf5("" + data_json.optString("udf5"));
                }
                // The code 2 passed here is not read by getHashSuccess.
                getHashSuccess(mPaymentParams, 2);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(getActivity() != null) {
                            DialogClose();
                            AESUtil.JUMOPPAYU = true;
                            getActivity().finish();
                        }
                        ToastUtils.show(getActivity(), "Payment failed, please try again!");
                    }
                });
            }
        }catch (Exception e ){
            // Reached on malformed JSON; this closes the dialog and shows a toast without
            // finishing the activity.
            DialogClose();
            ToastUtils.show(getActivity(), "Payment failed, please try again!");
        }

    }

    /**
     * Reads the whole stream in 1024-byte chunks until read returns -1, so an empty stream yields
     * an empty array. Any read error is thrown to the caller before either stream is closed.
     */
    public static byte[] readInputStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        //Create a buffer for reading data
        byte[] buffer = new byte[1024];
        //A length variable is used to indicate the length of the bytes
        int len = 0;
        //Loop read stream
        while( (len=inStream.read(buffer)) != -1){
            //Write data from buffer to output stream
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        //Close the output stream
        outStream.close();
        //Close Input Stream
        inStream.close();
        return data;
    }

    /**
     * Fixes pg to NB and copies the current bankCode, then builds the form-encoded post data with
     * the PayU SDK. A result code of 0 leads to the presenter's order call, whose success opens
     * the browser through getPayU. Any other code shows postData's result as the error and
     * finishes the activity.
     */
    private void getHashSuccess(PaymentParams mPaymentParams, int code) {
        try {
            mPaymentParams.setPg("NB");
            mPaymentParams.setBankCode(bankCode);
            String pg = mPaymentParams.getPg();
            // Always true, since pg was set to "NB" two lines above.
            if (TextUtils.equals(pg, "NB")) {
                postData = new PaymentPostParams(mPaymentParams, "NB").getPaymentPostParams();
                // postData is a field, so the callbacks below read the value built here unless
                // another payment attempt replaces it first.
                if(postData.getCode() == 0){
                    mPayPresenter.getPayUOrder(new PayUOrderView() {
                        @Override
                        public void showContent(String bean) {
                            // Called directly, not through mHandler, so getPayU runs on whatever
                            // thread the presenter uses for this callback.
                            DialogClose();
                            PayuConfig payuConfig = new PayuConfig();
                            payuConfig.setEnvironment(AESUtil.ENV);
                            payuConfig.setData(postData.getResult());
                            getPayU(payuConfig);
                        }

                        @Override
                        public void showError(final String msg) {
                            DialogClose();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(getActivity() != null) {
                                        AESUtil.JUMOPPAYU = true;
                                        getActivity().finish();
                                    }
                                    ToastUtils.show(getActivity(), msg);
                                }
                            });
                        }
                    }, mPaymentParams.getTxnId());
                }else{
                    DialogClose();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(getActivity() != null) {
                                AESUtil.JUMOPPAYU = true;
                                getActivity().finish();
                            }
                            ToastUtils.show(getActivity(), postData.getResult());
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pulls merchantKey, txnid and pg out of the post string by splitting on "&" and then "=". For
     * example, "key=K&txnid=T1&pg=NB" gives merchantKey K, txnId T1 and viewPortWide true. A pair
     * without "=" is skipped, "a=b=c" keeps only "b", and values are not decoded.
     */
    public void getPayU(PayuConfig payuConfig) {
        if (payuConfig != null) {
            url = payUrl;
            String[] pairs = null;
            if (payuConfig.getData() != null)
                pairs=payuConfig.getData().split("&");
            if (pairs != null) {
                for (String pair : pairs ){
                    String str[]=pair.split("=");
                    if (str.length >= 2) {
                        switch (str[0]) {
                            case "key":
                                merchantKey = str[1];
                                break;
                            case "txnid":
                                txnId = str[1];
                                break;
                            case "pg":
                                if (str[1].contentEquals("NB")) {
                                    viewPortWide = true;
                                }
                                break;
                        }
                    }
                }
            }
            // Failure, termination, success, browser error and a confirmed back press all post the
            // same step: set AESUtil.JUMOPPAYU and finish the activity if it is still attached.
            PayUCustomBrowserCallback customBrowserCallback = new PayUCustomBrowserCallback() {

                @Override
                public void onPaymentFailure(String txnId, String response) {
                    try {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(getActivity() != null) {
                                    AESUtil.JUMOPPAYU = true;
                                    getActivity().finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // no code
                    }
                }

                @Override
                public void onPaymentTerminate() {
                    try {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(getActivity() != null) {
                                    AESUtil.JUMOPPAYU = true;
                                    getActivity().finish();
                                }
                            }
                        });
                    } catch (Exception e) {
                        // no code
                    }
                }

                @Override
                public void onPaymentSuccess(String txnId, String response ) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(getActivity() != null) {
                                AESUtil.JUMOPPAYU = true;
                                getActivity().finish();
                            }
                        }
                    });
                }

                @Override
                public void onCBErrorReceived(int errorCode, String errorMessage) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(getActivity() != null) {
                                AESUtil.JUMOPPAYU = true;
                                getActivity().finish();
                            }
                        }
                    });
                }

                @Override
                public void setCBProperties(WebView webView, Bank bank) {
                    // Gives the browser's WebView the PayU chrome client bound to the bank object
                    // the library supplies.
                    webView.setWebChromeClient(new PayUWebChromeClient(bank));

                }

                @Override
                public void onBackApprove() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(getActivity() != null) {
                                AESUtil.JUMOPPAYU = true;
                                getActivity().finish();
                            }
                        }
                    });
                }

                @Override
                public void onBackDismiss() {
                    // Leaves dismissal of the back-press dialog to the library's default handling.
                    super.onBackDismiss();
                }

                @Override
                public void onBackButton(AlertDialog.Builder builder) {
                    super.onBackButton(builder);
                }
            };
            // Built from the key and txnid parsed above, so both are null when the post data lacks
            // them.
            CustomBrowserConfig customBrowserConfig = new CustomBrowserConfig(merchantKey, txnId);
            customBrowserConfig.setViewPortWideEnable(viewPortWide);
            customBrowserConfig.setmagicRetry(false);
            customBrowserConfig.setAutoApprove(false);
            customBrowserConfig.setAutoSelectOTP(false);
            customBrowserConfig.setDisableBackButtonDialog(false);
            customBrowserConfig.setStoreOneClickHash(1);
            customBrowserConfig.setMerchantSMSPermission(false);
            customBrowserConfig.setmagicRetry(false);
            customBrowserConfig.setEnableSurePay(3);
            // Uses payUrl as copied at the top of this method, which is the server-supplied URL if
            // getHash found one.
            customBrowserConfig.setPostURL(url);
            if (payuConfig != null) {
                customBrowserConfig.setPayuPostData(payuConfig.getData());
            }
            CustomBrowser customBrowser = new CustomBrowser();
            // Needs an attached activity; the browser reports results through
            // customBrowserCallback.
            customBrowser.addCustomBrowser(getActivity(), customBrowserConfig, customBrowserCallback);
        }
    }

    /**
     * Creates a new dialog on every call and overwrites the field, so DialogClose can reach only
     * the most recent one.
     */
    public void DialogShow(){
        loadingDialog = new LoadingDialog(getActivity(),"Loading...",R.drawable.ic_dialog_loading);
        loadingDialog.show();
    }

    public void DialogClose(){
        // Guards the case where DialogClose runs before any DialogShow has created a dialog.
        if(loadingDialog!=null) {
            loadingDialog.dismiss();
        }
    }

}
