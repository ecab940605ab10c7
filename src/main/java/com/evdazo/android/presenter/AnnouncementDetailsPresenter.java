/*
 * Shows one announcement. The constructor binds the title, content and date views, shows a loading
 * dialog, and requests the details using the launching Intent's sysnoteid extra. On code 1 the
 * reply fills the three views; any other code toasts the server message. The dialog is dismissed
 * in onComplete or onError.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.AnnouncementDetailsBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.model.AnnouncementDetailsRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.AnnouncementDetailsView;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告详情
 */
public class AnnouncementDetailsPresenter implements CommonResponseListener {

    private final AnnouncementDetailsView view;
    private final Activity activity;
    private TextView titleView;
    private TextView contentView;
    private TextView dateView;
    private Loading loadingDialog;

    public AnnouncementDetailsPresenter(AnnouncementDetailsView view) {
        this.view = view;
        activity = this.view.getActivity();
        // bindViews runs before the request, so the TextViews are set before any reply can fill
        // them.
        bindViews();
        loadDetails();
    }

    /**
     * 加载数据
     */
    private void loadDetails() {
        // AnnouncementListPresenter puts this extra when a row is clicked. Without it, -1 is sent
        // as the note id.
        int sysnoteid = activity.getIntent().getIntExtra("sysnoteid", -1);
        loadingDialog = new Loading(activity);
        loadingDialog.show();
        requestDetails(sysnoteid);
    }

    /**
     * 请求数据
     */
    private void requestDetails(int sysnotedId) {
        Map<String, Object> params = new HashMap<>();
        params.put("sysnoteid", sysnotedId);
        params.put("userid", UserInfo.getId());
        new AnnouncementDetailsRequest(this).sendRequest(params);
    }

    private void bindViews() {
        titleView = view.getTitleText();
        contentView = view.getContentText();
        dateView = view.getDateText();
    }

    @Override
    public <T> void onSuccess(T object) {
        if (object != null) {
            AnnouncementDetailsBean bean = (AnnouncementDetailsBean) object;
            // Any code other than 1 toasts bean.msg and leaves the three views unchanged.
            if (bean.code == 1) {
                //绑定数据
                titleView.setText(bean.data.title);
                contentView.setText(bean.data.content);
                dateView.setText(bean.data.date);
            } else {
                ToastHandler.showToast(bean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        loadingDialog.dismiss();

        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        loadingDialog.dismiss();

    }
}
