/*
 * Holds the new wealthnooutaddress in Data, alongside code and msg.
 */
package com.evdazo.android.bean;

/**
 * 重置钱包地址
 */
public class ResetWalletAddressBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public String wealthnooutaddress;
    }
}
