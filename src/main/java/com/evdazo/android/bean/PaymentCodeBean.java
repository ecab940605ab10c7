/*
 * Holds the paynumbercode string in Data, alongside code and msg.
 */
package com.evdazo.android.bean;

/**
 * 获取付款二维码
 */
public class PaymentCodeBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public String paynumbercode;
    }
}
