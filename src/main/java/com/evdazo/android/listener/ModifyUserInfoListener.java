/*
 * Callbacks for a user-info change that is done, succeeds with a result, or fails; implementers
 * must also supply the inherited generic callbacks.
 */
package com.evdazo.android.listener;

/**
 * 修改用户信息接口
 */

public interface ModifyUserInfoListener extends CommonResponseListener {
    void onModifyDone();//完成修改

    <T> void onModifySuccess(T t);//修改成功

    void onModifyFailed(Throwable throwable);//修改失败
}
