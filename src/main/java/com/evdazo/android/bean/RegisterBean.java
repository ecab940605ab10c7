/*
 * Holds the newly created account: id, phone, names, walletaddress and address, a smaller set than
 * the Data in LoginBean.
 */
package com.evdazo.android.bean;

/**
 * 注册
 */
public class RegisterBean extends BaseBean {
    public String msg;
    public Data data;

    public class Data {
        public int id;
        public String phone;
        public String loginname;
        public String nickname;
        public String walletaddress;
        public String address;
        public String realname;
    }
}
