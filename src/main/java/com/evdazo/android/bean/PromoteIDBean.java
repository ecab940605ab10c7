/*
 * Holds one promotion record: id, title, logo, des and url strings, with code and msg.
 */
package com.evdazo.android.bean;

/**
 * 推广id
 */
public class PromoteIDBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public int id;
        public String title;
        public String logo;
        public String des;
        public String url;
    }
}
