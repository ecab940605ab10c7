/*
 * Holds one page of announcements: the inherited code, a message text, a list of Data entries, and
 * RowsCount and PageCount for paging.
 */
package com.evdazo.android.bean;

import java.util.List;

/**
 * 公告列表
 */
public class AnnouncementListBean extends BaseBean {

    public String message;
    public List<Data> data;
    public int RowsCount;
    public int PageCount;

    public class Data {
        public int id;
        public String title;
        public String createtime;
        public int releasetype;
        public int readcount;
        public boolean istop;
        public String content;
        public String outurl;
    }
}
