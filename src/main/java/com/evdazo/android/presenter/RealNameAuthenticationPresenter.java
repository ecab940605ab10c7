/*
 * Handles the real-name verification form. Clicking submit checks the name, the ID number and the
 * SMS code in that order, stopping at the first failure with a toast. If all pass, it shows the
 * loading dialog and sends the form. A reply with code 1 marks the user's ID as verified in
 * UserInfo and closes the activity. The send-code button delegates to SendSMS.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.RealNameAuthenticationBusiness;
import com.evdazo.android.model.RealNameAuthenticationRequest;
import com.evdazo.android.model.SendSMS;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.RealNameAuthenticationView;

import java.util.HashMap;
import java.util.Map;

public class RealNameAuthenticationPresenter implements CommonResponseListener  , RealNameAuthenticationBusiness{

    private final RealNameAuthenticationView view   ;

    private final Activity activity  ;

    private EditText checkCodeEdit  ;
    private EditText nameEdit    ;
    private EditText idcardEdit   ;

    private TextView sendSmsView   ;

    private Loading loading    ;

    private SendSMS sendSms   ;

    /**
     * These fields are filled from the inputs in onClick and then read by submitAuthentication, so
     * the validation must finish before the request is built.
     */
    private String checkCode    ;
    private String realName   ;
    private String idCard  ;

    public RealNameAuthenticationPresenter(RealNameAuthenticationView view){
        this.view = view ;
        activity = view.getActivity() ;  //  获取关联的 Activity
        bindViews()   ;   // 绑定视图
        createLoading() ;
    }

    /**
     * The dialog is only created here. It is shown when a valid form is submitted and closed by
     * onError or onComplete.
     */
    private void createLoading(){
        loading = new Loading(activity)  ;
    }

    private void bindViews() {

        idcardEdit = view.getIdInput() ;
        nameEdit = view.getNameInput() ;
        checkCodeEdit = view.getCodeInput() ;
        sendSmsView = view.getSendCodeButton() ;

    }

    /**
     * Sends the user id with the validated name, ID number and SMS code.
     */
    private void submitAuthentication(){

        Map<String , Object > map = new HashMap<String , Object>()   ;
        map.put( "userid" , UserInfo.getId())  ;
        map.put( "realname" , realName )  ;
        map.put( "idcard" , idCard )   ;
        map.put( "phonecode" , checkCode)   ;

        new RealNameAuthenticationRequest(this).requestRealNameAuthentication(map);

    }

    // ==========================网络请求相关==============================================================

    @Override
    public <T> void onSuccess(T response) {
        // The response is cast to NoDataBean, and the server's msg is toasted on both success and
        // failure.
        if( response != null ){

            NoDataBean data = (NoDataBean) response ;
            if( data.code == 1 ){
                // The flag is set before finish() so that the verified state is recorded when the
                // activity closes.
                UserInfo.setIsvisibleidcard(true)   ;
                ToastHandler.showToast( data.msg ) ;
                activity.finish()   ;
            }else {
                ToastHandler.showToast(data.msg) ;
            }
        }else {
            ToastHandler.showToast( UIUtils.getString( R.string.data_error )) ;
        }
    }

    @Override
    public void onError(Throwable e) {
        loading.dismiss()  ;
        ToastHandler.showToast( UIUtils.getString( R.string.network_error ) ) ;
    }

    @Override
    public void onComplete() {
        loading.dismiss() ;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId() ){

            case R.id.bt_authentication :  // 提交认证

                // Each value is trimmed first, so input made of only spaces counts as empty.
                realName = nameEdit.getText().toString().trim()  ;

                if( TextUtils.isEmpty( realName )){
                    ToastHandler.showToast(  UIUtils.getString(R.string.input_real_name)   ) ;
                    return  ;
                }

                idCard = idcardEdit.getText().toString().trim()   ;
                if( TextUtils.isEmpty( idCard )){
                    ToastHandler.showToast( UIUtils.getString(R.string.input_id_card)   ) ;
                    return  ;
                }else {

                    // 15 位正则表达式
                    if( idCard.length() == 15){
                        // A 15-character ID needs a non-zero first digit, 7 more digits, a
                        // two-digit month from 00 to 12, a day value, and 3 digits.
                        String judegment15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$";
                        if( !idCard.matches(judegment15)){
                            ToastHandler.showToast( UIUtils.getString(R.string.inout_real_idcard)   ) ;
                            return  ;
                        }
                        // 18为正则表达式
                    }else if( idCard.length() == 18 ){
                        // An 18-character ID needs a 6-digit area code starting 1-9, a year
                        // starting 1-9, a month, a day, 3 digits, and a final digit or uppercase
                        // X. A lowercase x fails the match.
                        String judegment18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9]|X)$";
                        if( !idCard.matches(judegment18)){
                            ToastHandler.showToast( UIUtils.getString(R.string.inout_real_idcard)   ) ;
                            return  ;
                        }
                    }   else {
                        // Any length other than 15 or 18 is rejected with the same message as a
                        // failed pattern.
                        ToastHandler.showToast( UIUtils.getString(R.string.inout_real_idcard)   ) ;
                        return  ;
                    }

                }

                checkCode = checkCodeEdit.getText().toString().trim()   ;
                if( TextUtils.isEmpty( checkCode )){
                    ToastHandler.showToast( UIUtils.getString(R.string.checkcode_null)   ) ;
                    return  ;
                }else if(  checkCode.length() != 6 ){
                    ToastHandler.showToast( UIUtils.getString(R.string.checkcode_hint)   ) ;
                    return  ;
                }

                // 验证码 调用网络请求。
                loading.show()   ;
                submitAuthentication()   ;

                break ;

            case R.id.tv_send_msg :  //  发送验证码

                // 发送验证码到服务器
                sendSms = new SendSMS()   ;
                // A new SendSMS is made on each click. It receives the user's phone as a string,
                // the fixed value 14, and the button view.
                sendSms.sendSms(  String.valueOf(UserInfo.getPhone()) , 14 , sendSmsView )   ;

                break ;

            default:
                break ;
        }

    }
}
