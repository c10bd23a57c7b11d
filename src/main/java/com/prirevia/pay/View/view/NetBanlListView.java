/*
 * Receives either a list of net bank entities with a tag, or an error message.
 */
package com.prirevia.pay.View.view;

import com.prirevia.pay.View.Entity.NetBankEntity;

import java.util.List;

public interface NetBanlListView {

    void showContent(List<NetBankEntity> content,int Tag);

    void showError(String msg);
}
