/*
 * Checks the trimmed nickname on confirm. When it is not empty, it is handed back to the caller in
 * the "nickname" extra with result code 2 and the activity finishes; a blank entry only shows a
 * hint toast.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evdazo.android.R;
import com.evdazo.android.logical.ModifyNickNameBusiness;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ModifyNickNameView;

public class ModifyNickNamePresenter implements ModifyNickNameBusiness {
    private final ModifyNickNameView view;
    private EditText nickNameEdit;
    private final Activity activity;

    public ModifyNickNamePresenter(ModifyNickNameView modifyNickNameView) {
        this.view = modifyNickNameView;
        this.activity = this.view.getActivity();
        initView();
    }

    private void initView() {
        this.nickNameEdit = this.view.getNickNameInput();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_affirm:
                String nickName = this.nickNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    ToastHandler.showToast(UIUtils.getString(R.string.nickname_hint));
                    return;
                }
                // The activity's own launch intent is reused as the result data.
                Intent intent = this.activity.getIntent();
                intent.putExtra("nickname", nickName);
                this.activity.setResult(2, intent);
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
