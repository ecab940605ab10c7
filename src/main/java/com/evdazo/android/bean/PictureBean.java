/*
 * Holds a headimg string in Data, alongside code and msg.
 */
package com.evdazo.android.bean;

public class PictureBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public String headimg;
    }
}
