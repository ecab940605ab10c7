// Stand-in for the Tencent MTA statistics SDK (com.tencent.wxop.stat, not served by any registry): StatServiceImpl;
// b(eventId) gives the properties registered for a custom event id (kept in eventProperties).
package com.tencent.wxop.stat;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class StatServiceImpl {

    /** Properties registered per custom event id. */
    public static final Map<String, Properties> eventProperties = new HashMap<>();

    public static Properties b(String eventId) {
        return eventProperties.get(eventId);
    }
}
