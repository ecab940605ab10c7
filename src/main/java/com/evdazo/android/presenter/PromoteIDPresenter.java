/*
 * Drives the promotion-ID screen. On construction it shows a loading dialog, puts the stored
 * extension number into a text view, sets up the WeChat and QQ share SDKs, and requests the user's
 * promotion data. The reply arrives in onSuccess, which keeps the data in promoteData and fills
 * the link field, while onError or onComplete close the dialog. Clicks copy the link or share it
 * to WeChat moments, a WeChat chat or QQ. Each share button does nothing until promoteData has
 * been set, and releaseShareSdk frees the QQ SDK.
 */
package com.evdazo.android.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evdazo.android.R;
import com.evdazo.android.activity.PromoteIDActivity;
import com.evdazo.android.bean.PromoteIDBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.PromoteIDBusiness;
import com.evdazo.android.model.ShareRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.util.Util;
import com.evdazo.android.viewinterface.PromoteIDView;

import java.util.HashMap;
import java.util.Map;

/**
 * 推广ID的网络请求、数据响应、业务处理。
 */
public class PromoteIDPresenter implements CommonResponseListener ,PromoteIDBusiness{

    /**
     * The view supplies the activity and the two widgets this presenter writes to.
     */
    private final PromoteIDView view  ;

    private final PromoteIDActivity activity  ;

    private Tencent tencent    ;

    private final Context context  ;

    private TextView extensionView    ;

    private EditText urlEdit    ;

    private IWXAPI wxApi    ;

    private Loading loading    ;

    /**
     * These ids are passed to WXAPIFactory and Tencent.createInstance in initSdks, so they must be
     * set before the constructor runs.
     */
    private String wxAppId = "YOUR_WECHAT_APP_ID"   ;
    private String qqAppId =  "YOUR_QQ_APP_ID"  ;

    /**
     * Stays null until a reply with code 1 arrives, and the share cases in onClick check it before
     * use.
     */
    private PromoteIDBean.Data promoteData    ;

    /**
     * The order matters: bindViews must fill extensionView before initSdks writes the extension
     * number into it, and initSdks starts the request that later fills urlEdit.
     */
    public PromoteIDPresenter(PromoteIDView view ){
        this.view = view   ;
        activity = view.getActivity()    ;
        context = UIUtils.getContext()   ;
        bindViews()   ;
        initSdks()  ;
    }

    private void bindViews() {

        extensionView = view.getPromoteIdText()   ;

        urlEdit = view.getShareLinkInput()   ;

    }

    /**
     * The loading dialog is shown here and closed only by onError or onComplete.
     */
    private void initSdks() {

        loading = new Loading(activity)  ;
        loading.show()    ;

        extensionView.setText(UserInfo.getExtensionnumber())  ;

        // Registering the app id with WeChat must happen before wxApi.sendReq is called in the
        // share methods.
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true);
        wxApi.registerApp(wxAppId);

        tencent = Tencent.createInstance(qqAppId, context) ;

        requestPromoteId()  ;

    }

    // ==========================点击事件=================================================

    @Override
    public void onClick(View view) {

        // Copying needs a non-empty link field, while sharing needs promoteData. Before the reply
        // arrives, each of these buttons silently does nothing.
        switch (view.getId()){

            case R.id.bt_copy_likes :  // 复制

                if(!TextUtils.isEmpty(urlEdit.getText().toString())){
                    // The text is read again here rather than reused from the check, so the
                    // clipboard gets exactly what the field holds at that moment.
                    UIUtils.copyToClipboard(urlEdit.getText().toString());
                    ToastHandler.showToast(  "复制成功") ;
                }
                break ;

            case R.id.ll_circle_of_friends :  // 微信朋友圈

                if(promoteData != null){
                    shareWebpageToTimeline(promoteData.url , "朋友圈")   ;
                }

                break ;

            case R.id.ll_weChat_friends :  // 微信好友

                if(promoteData != null){
                    shareWebpageToSession(promoteData.url , "微信好友")  ;
                }

                break ;

            case R.id.ll_qq_friends :  // QQ 好友

                if(promoteData != null){
                    shareToQQ(promoteData);
                }
                break ;

            default:
                break ;

        }

    }

    /**
     * Builds the QQ share parameters from the server data, then calls the Tencent SDK on the UI
     * handler's thread. onComplete toasts the SDK's raw response and onError toasts its error
     * message.
     */
    public void shareToQQ(PromoteIDBean.Data data) {

        final Bundle params = new Bundle()  ;

        // The package info is read only to get the app's display label for the appName parameter.
        PackageInfo packageInfo = null   ;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        params.putString("title" , data.title) ;         // 标题
        params.putString("targetUrl", data.url);  // 跳向的网址
        params.putString("summary", data.des);     // 摘要
        // 图片的url地址。
        String url = data.logo  ;
        // The first character of the logo path is dropped before it is appended to the fixed
        // server prefix, so "/img/a.png" becomes "img/a.png".
        params.putString("imageUrl", "http://app.shareserver.example:8080/" + url.substring(1 , url.length() ) );
        params.putString("appName", packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
        params.putInt("req_type", 1);

        // The SDK call is posted to the handler from UIUtils rather than made directly, so it runs
        // on that handler's thread.
        UIUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {

                if (null != tencent) {

                    tencent.shareToQQ(activity, params, new IUiListener() {

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onComplete(final Object response) {
                            Util.showToast(activity, response.toString());
                        }

                        @Override
                        public void onError(final UiError e) {
                            Util.showToastWithLevel(activity, e.errorMessage, "e");
                        }

                    });

                }
            }
        });
    }

    /**分享到朋友圈*/
    public void shareWebpageToTimeline(String url , String title){

        // Sends a webpage message to WeChat moments. The title and description are both the passed
        // title, and the thumbnail is the launcher icon.
        WXWebpageObject webpage = new WXWebpageObject() ;
        webpage.webpageUrl = url   ;
        WXMediaMessage msg = new WXMediaMessage(webpage)   ;
        msg.title = title  ;
        msg.description = title   ;
        Bitmap bitmap = null  ;
        try {
            // The icon is decoded and scaled to 150x150, and the full-size bitmap is recycled once
            // the scaled copy exists. Any exception skips only the thumbnail, and the message is
            // still sent.
            bitmap = BitmapFactory.decodeResource(UIUtils.getContext().getResources() ,R.mipmap.ic_launcher ) ;
            Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            bitmap.recycle() ;
            msg.setThumbImage(bitmapScaled);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction string for this request.
        req.transaction = String.valueOf(System.currentTimeMillis())  ;
        req.message = msg   ;
        req.scene = SendMessageToWX.Req.WXSceneTimeline ;
        wxApi.sendReq(req)  ;

    }

    /**分享到微信好友*/
    public void shareWebpageToSession(String url , String title){

        WXWebpageObject webpage = new WXWebpageObject() ;
        webpage.webpageUrl = url   ;
        WXMediaMessage msg = new WXMediaMessage(webpage)   ;
        // Unlike the moments share, the chat share uses the app name as its title and puts the
        // passed title in the description.
        msg.title = UIUtils.getContext().getResources().getString(R.string.app_name)  ;
        msg.description = title   ;
        Bitmap bitmap = null  ;
        try {
            bitmap = BitmapFactory.decodeResource(UIUtils.getContext().getResources() ,R.mipmap.ic_launcher ) ;
            Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            bitmap.recycle() ;
            msg.setThumbImage(bitmapScaled);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis())  ;
        req.message = msg   ;
        req.scene = SendMessageToWX.Req.WXSceneSession ; // 分享到会话
        wxApi.sendReq(req)   ;

    }

    // ========================网络事件=============================================================

    private void requestPromoteId() {

        // The request sends only the user id; ShareRequest reports back through this presenter's
        // listener methods.
        Map<String , Object> map = new HashMap<String, Object>()   ;
        map.put( "userid" , UserInfo.getId())  ;

        new ShareRequest(this).requestShare(map);

    }

    /**
     * A non-null response is cast to PromoteIDBean. Code 1 means success, and any other code
     * toasts the server's msg.
     */
    @Override
    public <T> void onSuccess(T response) {

        if (response != null) {

            PromoteIDBean promoteIDBean = (PromoteIDBean) response;

            if (1 == promoteIDBean.code) {

                promoteData = promoteIDBean.data ;

                urlEdit.setText(promoteData.url);

            } else {
                ToastHandler.showToast(promoteIDBean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }


    }

    /**
     * A network failure closes the loading dialog and shows a generic network-error toast.
     */
    @Override
    public void onError(Throwable e) {
        loading.dismiss()  ;
        ToastHandler.showToast(UIUtils.getString(R.string.network_error)) ;
    }

    @Override
    public void onComplete() {
        loading.dismiss()   ;
    }

    /**
     * Frees the QQ SDK when the owner calls it. The tencent null check covers a call made before
     * initSdks has run.
     */
    @Override
    public void releaseShareSdk() {

        if(tencent != null){
            tencent.releaseResource() ;
        }

    }


}
