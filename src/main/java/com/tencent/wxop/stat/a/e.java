/*
 * Abstract base for one reported event. The constructor captures the context, the creation time in
 * seconds, a sequence number and several config strings, and a non-null StatSpecifyReportedInfo
 * can override three of them. b(JSONObject) writes these shared fields and then delegates to the
 * subclass's a(JSONObject). Subclasses supply b() for the value written as "et", and g() turns the
 * whole payload into a string.
 */
package com.tencent.wxop.stat.a;

import android.content.Context;

import com.tencent.a.a.a.a.h;
import com.tencent.wxop.stat.StatConfig;
import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.au;
import com.tencent.wxop.stat.common.a_2;
import com.tencent.wxop.stat.common.q;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class e
{
  // reported as "si"
  protected int d;
  // reported as "ky"
  protected String b = null;
  // reported as "ch"
  protected String h_2 = null;
  // creation time in seconds, reported as "ts"
  protected long c;
  /**
   * Context given at construction; it is used again during serialization and returned by e().
   */
  protected Context l = null;
  // reported as "cui"
  protected String g = null;
  /**
   * Filled from au in the constructor; when null, "ui", "mc", "ut" and "ia" are all left out.
   */
  protected a_2 e = null;
  // reported as "impt" when set
  protected boolean k_2 = false;
  // reported as "av"
  protected String i = null;
  /**
   * Kept only to be returned by d(); it is null when no info was given.
   */
  private StatSpecifyReportedInfo a = null;
  // reported as "idx"
  protected int f_2;
  // reported as "mid", shared by all events
  protected static String j = null;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  e(Context context, int sequence, StatSpecifyReportedInfo info)
    {
    this.l = context;
    // Integer division drops the milliseconds; for example, 12345678 ms is stored as 12345.
    this.c = (System.currentTimeMillis() / 1000L);
    this.d = sequence;
    this.h_2 = StatConfig.c(context);
    this.i = com.tencent.wxop.stat.common.k.j(context);
    this.b = StatConfig.b(context);
    if (info != null)
    {
      this.a = info;
      // Each of the three overrides applies only when k.c accepts the info value; otherwise the
      // StatConfig or k default stays.
      if (com.tencent.wxop.stat.common.k.c(info.c()))
        this.b = info.c();
      if (com.tencent.wxop.stat.common.k.c(info.d()))
        this.h_2 = info.d();
      if (com.tencent.wxop.stat.common.k.c(info.b()))
        this.i = info.b();
      this.k_2 = info.e();
    }
    this.g = StatConfig.e(context);
    this.e = au.a(context).b(context);
    // b() is virtual and runs here before the subclass constructor body, so an override must not
    // depend on subclass fields; the overrides in this package return constants.
    f type = b();
    if (type != f.NETWORK_DETECTOR)
      this.f_2 = com.tencent.wxop.stat.common.k.s(context);
    else
      this.f_2 = (-f.NETWORK_DETECTOR.a());
    // j is static, so this is shared by every event. When h.b(j) is true, j is kept and
    // StatConfig.f is not called. Otherwise j takes the fetched value, or "0" if k.c rejects it.
    if ((!h.b(j)) && (!com.tencent.wxop.stat.common.k.c(j = StatConfig.f(context))))
      j = "0";
  }

  public abstract boolean a(JSONObject object)
    throws JSONException;

  public abstract f b();

  public boolean b(JSONObject object)
  {
    // Any Throwable, including one thrown from the subclass's a(JSONObject), makes this return
    // false and leaves the fields already put in the object.
    boolean result = false;
    try
    {
      q.a(object, "ky", this.b);

      object.put("et", b().a());
      if (this.e != null)
      {
        object.put("ui", this.e.b());
        q.a(object, "mc", this.e.c());
        int type = this.e.d();
        object.put("ut", type);

        // "ia" is added only when "ut" is 0 and k.w returns 1 for the context.
        if ((type == 0) && (com.tencent.wxop.stat.common.k.w(this.l) == 1))
          object.put("ia", 1);
      }
      q.a(object, "cui", this.g);
      // Events of type SESSION_ENV leave out "av" and "ch".
      if (b() != f.SESSION_ENV)
      {
        q.a(object, "av", this.i);
        q.a(object, "ch", this.h_2);
      }
      if (this.k_2)
        object.put("impt", 1);
      q.a(object, "mid", j);
      object.put("idx", this.f_2);
      object.put("si", this.d);
      object.put("ts", this.c);
      object.put("dts", com.tencent.wxop.stat.common.k.a(this.l, false));
      // The subclass fields go last, so a subclass can overwrite any shared key.
      result = a(object);
    }
    catch (Throwable ignored)
    {
    }

    return result;
  }

  public long c()
  {
    return this.c;
  }

  public StatSpecifyReportedInfo d()
  {
    return this.a;
  }

  public Context e()
  {
    return this.l;
  }

  public boolean f()
  {
    return this.k_2;
  }

  /**
   * The boolean from b is ignored, so a failure part-way still returns the fields written before
   * it. The empty string comes back only if building the string itself throws.
   */
  public String g()
  {
    String str = "";
    try
    {
      JSONObject json = new JSONObject();
      b(json);
      str = json.toString();
    }
    catch (Throwable ignored)
    {
    }
    return str;
  }
}
