// Stand-in for com.tencent.tauth.UiError (the QQ Connect SDK, not served by any registry): an error QQ reports,
// with the two texts the app reads: errorMessage (PromoteIDPresenter) and errorDetail (LoginPresenter).
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
    public String errorDetail;
}
