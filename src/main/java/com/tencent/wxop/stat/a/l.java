/*
 * Builds the payload for one event whose type is SESSION_ENV. a(JSONObject) writes "ut" from the
 * inherited e, the config object as "cfg" when one was given, and "ncts" 1 when k.y holds. It then
 * lets com.tencent.wxop.stat.common.b_2 add its fields with a null thread. Because of this type,
 * e.b(JSONObject) leaves out "av" and "ch".
 */
package com.tencent.wxop.stat.a;

import android.content.Context;

import com.tencent.wxop.stat.StatSpecifyReportedInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class l extends e
{
  // reported as "cfg"
  private JSONObject m = null;
  /**
   * Created once per event from the constructor's context and reused at every serialization.
   */
  private com.tencent.wxop.stat.common.b_2 a;

  public l(Context context, int sequence, JSONObject config, StatSpecifyReportedInfo info)
    {
    super(context, sequence, info);
    this.a = new com.tencent.wxop.stat.common.b_2(context);
    // The config reference is stored as given, so later changes to that JSONObject appear in
    // "cfg".
    this.m = config;
  }

  @Override
  public boolean a(JSONObject object)
    throws JSONException
  {
    if (this.e != null)
      object.put("ut", this.e.d());
    if (this.m != null)
      object.put("cfg", this.m);
    // "ncts" is written only as 1; when k.y is false the key is left out.
    if (com.tencent.wxop.stat.common.k.y(this.l))
      object.put("ncts", 1);
    this.a.a(object, null);
    return true;
  }

  @Override
  public f b()
  {
    return f.SESSION_ENV;
  }
}
