/*
 * Hook that turns plain text into a Spannable, so implementations can add styling.
 */
package com.prirevia.pay.View.libspinner;

import android.text.Spannable;

public interface SpinnerTextFormatter {
    Spannable format(String text);
}
