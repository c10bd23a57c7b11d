package com.prirevia.pay.example;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.mPausePayPresenter;

/**
 * Plays the host app: it sets the look, offers UPI and opens the payment screen for one order.
 */
public class HostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayEntity order = new PayEntity();
        order.setPartnerId("P1001");
        order.setAmount("499.00");
        order.setCreateTime("2026-12-17 10:00:00");
        order.setMpQueryId("MQ" + System.currentTimeMillis());
        order.setTxnId("TXN" + System.currentTimeMillis());
        order.setPhone("9999999999");
        order.setPayerVA("customer@okaxis");

        mPausePayPresenter presenter = new mPausePayPresenter();
        presenter.SetTitleColor(Color.parseColor("#3F51B5"));
        presenter.SetButtonColor(Color.parseColor("#009688"));
        presenter.SetUPI(true, true);
        // 0: the local payment service, which the system property payservice.local points at
        presenter.getNetBankForResult(this, order, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("host: request " + requestCode + " gave result " + resultCode
                + " with BACK=" + data.getIntExtra("BACK", 0));
    }
}
