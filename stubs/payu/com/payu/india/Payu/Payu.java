// Stand-in for the PayU SDK (see README): the SDK is set up per activity; the stand-in needs nothing from it.
package com.payu.india.Payu;

import android.content.Context;

public class Payu {

    public static void setInstance(Context context) {
    }
}
