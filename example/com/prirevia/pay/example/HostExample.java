/*
 * Runs HostActivity and BankActivity together under Robolectric and prints each screen along the
 * way. The host's onCreate starts the payment screen for a result, the run builds BankActivity
 * from that same intent, picks UPI, taps pay, waits for the service's answer dialog and confirms
 * it. It then hands the bank screen's result code and intent back to the host. Between steps,
 * idle() lets the main looper deliver posted work, and printViews writes out the visible text of
 * the window.
 */
package com.prirevia.pay.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirevia.pay.BankActivity;
import com.prirevia.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Runs the example under Robolectric, the Android host here: the host opens the payment screen,
 * the user pays by UPI, and each screen is printed. Start it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        Activity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Robolectric only records an activity started for a result and does not launch it, so the
        // test reads the intent and request code that HostActivity's onCreate used.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // setup() takes BankActivity through create, start and resume with the host's intent, so
        // the order extras arrive as they would on a device.
        ActivityController<BankActivity> controller = Robolectric.buildActivity(BankActivity.class, started.intent).setup();
        BankActivity bank = controller.get();
        print("BankActivity opened (request " + started.requestCode + ")", bank.getWindow().getDecorView());

        bank.findViewById(R.id.rechargeUPI).performClick();
        idle();
        print("after choosing UPI", bank.getWindow().getDecorView());

        bank.findViewById(R.id.rechargePaynow1).performClick();
        // the request runs on a worker thread: give it up to 20 s
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is fetched again on each pass, because the answer can come in a new
        // dialog after the loading one; the loop ends once a dialog has the confirm button or 20 s
        // have passed.
        for (long end = System.currentTimeMillis() + 20000; dialog.findViewById(R.id.tvCommonDialogConfirm) == null
                && System.currentTimeMillis() < end; dialog = ShadowDialog.getLatestDialog()) {
            idle();
        }
        print("the payment service answered", dialog.getWindow().getDecorView());

        dialog.findViewById(R.id.tvCommonDialogConfirm).performClick();
        idle();
        // Robolectric matches the intent to the pending request and calls the host's
        // onActivityResult with the bank screen's result code and data.
        shadowOf(host).receiveResult(started.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        System.out.println("payment screen closed: " + bank.isFinishing());
    }

    private static void idle() {
        // This advances the main looper's clock by 20 ms and runs what falls due, and the 10 ms
        // real sleep gives the worker thread time to post its reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so a caller can still see it.
            Thread.currentThread().interrupt();
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printViews(root, "  ");
    }

    /** The shown views that carry text, one a line, indented by depth. */
    private static void printViews(View view, String indent) {
        // This check comes before the recursion, so a hidden view hides its whole subtree from the
        // printout.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so empty input fields print their prompt.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
