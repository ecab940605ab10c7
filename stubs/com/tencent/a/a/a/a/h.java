// Stand-in for com.tencent.a.a.a.a.h (the device-id part of the Tencent MTA statistics SDK, not served by any
// registry): b(mid) tells whether a device id is a real one (has content and is not the placeholder "0").
package com.tencent.a.a.a.a;

public class h {

    public static boolean b(String mid) {
        return mid != null && mid.trim().length() > 0 && !mid.equals("0");
    }
}
