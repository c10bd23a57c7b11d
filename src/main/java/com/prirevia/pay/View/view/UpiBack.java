/*
 * Callback NetUPIModle uses: a UPI entity with a tag, or a failure message.
 */
package com.prirevia.pay.View.view;

import com.prirevia.pay.View.Entity.UPIEntity;

public interface UpiBack {

    void onSuccess(UPIEntity upiEntity, int Tag);

    void onFail(String msg);
}
