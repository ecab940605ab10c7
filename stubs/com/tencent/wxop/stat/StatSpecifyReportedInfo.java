// Stand-in for the Tencent MTA statistics SDK (com.tencent.wxop.stat, not served by any registry):
// StatSpecifyReportedInfo, the app key, channel and version that override the app's own for one report, and
// whether the report is important. Getters as the event classes call them: c() app key, d() channel,
// b() version, e() important.
package com.tencent.wxop.stat;

public class StatSpecifyReportedInfo {

    public String appKey;
    public String installChannel;
    public String version;
    public boolean important;

    public String c() {
        return appKey;
    }

    public String d() {
        return installChannel;
    }

    public String b() {
        return version;
    }

    public boolean e() {
        return important;
    }
}
