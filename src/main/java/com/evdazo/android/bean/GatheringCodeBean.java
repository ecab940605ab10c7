/*
 * Holds a collectCode string in Data, alongside code and msg.
 */
package com.evdazo.android.bean;

/**
 * 获取收款链接地址
 */
public class GatheringCodeBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public String collectCode;
    }
}
