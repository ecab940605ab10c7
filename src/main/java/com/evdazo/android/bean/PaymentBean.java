/*
 * Holds a payment result whose Data reports the finishorder flag.
 */
package com.evdazo.android.bean;

/**
 * 支付
 */
public class PaymentBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public boolean finishorder;
    }
}
