/*
 * Holds one page of Data entries, each with id, statu, wealthno, isdropout, a long sort,
 * createtime and a flag, plus RowsCount and PageCount.
 */
package com.evdazo.android.bean;

import java.util.List;

public class WealthNumberDtailsBean extends BaseBean {

    public String msg;
    public int RowsCount;
    public int PageCount;
    public List<Data> data;

    public class Data {
        public int id;
        public int statu;
        public String wealthno;
        public int isdropout;
        public long sort;
        public String createtime;
        public boolean isuserapplywealthnoout;
    }
}
