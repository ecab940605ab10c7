/*
 * Callbacks for a version check that end with it finishing, succeeding with a result, or failing;
 * CheckVersionRequest calls these instead of the inherited generic ones.
 */
package com.evdazo.android.listener;

/**
 * 检查版本接口
 */

public interface CheckVersionListener extends CommonResponseListener  {
    void onCheckFinished();

    <T> void onCheckSuccess(T t);

    void onCheckFailed(Throwable throwable);
}
