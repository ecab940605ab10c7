/*
 * Bank-card list response holding a message and a list of cards, each described by icon path, bank
 * name, card number and card type.
 */
package com.evdazo.android.bean;

import java.util.List;

/**
 * 我的银行卡
 */
public class MyBankCardBean extends BaseBean {

    public String msg;
    public List<Data> data;

    public static class Data {
        /**
         * 银行图标相对路径，不以"/"开头
         */
        public String bankicon;
        /**
         * 银行名称
         */
        public String bankname;
        /**
         * 银行卡号
         */
        public String bankcard;
        /**
         * 卡类型，如储蓄卡
         */
        public String banktype;
    }
}
