// Stand-in for the Tencent MTA statistics SDK (com.tencent.wxop.stat, not served by any registry): a.c, the content
// of a custom event as b_2 fills it: a the event id ("ei"), b the argument array ("ar"), c the key-value
// object ("kv").
package com.tencent.wxop.stat.a;

import org.json.JSONArray;
import org.json.JSONObject;

public class c {
    public String a;
    public JSONArray b;
    public JSONObject c;
}
