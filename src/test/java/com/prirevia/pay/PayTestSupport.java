/*
 * Shared setup for the Robolectric tests. open builds a plain host activity, has
 * mPausePayPresenter start the payment screen for result from it, and then uses the started intent
 * to build BankActivity. That leaves host, controller and bank for the subclass. Network work runs
 * off the main thread, so tests poll with waitFor, which drives the main looper between checks.
 * The stub's log file, the CustomBrowser log tag and serverAnswering let tests see and steer what
 * the code sends.
 */
package com.prirevia.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirevia.pay.View.Entity.PayEntity;
import com.prirevia.pay.View.view.CommonDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Opens BankActivity as a host app does, against the payment-service stub that
 * stubs/with-payservice.sh runs and the system property payservice.local points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PayTestSupport {
    /**
     * These three are set by open; a test that never calls it must not read them.
     */
    protected Activity host;
    protected ActivityController<BankActivity> controller;
    protected BankActivity bank;

    /**
     * The order has no phone set. txnId takes System.nanoTime, so each call gives a fresh id and
     * one test's stub log lines cannot match another's.
     */
    protected static PayEntity order() {
        PayEntity order = new PayEntity();
        order.setPartnerId("P1");
        order.setAmount("100.00");
        order.setCreateTime("2026-12-17 10:00:00");
        order.setMpQueryId("MQ1");
        order.setTxnId("T" + System.nanoTime());
        order.setPayerVA("buyer@okaxis");
        return order;
    }

    /**
     * This overload keeps the address field editable.
     */
    protected void open(PayEntity order, boolean hasUpi) {
        open(order, hasUpi, true);
    }

    protected void open(PayEntity order, boolean hasUpi, boolean editable) {
        mPausePayPresenter presenter = new mPausePayPresenter();
        presenter.SetUPI(hasUpi, editable);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        presenter.getNetBankForResult(host, order, 0);
        // The intent comes from the host shadow's record of activities started for result. setup()
        // then creates, starts and resumes BankActivity with it.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        controller = Robolectric.buildActivity(BankActivity.class, intent).setup();
        bank = controller.get();
    }

    /** Runs the main looper, in real time too, while worker threads talk to the stub. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // After 20 seconds the helper fails. Each round moves the main looper clock on 20 ms and
        // then sleeps 10 ms of real time, so posted main-thread work and worker replies both get a
        // turn before the check repeats.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
    }

    protected static String stubLog() {
        try {
            // The file named by the payservice.log property is read afresh on each call, so
            // polling sees lines written later; any read error fails the test.
            return new String(Files.readAllBytes(Paths.get(System.getProperty("payservice.log"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** What the PayU stand-in was handed. */
    protected static String browserLog() {
        StringBuilder log = new StringBuilder();
        // The messages logged under the CustomBrowser tag are joined one per line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CustomBrowser")) log.append(item.msg).append('\n');
        return log.toString();
    }

    /** A server on a free loopback port that answers every request with this body; its address. */
    protected static String serverAnswering(String body) throws IOException {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 body, not its char count.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The address ends with a slash, in the form the tests assign to AESUtil.URL_BASE.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static CommonDialog waitForDialog(final String title) {
        // Only a showing CommonDialog whose title view reads the given title counts, so an older
        // latest dialog or a dismissed one keeps the wait going.
        waitFor("dialog " + title, () -> ShadowDialog.getLatestDialog() instanceof CommonDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(text(ShadowDialog.getLatestDialog(), R.id.tvDialogConfirmTitle)));
        return (CommonDialog) ShadowDialog.getLatestDialog();
    }

    protected static PopupWindow latestPopup() {
        // Robolectric records the last PopupWindow shown in the application, such as the
        // NiceSpinner drop-down after a click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** After a handoff the screen closes and, once destroyed, reports no cancel. */
    protected void assertClosedWithoutCancel(String txnId) throws InterruptedException {
        waitFor("the screen to close", () -> bank.isFinishing());
        // A cancel report, when one is sent, comes only after destroy, so the 300 ms pause lets it
        // reach the log. The trailing space in the match stops one txnId matching a longer one.
        controller.pause().stop().destroy();
        Thread.sleep(300);
        assertFalse(stubLog().contains("sdkCancelPay.do txnId=" + txnId + " "));
    }
}
