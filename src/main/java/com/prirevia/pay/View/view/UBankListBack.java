/*
 * Callback that gets a net bank entity list with a tag, or a failure message.
 */
package com.prirevia.pay.View.view;

import com.prirevia.pay.View.Entity.NetBankEntity;

import java.util.List;

public interface UBankListBack {

    void onSuccess(List<NetBankEntity> upiEntity, int Tag);

    void onFail(String msg);
}
