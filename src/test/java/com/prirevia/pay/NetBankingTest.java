/*
 * Robolectric tests of the net-banking page. Each test opens the payment screen without UPI
 * through PayTestSupport, moves the pager to page 1 and waits for that page's tiles to show. Two
 * tests pay, one through a tile and one through the spinner, and read the handoff from the
 * CustomBrowser log to check its txnid and bank code. The third points AESUtil.URL_BASE at a local
 * server whose reply has no data, then checks that the loading dialog closes with a toast and the
 * screen stays open.
 */
package com.prirevia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.View.libspinner.NiceSpinner;
import com.prirevia.pay.View.util.AESUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NetBankingTest extends PayTestSupport {
    private View netBanking;

    private void openNetBanking(PayEntity order) {
        open(order, false);
        ((ViewPager) bank.findViewById(R.id.myviewpager)).setCurrentItem(1);
        // This takes the fragment at index 1 of the support fragment manager as the net-banking
        // page, and looks it up only after setCurrentItem(1).
        netBanking = bank.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("the bank list", () -> netBanking.findViewById(R.id.layout_axis_nb).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theListShowsItsTilesAndATileTapPaysWithThatBank() throws InterruptedException {
        PayEntity order = order();
        openNetBanking(order);
        // The three listed tiles must be visible while layout_citi_nb must be gone.
        for (int id : new int[]{R.id.layout_hdfc_nb, R.id.layout_sbi_nb, R.id.layout_icici_nb}) {
            assertEquals(View.VISIBLE, netBanking.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, netBanking.findViewById(R.id.layout_citi_nb).getVisibility());

        netBanking.findViewById(R.id.layout_hdfc_nb).performClick();
        waitFor("the PayU page", () -> browserLog().contains("txnid=" + order.getTxnId()));
        // The bank code between pg=NB and the next & tells which tile was tapped.
        assertTrue(browserLog(), browserLog().contains("&pg=NB&bankcode=HDFB&"));
        assertClosedWithoutCancel(order.getTxnId());
    }

    @Test
    public void theSpinnerListsEveryBankUnderItsHintAndAPickPaysWithIt() {
        PayEntity order = order();
        openNetBanking(order);
        NiceSpinner spinner = netBanking.findViewById(R.id.my_spinner_nb);
        assertEquals("select your bank", spinner.getHint().toString());
        assertEquals("", spinner.getText().toString());

        spinner.performClick();
        ListView list = (ListView) latestPopup().getContentView();
        ListAdapter banks = list.getAdapter();
        // Six entries and no blank: before any pick, NiceSpinner hides the trailing empty hint
        // slot, so the list holds only the banks.
        assertEquals(6, banks.getCount());
        assertEquals("Axis Bank", banks.getItem(0));
        assertEquals("Karnataka Bank", banks.getItem(4));
        // Position 4 lies below the hidden hint slot, which stands last, so it maps to data set
        // index 4 unchanged.
        list.performItemClick(null, 4, 4);

        assertEquals("Karnataka Bank", spinner.getText().toString());
        waitFor("the PayU page", () -> browserLog().contains("txnid=" + order.getTxnId()));
        assertTrue(browserLog(), browserLog().contains("&pg=NB&bankcode=KTKB&"));
    }

    @Test
    public void aHashReplyWithoutDataEndsTheLoadingWithAToast() throws Exception {
        openNetBanking(order());
        // This is set after the screen opens, so only the request from the tile tap goes to this
        // server, and the reply carries code 200 with no data field.
        AESUtil.URL_BASE = serverAnswering("{\"code\":\"200\",\"msg\":\"ok\"}");
        netBanking.findViewById(R.id.layout_axis_nb).performClick();
        waitFor("the failure toast", () -> !ShadowDialog.getLatestDialog().isShowing()
                && "Payment failed, please try again!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bank.isFinishing());
    }
}
