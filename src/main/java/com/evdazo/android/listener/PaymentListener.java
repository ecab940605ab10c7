/*
 * Payment callbacks for done, for success with a result and for failure, added on top of the
 * generic ones.
 */
package com.evdazo.android.listener;

public interface PaymentListener  extends CommonResponseListener{

    void onPaymentDone();

    <T> void onPaymentSuccess(T t);

    void onPaymentFailed(Throwable throwable);
}
