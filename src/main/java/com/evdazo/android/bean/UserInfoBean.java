/*
 * Holds a profile record: username, names, cellphone, photo, sex, birthday, topregionid and
 * regionid, address and clientwalletaddress, with code and msg.
 */
package com.evdazo.android.bean;

/**
 * 用户信息
 */
public class UserInfoBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public String username;
        public String nickname;
        public String realname;
        public String cellphone;
        public String photo;
        public int sex;
        public String birthday;
        public int topregionid;
        public int regionid;
        public String address;
        public String clientwalletaddress;
    }
}
