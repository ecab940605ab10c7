/*
 * Holds update info: vurl, vnumber, vname, desc, an ismustupdate flag, and identity and
 * versionobjecttype ints.
 */
package com.evdazo.android.bean;

/**
 * 版本信息
 */
public class VersionInfoBean extends BaseBean {

    public String msg;
    public Data data;

    public class Data {
        public String vurl;
        public String vnumber;
        public String vname;
        public String desc;
        public boolean ismustupdate;
        public int identity;
        public int versionobjecttype;
    }
}
