/*
 * Builds a non-cancellable dialog from a padded white vertical layout with the image above the
 * message, on a transparent window.
 */
package com.prirevia.pay.View.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirevia.pay.View.util.UnitsUtil;

/**
 * The dialog shown while a payment request runs: the given image above the message. Only the
 * code that opened it closes it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message, int drawable) {
        super(context);
        // The 24 dp padding is turned into pixels for this screen.
        int padding = UnitsUtil.dip2px(context, 24);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        layout.addView(image);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.BLACK);
        layout.addView(text);
        setContentView(layout);
        // Not cancellable, so Back and taps outside leave it showing.
        setCancelable(false);
        // A clear window background means only the white layout shows, without the default dialog
        // frame.
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
