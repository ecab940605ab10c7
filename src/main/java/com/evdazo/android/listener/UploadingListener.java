/*
 * Upload callbacks layered on ModifyUserInfoListener, so implementers must also handle the modify
 * callbacks and the generic ones.
 */
package com.evdazo.android.listener;

/**
 * 上传头像
 */

public interface UploadingListener extends ModifyUserInfoListener{
    void onUploadDone();

    <T> void onUploadSuccess(T t);

    void onUploadFailed(Throwable throwable);
}
