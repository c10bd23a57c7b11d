/*
 * Receives either one UPI entity with a tag, or an error message.
 */
package com.prirevia.pay.View.view;

import com.prirevia.pay.View.Entity.UPIEntity;

public interface NetUPIView {

    void showContent(UPIEntity content, int Tag);

    void showError(String msg);
}
