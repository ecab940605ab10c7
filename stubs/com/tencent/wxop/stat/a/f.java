// Stand-in for the Tencent MTA statistics SDK (com.tencent.wxop.stat, not served by any registry): a.f, the event
// types; a() is the type's code, reported as "et".
package com.tencent.wxop.stat.a;

public enum f {
    CUSTOM(1), ERROR(2), SESSION_ENV(3), NETWORK_DETECTOR(4);

    private final int code;

    f(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
