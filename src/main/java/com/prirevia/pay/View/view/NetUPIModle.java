/*
 * Hands the given UPI entity straight back to the callback's onSuccess with tag 1, synchronously.
 * No request is made, and onFail is never called.
 */
package com.prirevia.pay.View.view;

import com.prirevia.pay.View.Entity.UPIEntity;

public class NetUPIModle {
    private UpiBack callBack;
    private UPIEntity upiEntity;
    public void getResult(UPIEntity upiEntity,UpiBack callBack) {
        this.callBack = callBack;
        this.upiEntity = upiEntity;
        request();
    }

    private void request() {
        callBack.onSuccess(upiEntity,1);
    }
}
