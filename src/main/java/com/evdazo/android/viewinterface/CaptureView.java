/*
 * Exposes only the host Activity of the QR code scanning screen.
 */
package com.evdazo.android.viewinterface;

import android.app.Activity;

/**
 * 扫码界面
 */

public interface CaptureView {
    Activity getActivity();
}
