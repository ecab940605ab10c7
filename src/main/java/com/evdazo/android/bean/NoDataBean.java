/*
 * Result with no payload: only the inherited code and a msg text.
 */
package com.evdazo.android.bean;

/**
 * 无返回值
 */
public class NoDataBean extends BaseBean {
    public String msg;
}
