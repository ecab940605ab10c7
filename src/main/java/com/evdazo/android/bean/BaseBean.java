/*
 * Base for the result beans; every subclass inherits this integer status code.
 */
package com.evdazo.android.bean;

public class BaseBean {
    public int code;
}
