/*
 * Shows the user's collection code. The constructor binds the views, shows a loading dialog and
 * requests the code with the user id and the device IMEI. A reply with code 1 hands the code
 * string to the view's showCode. Clicking the set-amount control opens SetMoneyamountActivity for
 * a result.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.activity.SetMoneyamountActivity;
import com.evdazo.android.bean.GatheringCodeBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.ReceivablesCodeBusiness;
import com.evdazo.android.model.ReceivablesCodeRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ReceivablesCodeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成我的二维码，调用网络请求，
 */
public class ReceivablesCodePresenter implements CommonResponseListener  , ReceivablesCodeBusiness {

    private final ReceivablesCodeView view  ;

    private final Activity activity ;

    private Loading loading    ;

    private ImageView codeImage    ;

    private TextView coinTypeView   ;
    private TextView amountView    ;

    private final Context context   ;

    /**
     * The context must be assigned before startLoading, because the request reads the IMEI through
     * it.
     */
    public ReceivablesCodePresenter( ReceivablesCodeView view ){
        this.view = view  ;
        activity = view.getActivity() ;
        context = UIUtils.getContext()   ;
        bindViews()  ;
        startLoading()   ;
    }

    private void startLoading(){
        loading = new Loading(activity)  ;
        loading.show()  ;
        requestCollectCode()   ;  // 开启网络请求
    }

    private void bindViews(){
        codeImage = view.getCodeImage()  ;
        coinTypeView = view.getCoinTypeText()   ;
        amountView = view.getAmountText()   ;
    }

    /**
     * The request carries the user id and the IMEI from UIUtils.getImei, and
     * ReceivablesCodeRequest reports back through this presenter.
     */
    private void requestCollectCode() {
        Map<String , Object> map = new HashMap< String ,Object> ();
        map.put("userid" , UserInfo.getId()) ;
        map.put( "imei" , UIUtils.getImei(context)  ) ;
        new ReceivablesCodeRequest(this).requestReceivablesCode(map);
    }


    /**
     * A non-null response is cast to GatheringCodeBean. Only code 1 calls showCode, and the view
     * decides how the code is rendered.
     */
    @Override
    public <T> void onSuccess(T response) {
        if (response != null) {

            GatheringCodeBean gatheringCodeBean = (GatheringCodeBean) response;
            if (1 == gatheringCodeBean.code) {

                view.showCode( gatheringCodeBean.data.collectCode );

            } else {
                ToastHandler.showToast(gatheringCodeBean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }

    }

    /**
     * The dialog is closed on both failure and completion; only failure shows the network-error
     * toast.
     */
    @Override
    public void onError(Throwable e) {
        loading.dismiss() ;
        ToastHandler.showToast( UIUtils.getString( R.string.network_error )) ;
    }

    @Override
    public void onComplete() {
        loading.dismiss() ;
    }


    @Override
    public void onClick(View v) {

        switch ( v.getId() ){

            case R.id.tv_set_money :  // 设置金额

                Intent intent = new Intent( context , SetMoneyamountActivity.class) ;
                // Request code 1 is what the activity's onActivityResult receives when
                // SetMoneyamountActivity returns.
                activity.startActivityForResult( intent , 1 );

                break ;

            default:
                break ;

        }

    }
}
