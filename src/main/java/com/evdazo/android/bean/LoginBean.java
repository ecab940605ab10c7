/*
 * Holds the logged-in user's Data: id and names, contact and address, several wallet address
 * fields and an isvisibleidcard flag; UserInfo keeps one such Data as the current user.
 */
package com.evdazo.android.bean;

/**
 * 登录
 */
public class LoginBean extends BaseBean {
    public String msg;
    public Data data;

    public class Data {
        public int id;
        public String loginname;
        public String phone;
        public String realname;
        public int sex;
        public String address;
        public String nickname;
        public String headimg;
        public String walletaddress;
        public String wealthnooutaddress;
        public String clientwalletaddress;
        public String extensionnumber;
        public boolean isvisibleidcard;
    }
}
