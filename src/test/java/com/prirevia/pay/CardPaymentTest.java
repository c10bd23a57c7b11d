/*
 * Checks the card tab of BankActivity under Robolectric, from input checks to the hand-off and the
 * failure paths. Each test opens the screen with an order, fills fields by setting text and
 * clicking views, and taps pay. It then polls with waitFor until a background request has shown
 * its effect. Some tests change the static request URLs in AESUtil to make a request fail, and the
 * browser and stub logs show what was handed over or reported.
 */
package com.prirevia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.View.loopview.LoopView;
import com.prirevia.pay.View.util.AESUtil;
import com.prirevia.pay.View.util.ToastUtils;
import com.prirevia.pay.View.util.UnitsUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

public class CardPaymentTest extends PayTestSupport {

    /**
     * Sets the text directly, so no key events or IME are involved.
     */
    private void type(int id, String text) {
        ((EditText) bank.findViewById(id)).setText(text);
    }

    private void pay() {
        bank.findViewById(R.id.rechargePaynow1).performClick();
    }

    private void fillCard() {
        type(R.id.number, "4111111111111111");
        type(R.id.name, "Asha Rao");
        type(R.id.cvv, "123");
        bank.findViewById(R.id.validate).performClick();
        // Confirming the expiry popup without turning a wheel keeps this month and year, as the
        // wheel test shows.
        latestPopup().getContentView().findViewById(R.id.complete).performClick();
    }

    /** A quick upward swipe: the wheel spins on to later items. */
    private static void fling(View wheel) {
        long t = SystemClock.uptimeMillis();
        // The four points are 50 px and 10 ms apart, about 5000 px/s upwards, which is well above
        // the speed a fling needs.
        float[] ys = {300, 250, 200, 150};
        for (int i = 0; i < ys.length; i++) {
            // The first event is DOWN, the last is UP and the ones between are MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 50, ys[i], 0));
        }
    }

    @Test
    public void eachMissingFieldIsToastedInTurn() {
        open(order(), false);
        // Each missing field is reported only after the fields before it are filled, in the order
        // number, name, CVV and then expiry date.
        pay();
        assertEquals("Please Enter a valid card number", ShadowToast.getTextOfLatestToast());
        type(R.id.number, "4111111111111111");
        pay();
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        type(R.id.name, "Asha Rao");
        pay();
        assertEquals("Please enter CVV", ShadowToast.getTextOfLatestToast());
        type(R.id.cvv, "123");
        pay();
        assertEquals("Select date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theExpiryWheelsOpenOnThisMonthAndYearAndAFlingPicksALaterYear() {
        open(order(), false);
        bank.findViewById(R.id.validate).performClick();
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        // The expiry popup is a fixed 196 dp tall.
        assertEquals(UnitsUtil.dip2px(bank, 196), popup.getHeight());
        LoopView months = popup.getContentView().findViewById(R.id.wheelviewMonth);
        LoopView years = popup.getContentView().findViewById(R.id.wheelviewYear);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, and the month wheel opens on it. The year wheel opens at
        // offset 0, so its selected index counts years from now.
        assertEquals(now.get(Calendar.MONTH), months.getSelectedItem());
        assertEquals(0, years.getSelectedItem());

        fling(years);
        // Five seconds of main-looper time let the fling's frames slow down and the wheel settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int year = now.get(Calendar.YEAR) + years.getSelectedItem();
        assertNotEquals(now.get(Calendar.YEAR), year);
        popup.getContentView().findViewById(R.id.complete).performClick();
        assertFalse(popup.isShowing());
        // The month is shown 1-based with two digits, so month index 2 appears as "03" before the
        // slash.
        String expected = String.format("%02d/%d", now.get(Calendar.MONTH) + 1, year);
        assertEquals(expected, ((TextView) bank.findViewById(R.id.validate)).getText().toString());
    }

    @Test
    public void aFullCardReachesThePayUPageAndClosesWithoutCancel() throws InterruptedException {
        PayEntity order = order();
        open(order, false);
        fillCard();
        pay();
        // The hand-off counts as reached once the browser log mentions this order's transaction
        // id.
        waitFor("the PayU page", () -> browserLog().contains("txnid=" + order.getTxnId()));
        String handed = browserLog();
        assertTrue(handed, handed.contains("key=stubKey "));
        assertTrue(handed, handed.contains("url=https://test.payu.in/_payment "));
        // The fields are form-encoded, so the space in the card holder's name arrives as "+".
        assertTrue(handed, handed.contains("&pg=CC&bankcode=CC&ccnum=4111111111111111&ccname=Asha+Rao&ccvv=123&"));
        assertTrue(stubLog().contains("toPayUOrder.do txnId=" + order.getTxnId() + " pg=null -> 200 handed over"));
        assertClosedWithoutCancel(order.getTxnId());
    }

    @Test
    public void anOrderTheServiceRefusesToastsAndCloses() {
        PayEntity order = order();
        // A negative amount makes the service refuse the order.
        order.setAmount("-5");
        open(order, false);
        fillCard();
        pay();
        waitFor("the screen to close", () -> bank.isFinishing());
        assertEquals("Payment failed, please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCancelledOrderIsNotHandedOverAndItsMessageIsToasted() {
        PayEntity order = order();
        open(order, false);
        // The logo opens the cancellation dialog. After confirming, the screen is destroyed, and
        // the test waits until the stub log shows the cancel report for this order.
        bank.findViewById(R.id.bank_logo).performClick();
        waitForDialog("Cancellation of payment").findViewById(R.id.tvCommonDialogConfirm).performClick();
        controller.pause().stop().destroy();
        waitFor("the cancel report", () -> stubLog().contains("sdkCancelPay.do txnId=" + order.getTxnId() + " "));

        // Paying for the same order again is refused with the cancel message, and nothing reaches
        // the browser.
        open(order, false);
        fillCard();
        pay();
        waitFor("the screen to close", () -> bank.isFinishing());
        assertEquals("E06-->Order cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("", browserLog());
    }

    @Test
    public void aStoppedServiceLeavesNoLoadingDialogInCardOrNetBanking() {
        open(order(), false);
        fillCard();
        // The net banking fragment is second in the fragment list. The test waits for its bank
        // list to appear before breaking the URL, so the list itself has already loaded.
        NBFragment netBanking = (NBFragment) bank.getSupportFragmentManager().getFragments().get(1);
        View axis = netBanking.getView().findViewById(R.id.layout_axis_nb);
        waitFor("the bank list", () -> axis.getVisibility() == View.VISIBLE);
        // The URL is static, so the broken value affects every later request in both tabs.
        AESUtil.URL_BASE = "http://127.0.0.1:1/api/sdk/buildMerchantOrder.do?";

        pay();
        waitFor("the card request to fail", () -> !ShadowDialog.getLatestDialog().isShowing());
        Dialog cardLoading = ShadowDialog.getLatestDialog();
        axis.performClick();
        // The net banking click must show a new loading dialog, and that dialog must close too.
        waitFor("the net banking request to fail", () -> ShadowDialog.getLatestDialog() != cardLoading
                && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(bank.isFinishing());
    }

    @Test
    public void aReplyThatIsNotJsonEndsTheLoadingWithAToastShownFromTheWorker() throws Exception {
        open(order(), false);
        fillCard();
        Field shared = ToastUtils.class.getDeclaredField("toast");
        shared.setAccessible(true);
        // Clearing ToastUtils' shared toast through reflection makes the failure toast be created
        // anew from the worker that gets the reply.
        shared.set(null, null);
        AESUtil.URL_BASE = serverAnswering("<html>Bad gateway</html>");
        pay();
        waitFor("the failure toast", () -> !ShadowDialog.getLatestDialog().isShowing()
                && "Payment failed, please try again!".equals(ShadowToast.getTextOfLatestToast()));
        // The test waits until no thread is inside ToastUtils.show, so the worker has finished
        // before the last assertion.
        waitFor("the worker to end", () -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.toString(stack).contains("ToastUtils.show")));
        assertFalse(bank.isFinishing());
    }

    @Test
    public void anOrderServiceThatCannotBeReachedToastsAndCloses() {
        open(order(), false);
        fillCard();
        // Points the order URL at a port where the request fails, so the screen closes with the
        // "Exception" toast and nothing is handed to the browser.
        AESUtil.URL_PAYUORDER = "http://127.0.0.1:1/api/payu/toPayUOrder.do?";
        pay();
        waitFor("the screen to close", () -> bank.isFinishing());
        assertEquals("Exception", ShadowToast.getTextOfLatestToast());
        assertEquals("", browserLog());
    }
}
