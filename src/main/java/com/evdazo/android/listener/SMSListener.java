/*
 * SMS callbacks for sent, for success with a result and for failure; unlike its siblings, it does
 * not extend the generic listener.
 */
package com.evdazo.android.listener;

public interface SMSListener {
    void onSmsSent();

    <T> void onSmsSuccess(T t);

    void onSmsFailed(Throwable throwable);
}
