/*
 * Callback that gets a payUOrder string on success or a message on failure.
 */
package com.prirevia.pay.View.view;

public interface UPayUOrderBack {

    void onSuccess(String payUOrder);

    void onFail(String msg);
}
