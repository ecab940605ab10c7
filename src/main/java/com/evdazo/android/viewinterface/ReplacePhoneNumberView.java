package com.evdazo.android.viewinterface;

/**
 * 更换手机号码
 */

public interface ReplacePhoneNumberView {
}
