/*
 * Minimal error result: the inherited code plus a msg text.
 */
package com.evdazo.android.bean;

public class ErrorBean extends BaseBean {
    public String msg;
}
