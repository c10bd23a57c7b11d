/*
 * Tests of the UPI page's pay button. Each test opens the screen with UPI, taps the UPI choice and
 * idles the main looper so the page is built. Bad addresses are refused on the device. A known
 * handle gives a success dialog whose button closes the screen with no cancel report. An unknown
 * handle gives a failure dialog with the stub's reason, and an unreachable or non-JSON service
 * gives a toast once the loading dialog closes.
 */
package com.prirevia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.View.util.AESUtil;
import com.prirevia.pay.View.view.CommonDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UpiPaymentTest extends PayTestSupport {

    private void openUpiPage(PayEntity order) {
        open(order, true);
        bank.findViewById(R.id.rechargeUPI).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blankOrMalformedAddressesAreRefusedBeforeAnyRequest() {
        openUpiPage(order());
        // Blank text, no @ sign, and a dot right before @ all get the same toast.
        for (String address : new String[]{"  ", "buyer.okaxis", "buyer.@.okaxis"}) {
            ((EditText) bank.findViewById(R.id.number)).setText(address);
            bank.findViewById(R.id.rechargePaynow1).performClick();
            assertEquals(address, "Please Enter a valid UPI number", ShadowToast.getTextOfLatestToast());
        }
        // With no dialog at all, not even the loading one was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anAddressOnAKnownHandleSucceedsAndItsButtonCloses() throws InterruptedException {
        PayEntity order = order();
        openUpiPage(order);
        bank.findViewById(R.id.rechargePaynow1).performClick();
        CommonDialog dialog = waitForDialog("UPI Success");
        dialog.findViewById(R.id.tvCommonDialogConfirm).performClick();
        assertClosedWithoutCancel(order.getTxnId());
    }

    @Test
    public void anUnknownHandleFailsWithTheServiceReason() {
        PayEntity order = order();
        order.setPayerVA("buyer@nobank");
        openUpiPage(order);
        bank.findViewById(R.id.rechargePaynow1).performClick();
        CommonDialog dialog = waitForDialog("UPI failed");
        assertEquals("Invalid VPA", text(dialog, R.id.tvDialogConfirmContent));
        dialog.findViewById(R.id.tvCommonDialogConfirm).performClick();
        assertFalse(bank.isFinishing());
    }

    @Test
    public void aStoppedServiceOrAReplyThatIsNotJsonClosesTheLoadingDialogWithAToast() throws Exception {
        openUpiPage(order());
        // A connect to loopback port 1 is expected to fail. The second server answers with HTML,
        // which is not JSON.
        for (String service : new String[]{"http://127.0.0.1:1/", serverAnswering("<html>Bad gateway</html>")}) {
            AESUtil.URL_BASE = service;
            // The reset clears the last toast, so the second round cannot pass on the first
            // round's text.
            ShadowToast.reset();
            bank.findViewById(R.id.rechargePaynow1).performClick();
            waitFor("the failure toast from " + service, () -> !ShadowDialog.getLatestDialog().isShowing()
                    && "UPI payment request failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Neither failure closes the screen.
        assertFalse(bank.isFinishing());
    }
}
