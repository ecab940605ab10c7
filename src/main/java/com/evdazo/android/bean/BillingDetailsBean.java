/*
 * Holds the details of one bill entry: the inherited code, a msg text and one Data with number,
 * times, amount, names, remark and order state.
 */
package com.evdazo.android.bean;

public class BillingDetailsBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public int id;
        public String no;
        public String occtime;
        public String businesstype;
        public String amount;
        public String realname;
        public String tradeusername;
        public int crdriden;
        public String remark;
        public String orderstate;
    }
}
