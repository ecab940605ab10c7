/*
 * Notification callbacks for done, for success with a result and for failure, added on top of the
 * generic ones.
 */
package com.evdazo.android.listener;

public interface NotificationListener extends CommonResponseListener {

    void onNotificationDone();

    <T> void onNotificationSuccess(T t);

    void onNotificationFailed(Throwable throwable);
}
