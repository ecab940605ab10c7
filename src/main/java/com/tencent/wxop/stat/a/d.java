/*
 * Builds the payload for one event whose type comes from b(). It holds a stack trace and an
 * errorType, captured in the constructor from a Throwable. a(JSONObject) writes them as "er" and
 * "ea". For errorType 2 or 3 it also passes the object and an optional thread to
 * com.tencent.wxop.stat.common.b_2.
 */
package com.tencent.wxop.stat.a;

import android.content.Context;

import com.tencent.wxop.stat.StatSpecifyReportedInfo;
import com.tencent.wxop.stat.common.q;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONException;
import org.json.JSONObject;

public class d extends e
{
  // stack trace, reported as "er"
  private String a;
  private int n = 100;
  /**
   * Set only by the six-argument constructor; with the five-argument one it stays null when passed
   * on for errorType 2 or 3.
   */
  private Thread o = null;
  // error type, reported as "ea"
  private int m;

  public d(Context context, int sequence, int errorType, Throwable throwable, StatSpecifyReportedInfo info)
    {
    super(context, sequence, info);
    a(errorType, throwable);
  }

  public d(Context context, int sequence, int errorType, Throwable throwable, Thread thread, StatSpecifyReportedInfo info)
    {
    super(context, sequence, info);
    a(errorType, throwable);
    this.o = thread;
  }

  private void a(int errorType, Throwable throwable)
  {
    // With a null throwable, both the trace and m keep their defaults. For example, errorType 2
    // with a null throwable is written as "ea" 0, and the extra step for types 2 and 3 is skipped.
    if (throwable == null)
      return;
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    throwable.printStackTrace(printWriter);
    this.a = stringWriter.toString();
    // errorType is stored only after the trace has been captured, so it exists only together with
    // a non-null throwable.
    this.m = errorType;
    printWriter.close();
  }

  @Override
  public boolean a(JSONObject object)
    throws JSONException
  {
    q.a(object, "er", this.a);
    object.put("ea", this.m);
    // Only error types 2 and 3 get the extra fields written by com.tencent.wxop.stat.common.b_2.
    if ((this.m == 2) || (this.m == 3))
      new com.tencent.wxop.stat.common.b_2(this.l).a(object, this.o);
    return true;
  }

  @Override
  public f b()
  {
    return f.ERROR;
  }
}
