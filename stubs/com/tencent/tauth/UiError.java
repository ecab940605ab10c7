// Stand-in for com.tencent.tauth.UiError (the QQ Connect SDK, not served by any registry): an error QQ reports,
// with the two texts the app reads: b, the message (PromoteIDPresenter), and c, the detail (LoginPresenter).
package com.tencent.tauth;

public class UiError {
    public String b;
    public String c;
}
