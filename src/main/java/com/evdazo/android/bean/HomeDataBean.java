/*
 * Holds home screen data: a cbcbalance, a list of Tradelog entries, each an amount with month and
 * year strings, and a list of Banner entries with a sort value.
 */
package com.evdazo.android.bean;

import java.util.List;

/**
 * 首页
 */
public class HomeDataBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public double cbcbalance;
        public List<Tradelog> tradelog;
        public List<Banner> banner;
    }

    public class Tradelog {

        public float amount;
        public String month;
        public String year;
    }

    public class Banner {
        public int id;
        public String bimg;
        public String burl;
        public String title;
        public String context;
        public int sort;
    }
}
