/*
 * Holds an announcement-details response: a message plus a nested record with title, content and
 * date.
 */
package com.evdazo.android.base;

import com.evdazo.android.bean.BaseBean;

/**
 * 公告详情
 */
public class AnnouncementDetailsBean extends BaseBean {
    public String msg;
    public Data data;

    public class Data {
        public String title;
        public String content;
        public String date;
    }
}
