/*
 * Receives either a content string or an error message to display.
 */
package com.prirevia.pay.View.view;

public interface PayUOrderView {

    void showContent(String content);

    void showError(String msg);
}
