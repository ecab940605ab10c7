/*
 * Reports whether any network known to the connectivity service is currently connected, using the
 * application context from UIUtils.
 */
package com.evdazo.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络分析类
 */

public class NetWorkUtil {
    private static String tag = "NetWorkUtil";

    /**
     * @Title: isNetworkAvailable
     * @Description: 判断网络是否可用
     */
    public static boolean isNetworkAvailable() {
        boolean result = false;
        // 得到网络连接信息
        ConnectivityManager connectivityManager = (ConnectivityManager) UIUtils
                .getContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null) {
            return result;
        }

        // Every network is scanned, not only the active one; the first connected entry returns
        // true, and a missing service or array gives false.
        NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
        if (networks == null) {
            return result;
        }

        // 去进行判断网络是否连接
        for (int i = 0; i < networks.length; i++) {
            if (networks[i].isConnected()) {
                return true;
            }
        }

        return result;
    }
}
