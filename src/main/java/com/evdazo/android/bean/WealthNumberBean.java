/*
 * Holds two double amounts in Data: wealthnobalance and productwealthnomoney.
 */
package com.evdazo.android.bean;

public class WealthNumberBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public double wealthnobalance;
        public double productwealthnomoney;
    }
}
