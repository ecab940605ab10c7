/*
 * Holds one notification with an id and title, plus code and msg.
 */
package com.evdazo.android.bean;

/**
 * 首页提示信息
 */
public class HomeNotificationBean extends BaseBean{

    public String msg;
    public Data data;

    public class Data {
        public int id;
        public String title;
    }
}
