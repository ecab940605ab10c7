/*
 * Holds the about-us record: the inherited code, a msg text, and one Data with contact details and
 * two image fields.
 */
package com.evdazo.android.bean;

/**
 * 关于我们
 */
public class AboutUsBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public String cname;
        public String caddress;
        public String phone;
        public String summany;
        public String ioscodeimg;
        public String androidcodeimg;
    }
}
