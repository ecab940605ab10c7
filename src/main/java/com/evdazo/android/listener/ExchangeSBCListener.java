/*
 * Exchange callbacks that ExchangeSBCRequest calls in place of the inherited generic success,
 * error and complete methods.
 */
package com.evdazo.android.listener;

/**
 * 兑换商币接口
 */

public interface ExchangeSBCListener extends CommonResponseListener {

    void onExchangeDone();

    <T> void onExchangeSuccess(T response);

    void onExchangeFailed(Throwable throwable);
}
