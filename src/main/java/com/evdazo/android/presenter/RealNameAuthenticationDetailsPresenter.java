/*
 * Loads and shows the user's verified real name and ID number. The constructor binds the two text
 * views, shows a loading dialog and sends the user id. The reply, handled in onSuccess, fills the
 * name and a masked ID number, while onError or onComplete close the dialog.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.bean.IdentityInformationBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.model.IdentityInformationRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.RealNameAuthenticationDetailsView;

import java.util.HashMap;
import java.util.Map;

public class RealNameAuthenticationDetailsPresenter implements CommonResponseListener{

    private final RealNameAuthenticationDetailsView view ;

    private final Activity activity ;

    private TextView idcardView   ;

    private Loading loading ;

    private TextView nameView   ;

    /**
     * bindViews must run before startLoading, because the request reply writes into the views it
     * binds.
     */
    public RealNameAuthenticationDetailsPresenter( RealNameAuthenticationDetailsView view ){
        this.view = view ;
        activity = view.getActivity()  ;
        bindViews()  ;
        startLoading()   ;
    }

    private void startLoading() {
        loading = new Loading(activity)  ;
        loading.show()  ;
        requestIdentityInfo()  ;
    }

    private void bindViews() {

        idcardView = view.getIdText()   ;
        nameView = view.getNameText()   ;

    }

    private void requestIdentityInfo(){
        Map<String , Object > map = new HashMap<String , Object>()   ;
        map.put( "userid" , UserInfo.getId())  ;
        new IdentityInformationRequest(this).sendRequest(map) ;
    }

    /**
     * The response is cast to IdentityInformationBean, and only code 1 fills the views.
     */
    @Override
    public <T> void onSuccess(T response) {

        if (response != null) {

            IdentityInformationBean information = (IdentityInformationBean) response;

            if (1 == information.code) {

                // 处理数据
                IdentityInformationBean.Data data = information.data ;
                String idcard = data.idcard   ;
                // The masking keeps the first character and the last two and stars out the rest,
                // keeping the original length. An 18-character "110105199001011234" becomes "1"
                // plus 15 stars plus "34". A 15-character ID keeps 1 + 12 stars + 2. Any other
                // length leaves the buffer empty, so the view is cleared.
                StringBuffer sb= new StringBuffer() ;
                if( idcard.length() == 15){
                    sb.append( idcard.substring(0,1) ) ;
                    sb.append("************")  ;
                    sb.append( idcard.substring( idcard.length()-2,  idcard.length() )) ;
                }else if( idcard.length() == 18){
                    sb.append( idcard.substring(0,1) ) ;
                    sb.append("***************")  ;
                    sb.append( idcard.substring( idcard.length()-2 , idcard.length() )) ;
                }

                idcardView.setText( sb.toString()) ;

                nameView.setText( data.realname );

            } else {
                ToastHandler.showToast(information.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }

    }

    /**
     * Both a failure and a completion close the dialog; only a failure adds the network-error
     * toast.
     */
    @Override
    public void onError(Throwable e) {
        loading.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loading.dismiss();
    }
}
