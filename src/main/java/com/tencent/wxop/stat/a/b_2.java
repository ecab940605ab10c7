/*
 * Builds the payload for one event whose type comes from b(). The constructor stores its eventId
 * argument in a.a, and a(JSONObject) writes it as "ei". It writes "du" when m is positive, and
 * then writes either "ar" from a.b or, when a.b is null, "kv" from a.c after h() has merged in
 * properties. e.b(JSONObject) writes the shared fields first and then calls this a(JSONObject).
 */
package com.tencent.wxop.stat.a;

import android.content.Context;

import com.tencent.wxop.stat.StatServiceImpl;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class b_2 extends e
{
  protected c a = new c();
  /**
   * Starts at -1 and is written as "du" only when greater than zero, so the initial value leaves
   * "du" out.
   */
  private long m = -1L;

  public b_2(Context context, int sequence, String eventId, StatSpecifyReportedInfo info)
    {
        super(context, sequence, info);
        // The field is set after super returns, so e's constructor runs before the event id is
        // stored.
        this.a.a = eventId;
    }

  // merges the properties registered for this event id into its key-value object
  private void h()
  {
    if (this.a.a != null)
    {
      Properties properties = StatServiceImpl.b(this.a.a);
      if ((properties != null) && (properties.size() > 0))
      {
        // When a.c is null or has no keys, the properties replace it whole. For example,
        // properties {x=1} and an empty a.c give a.c = {"x":"1"}.
        if ((this.a.c == null) || (this.a.c.length() == 0))
        {
          this.a.c = new JSONObject(properties);
          return;
        }
        // Otherwise each property is put into the existing a.c, overwriting any key that is
        // already there.
        Iterator iterator = properties.entrySet().iterator();
        while (iterator.hasNext())
          {
            Map.Entry entry = (Map.Entry)iterator.next();
            try
            {
              this.a.c.put(entry.getKey().toString(), entry.getValue());
            }
            catch (JSONException exception)
            {
              // A failed put is printed and skipped, and the remaining entries are still merged.
              exception.printStackTrace();
            }
          }
      }
    }
  }

  /**
   * Returns the same instance the event serializes, so changes made through it show up in the next
   * a(JSONObject) call.
   */
  public c a()
  {
    return this.a;
  }

  @Override
  public boolean a(JSONObject object)
    throws JSONException
  {
    object.put("ei", this.a.a);
    if (this.m > 0L)
      object.put("du", this.m);
    // "kv" and "ar" are never both written. h() runs at each serialization rather than in the
    // constructor, so the merge uses the properties present when the payload is built.
    if (this.a.b == null)
    {
      h();
      object.put("kv", this.a.c);
    }
    else
      object.put("ar", this.a.b);
    return true;
  }

  /**
   * e writes this value as "et", and the e constructor also reads it before this subclass's fields
   * are set.
   */
  @Override
  public f b()
  {
    return f.CUSTOM;
  }
}
