/*
 * Tests of mPausePayPresenter and the BankActivity it starts: order checking, colours, the
 * environment a request code selects, the tab and UPI layouts, and the leave-and-cancel flow. The
 * first three tests call getNetBank on a bare activity and read the started intent or AESUtil's
 * static fields. The rest go through PayTestSupport.open and inspect the running screen. AESUtil's
 * fields are static and set by each request, so a test reads them right after the call that set
 * them.
 */
package com.prirevia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.View.tablayout.SlidingTabLayout;
import com.prirevia.pay.View.util.AESUtil;
import com.prirevia.pay.View.view.CommonDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PresenterTest extends PayTestSupport {

    @Test
    public void theFirstMissingFieldIsToastedAndNothingStarts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayEntity order = order();
        // Both amount and txnId are bad, but only the amount toast appears, because checking stops
        // at the first missing field.
        order.setAmount("");
        order.setTxnId(null);
        new mPausePayPresenter().getNetBank(activity, order, 0);
        assertEquals("Amount cannot be empty", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity gives null when nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFullOrderOpensTheChoicePanelInTheGivenColours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mPausePayPresenter presenter = new mPausePayPresenter();
        presenter.SetTitleColor(Color.BLUE);
        presenter.SetButtonColor(Color.GREEN);
        presenter.SetUPI(true, true);
        presenter.getNetBank(activity, order(), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), intent.getComponent().getClassName());
        // Request code 0 sets URL_BASE to the local stub's address plus /api/.
        assertTrue(AESUtil.URL_BASE.startsWith(System.getProperty("payservice.local") + "/api/"));

        // The started intent is fed to a real screen, so the colours given to the presenter can be
        // read from its views.
        BankActivity screen = Robolectric.buildActivity(BankActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.coice).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.page_content).getVisibility());
        // The title takes a ColorDrawable, while the pay button keeps a GradientDrawable whose
        // fill takes the button colour.
        assertEquals(Color.BLUE, ((ColorDrawable) screen.title.getBackground()).getColor());
        GradientDrawable button = (GradientDrawable) screen.findViewById(R.id.rechargePayU).getBackground();
        assertEquals(Color.GREEN, button.getColor().getDefaultColor());
    }

    @Test
    public void codPicksProductionOrTestAddresses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Code 2 gives the production base with ENV 2, and code 1 gives the test address set with
        // ENV 0, so ENV is not the request code.
        new mPausePayPresenter().getNetBank(activity, order(), 2);
        assertEquals(AESUtil.URL_BASE_FORMAL, AESUtil.URL_BASE);
        assertEquals(2, AESUtil.ENV);
        new mPausePayPresenter().getNetBank(activity, order(), 1);
        assertEquals(AESUtil.URL_UNASKED_TEST, AESUtil.URL_UNASKED);
        assertEquals(0, AESUtil.ENV);
    }

    @Test
    public void withoutUpiTheCardAndNetBankingTabsOpenAndATapSwitches() {
        open(order(), false);
        assertEquals(View.GONE, bank.findViewById(R.id.coice).getVisibility());
        // The strip's first child holds the tab views in order; without UPI there are exactly two
        // tabs and the choice panel is hidden.
        ViewGroup tabs = (ViewGroup) ((SlidingTabLayout) bank.findViewById(R.id.slide_tabLayout)).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("credit/debit card", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("net banking", ((TextView) tabs.getChildAt(1)).getText().toString());

        tabs.getChildAt(1).performClick();
        // The tab click posts the page change, and idle runs it before the position is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = bank.findViewById(R.id.myviewpager);
        assertEquals(1, pager.getCurrentItem());
        // instantiateItem returns the fragment the adapter already holds at position 1.
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof NBFragment);
    }

    @Test
    public void theUpiChoiceShowsOneUpiPageWithTheLockedAddress() {
        // Passing editable false leaves the address filled from the order's payerVA but disabled.
        open(order(), true, false);
        bank.findViewById(R.id.rechargeUPI).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bank.findViewById(R.id.slide_tabLayout).getVisibility());
        // The UPI choice hides the tab strip and leaves a single page in the pager.
        assertEquals(1, ((ViewPager) bank.findViewById(R.id.myviewpager)).getAdapter().getCount());
        EditText address = bank.findViewById(R.id.number);
        assertEquals("buyer@okaxis", address.getText().toString());
        assertFalse(address.isEnabled());
    }

    @Test
    public void leavingAsksThenSureClosesWithTheResultAndReportsTheCancel() {
        PayEntity order = order();
        open(order, true);
        // Robolectric's onBackPressed marks the activity finished without calling its finish(),
        // so the title's back logo, which goes through finish() as the back key does, stands in.
        bank.findViewById(R.id.bank_logo).performClick();
        CommonDialog dialog = waitForDialog("Cancellation of payment");
        // Cancel only dismisses, so the screen stays open and a second tap asks again.
        dialog.findViewById(R.id.tvCommonDialogCancel).performClick();
        assertFalse(bank.isFinishing());

        bank.findViewById(R.id.bank_logo).performClick();
        waitForDialog("Cancellation of payment").findViewById(R.id.tvCommonDialogConfirm).performClick();
        assertTrue(bank.isFinishing());
        // Confirm finishes with result code 10013 and a BACK extra of 10011, the value
        // HostActivity reads in onActivityResult.
        assertEquals(10013, shadowOf(bank).getResultCode());
        assertEquals(10011, shadowOf(bank).getResultIntent().getIntExtra("BACK", 0));

        controller.pause().stop().destroy();
        // The cancel is reported only once the screen is destroyed. The match includes the stub's
        // reply text, so it also checks that the stub answered 200.
        waitFor("the cancel report", () -> stubLog().contains("sdkCancelPay.do txnId=" + order.getTxnId() + " pg=null -> 200 cancelled"));
    }
}
