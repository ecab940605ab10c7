/*
 * Holds real-name identity data: realname, sex, an idcard text and three idcard image fields, with
 * code and msg.
 */
package com.evdazo.android.bean;

/**
 * 实名信息
 */
public class IdentityInformationBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public String realname;
        public String sex;
        public String idcard;
        public String idcardsecondphoto;
        public String idcardfirstphoto;
        public String idcardurl;
    }
}
