/*
 * Hosts a payment screen that reads a PayEntity from the launching intent and shows payment
 * fragments in a ViewPager. Init builds the UPI, card and net banking fragments around one shared
 * argument Bundle. When AESUtil.HasUPI is false it goes straight to a two-tab card and net banking
 * pager; otherwise the two recharge buttons choose between a single UPI page and that same two-tab
 * pager. Leaving through finish asks for confirmation unless isFinish or AESUtil.JUMOPPAYU is
 * already true. While AESUtil.JUMOPPAYU is still false, onDestroy posts the payment identifiers to
 * AESUtil.URL_UNASKED on a background thread.
 */
package com.prirevia.pay;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.View.tablayout.SlidingTabLayout;
import com.prirevia.pay.View.tablayout.listener.OnTabSelectListener;
import com.prirevia.pay.View.util.AESUtil;
import com.prirevia.pay.View.util.MYPauseConstants;
import com.prirevia.pay.View.view.AdapterForBeneficiaryPager;
import com.prirevia.pay.View.view.CommonDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class BankActivity extends FragmentActivity implements View.OnClickListener {
    private ViewPager myViewPager;
    /**
     * Backing list handed to every AdapterForBeneficiaryPager built here; it is cleared and
     * refilled right before each new adapter, so the page order is the order of the add calls.
     */
    private ArrayList<Fragment> list;
    private UPIFragment UpiFragment;
    private NBFragment NbFragment;
    private CCFragment CcFragment;
    /**
     * Static, so every instance shares it; Init replaces it with a fresh Bundle holding only the
     * entity, and all three fragments receive this same object as their arguments.
     */
    private static Bundle bundle;
    /**
     * Public static map that Init recreates empty; the request in onDestroy builds its own local
     * map of the same name, which hides this field.
     */
    public static Map<String, String> mHash;
    private ImageButton bankLogo;
    private SlidingTabLayout tabLayout;
    public RelativeLayout title;
    private ImageView cursor;
    private LinearLayout page_content;
    private LinearLayout coice;
    private String[] tabTitles;
    private AdapterForBeneficiaryPager adapter;
    private Button rechargePayU;
    private Button rechargeUPI;
    private PayEntity userEntity;

    /**
     * Becomes true only after the user confirms cancellation in the dialog, letting the next
     * finish call go through to the real finish instead of asking again.
     */
    public Boolean isFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        Init();
    }

    private void Init(){
        myViewPager = findViewById(R.id.myviewpager);
        bankLogo = findViewById(R.id.bank_logo);
        title = findViewById(R.id.title);
        cursor = findViewById(R.id.cursor);
        page_content = findViewById(R.id.page_content);
        coice = findViewById(R.id.coice);
        tabLayout = findViewById(R.id.slide_tabLayout);
        rechargeUPI = findViewById(R.id.rechargeUPI);
        rechargePayU = findViewById(R.id.rechargePayU);

        mHash = new HashMap();

        // Reset on each creation, so finish asks for confirmation and onDestroy sends the report
        // unless the flag is set to true later.
        AESUtil.JUMOPPAYU = false;

        // The entity from the launching intent; the fragment arguments and the onDestroy report
        // both read from it.
        userEntity = getIntent().getParcelableExtra("entity");

        bundle = new Bundle();
        bundle.putParcelable("entity",userEntity);

        // The title bar uses the "color" extra, while the buttons and tab highlights use the
        // "bcolor" extra, each with the same fallback color when the extra is absent.
        title.setBackgroundColor(getIntent().getIntExtra("color", Color.parseColor("#FF9932")));
        bankLogo.setOnClickListener(this);

        list = new ArrayList<>();

        UpiFragment = new UPIFragment();
        UpiFragment.setArguments(bundle);

        NbFragment = new NBFragment();
        NbFragment.setArguments(bundle);

        CcFragment = new CCFragment();
        CcFragment.setArguments(bundle);

        // One drawable with corner radius 100 is set on both buttons, so they share a single
        // background instance.
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setCornerRadius(100f);
        gradientDrawable.setColor(getIntent().getIntExtra("bcolor",Color.parseColor("#FF9932")));
        rechargeUPI.setBackgroundDrawable(gradientDrawable);
        rechargePayU.setBackgroundDrawable(gradientDrawable);

        // Without UPI, go straight to the card / net banking pages
        if (!AESUtil.HasUPI) {
            coice.setVisibility(View.GONE);
            page_content.setVisibility(View.VISIBLE);
            list.clear();
            list.add(CcFragment);
            list.add(NbFragment);

            tabTitles= new String[]{
                    getString(R.string.loc_credit_debit_card), getString(R.string.loc_net_banking)
            };

            // Pages follow the list order, card first and then net banking, matching tabTitles
            // index by index.
            adapter = new AdapterForBeneficiaryPager(getSupportFragmentManager(), getBaseContext(),tabTitles,list);//给ViewPager添加相应的pages
            myViewPager.setAdapter(adapter);

            myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            tabLayout.setTextSelectColor(getIntent().getIntExtra("bcolor",Color.parseColor("#FF9932")));
            tabLayout.setIndicatorColor(getIntent().getIntExtra("bcolor",Color.parseColor("#FF9932")));
            // The strip is attached after the adapter, so it binds to a pager that already holds
            // both pages.
            tabLayout.setViewPager(myViewPager);

            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                }

                @Override
                public void onTabReselect(int position) {
                }
            });


        }

        // Picks UPI: hides the choice panel, shows the pager with UpiFragment as its only page and
        // null titles, and hides the tab strip since there is nothing to switch between.
        rechargeUPI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                coice.setVisibility(View.GONE);
                page_content.setVisibility(View.VISIBLE);

                list.clear();
                list.add(UpiFragment);
                adapter = new AdapterForBeneficiaryPager(getSupportFragmentManager(), getBaseContext(),null,list);//给ViewPager添加相应的pages
                myViewPager.setAdapter(adapter);
                tabLayout.setVisibility(View.GONE);
            }
        });
        // Picks card or net banking: rebuilds the same two-page, two-title pager as the no-UPI
        // branch, repeating its color and tab strip setup.
        rechargePayU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                coice.setVisibility(View.GONE);
                page_content.setVisibility(View.VISIBLE);

                list.clear();
                list.add(CcFragment);
                list.add(NbFragment);

                tabTitles= new String[]{
                        getString(R.string.loc_credit_debit_card), getString(R.string.loc_net_banking)
                };

                adapter = new AdapterForBeneficiaryPager(getSupportFragmentManager(), getBaseContext(),tabTitles,list);//给ViewPager添加相应的pages
                myViewPager.setAdapter(adapter);

                myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                tabLayout.setTextSelectColor(getIntent().getIntExtra("bcolor",Color.parseColor("#FF9932")));
                tabLayout.setIndicatorColor(getIntent().getIntExtra("bcolor",Color.parseColor("#FF9932")));
                tabLayout.setViewPager(myViewPager);

                tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {
                    }

                    @Override
                    public void onTabReselect(int position) {
                    }
                });
            }
        });


    }

    @Override
    public void onClick(View v) {
        // The bank logo acts as a back button and goes through the overridden finish, so the
        // cancel dialog still applies.
        if (v.getId() == R.id.bank_logo) {
            finish();
        }
    }

    @Override
    public void finish() {

        // The back code and result are set before deciding whether to close, so they are already
        // in place even when the dialog appears and the user stays.
        getIntent().putExtra("BACK", MYPauseConstants.RESULT_BACK_CODE);
        setResult(MYPauseConstants.TYPE, getIntent());
        // Either flag closes at once: isFinish after a confirmed cancel, or AESUtil.JUMOPPAYU;
        // only when both are false is the dialog shown.
        if (isFinish) {
            super.finish();
            return;
        }
        if(AESUtil.JUMOPPAYU) {
            super.finish();
            return;
        }
        final CommonDialog lCommonDialog = new CommonDialog(this, "Cancellation of payment", "You are sure to cancel the payment. This payment will fail", "cancel", "sure");
        // Tapping outside does not dismiss the dialog, so the user must pick one of its two
        // buttons.
        lCommonDialog.setCanceledOnTouchOutside(false);
        // Confirming sets isFinish before calling finish again, so the second pass skips the
        // dialog and reaches super.finish; declining only dismisses it.
        lCommonDialog.setOnConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void okClickListener() {
                lCommonDialog.dismiss();
                isFinish = true;
                finish();
            }

            @Override
            public void noClickListener() {
                lCommonDialog.dismiss();
            }
        });
        lCommonDialog.show();
    }

    @Override
    protected void onDestroy() {

        // Payment was left without being handed over: report it to the server
        if (!AESUtil.JUMOPPAYU) {
            // The report runs on a new thread because network calls are not allowed on the main
            // thread; super.onDestroy follows immediately without waiting, so the report's outcome
            // never affects teardown.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Four fields go into the request: partnerId, amount, txnId and createTime.
                    Map<String, String> mHash = new HashMap<>();
                    mHash.clear();
                    mHash.put("partnerId", userEntity.getPartnerId());
                    mHash.put("amount", userEntity.getAmount());

                    mHash.put("txnId", userEntity.getTxnId());
                    mHash.put("createTime", userEntity.getCreateTime());

                    try {
                        JSONObject jsonObject = new JSONObject();

                        StringBuffer mStringBuffer = new StringBuffer();
                        // i counts entries so no separator follows the last one; with four entries
                        // the body is four key=value pairs joined by three ampersands, in HashMap
                        // iteration order, which need not match insertion order.
                        int i = 0;
                        for (Map.Entry<String, String> tmp : mHash.entrySet()) {
                            i++;
                            String key = tmp.getKey();
                            String value = tmp.getValue();
                            jsonObject.put(key, value);
                            mStringBuffer.append(key).append("=").append(value);
                            if (mHash.size() == i) {

                                continue;
                            } else {
                                mStringBuffer.append("&");
                            }
                        }

                        URL url = new URL(AESUtil.URL_UNASKED);
                        // The joined string is sent as the raw POST body, encoded with the
                        // platform default charset.
                        byte[] paramsBytes = mStringBuffer.toString().getBytes();
                        // mPausePayPresenter.cod picks the connection type: 0 opens a plain
                        // HttpURLConnection, and any other value casts the connection to
                        // HttpsURLConnection.
                        if (mPausePayPresenter.cod == 0) {
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            // Connecting and reading each time out after 10000 ms, that is 10
                            // seconds.
                            conn.setConnectTimeout(10000);
                            conn.setReadTimeout(10000);
                            conn.setDoOutput(true);
                            conn.getOutputStream().write(paramsBytes);// 输入参数
                            // getInputStream sends the request and waits for the response, which
                            // CCFragment.readInputStream then consumes.
                            InputStream inStream = conn.getInputStream();
                            CCFragment.readInputStream(inStream);
                        } else {
                            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                            conn.setRequestMethod("POST");
                            conn.setConnectTimeout(10000);
                            conn.setReadTimeout(10000);
                            conn.setDoOutput(true);
                            conn.getOutputStream().write(paramsBytes);// 输入参数
                            InputStream inStream = conn.getInputStream();
                            CCFragment.readInputStream(inStream);
                        }

                    } catch (Exception e) {
                        // Any failure in this block, from URL parsing to timeouts, is only
                        // printed, and the report is not retried.
                        e.printStackTrace();
                    }

                }
            }).start();

        }


        super.onDestroy();
    }

}
