// Stand-in for com.tencent.tauth.IUiListener (the QQ Connect SDK, not served by any registry): how QQ reports
// the end of a login or share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
