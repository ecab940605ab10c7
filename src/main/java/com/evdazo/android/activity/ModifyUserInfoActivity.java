/*
 * Shows the user's profile fields and lets the user change the nickname, address and avatar. The
 * views go to a ModifyUserInfoPresenter through the getters, and clicks on the nickname and
 * address rows go to that presenter. Tapping the avatar opens a dialog to take or pick a photo,
 * after a permission check from API 23 on. Either image goes through ImageResizerActivity, and the
 * file it returns is shown and passed to uploadAvatar. onActivityResult also forwards returned
 * nickname and address strings to the presenter.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.ModifyUserInfoBusiness;
import com.evdazo.android.presenter.ModifyUserInfoPresenter;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ModifyUserInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

public class ModifyUserInfoActivity extends BaseActivity implements ModifyUserInfoView {

    private CircleImageView avatarImage;
    private TextView accountText;
    private TextView reallyNameText;
    private TextView certificationText;
    private View nickNameLayout;
    private TextView nicknameText;
    private TextView ageText;
    private TextView sexText;
    private View addressLayout;
    private TextView addressText;
    private ModifyUserInfoBusiness business;
    private final String tag = this.getClass().getSimpleName();
    /**
     * Target file of the camera capture. It is set in openCamera and read again in
     * onActivityResult when the camera returns, so it must still hold the same file between the
     * two calls.
     */
    private File headImageFile;
    final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    private void initViews() {
        avatarImage = (CircleImageView) findViewById(R.id.cv_head_portrait);
        accountText = (TextView) findViewById(R.id.tv_account);
        reallyNameText = (TextView) findViewById(R.id.tv_really_name);
        certificationText = (TextView) findViewById(R.id.tv_certification);
        nickNameLayout = findViewById(R.id.ll_nickname);
        addressLayout = findViewById(R.id.ll_address);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        ageText = (TextView) findViewById(R.id.tv_age);
        sexText = (TextView) findViewById(R.id.tv_sex);
        addressText = (TextView) findViewById(R.id.tv_address);
    }

    private void bindListeners() {
        // business is null until onCreate creates the presenter, so these two listeners are bound
        // only after that.
        nickNameLayout.setOnClickListener(business);
        addressLayout.setOnClickListener(business);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 permissions are granted at install time, so the dialog opens at
                // once. From API 23 the dispatcher either opens it or first asks for the camera
                // and storage permissions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ModifyUserInfoActivityPermissionsDispatcher.requestPermissionsWithCheck(ModifyUserInfoActivity.this);
                } else {
                    showPhotoPicker();
                }
            }
        });
    }

    private void setTitle() {
        titleText.setText(UIUtils.getString(R.string.editing));
    }

    @Override
    public void showPhotoPicker() {
        showPhotoDialog();
    }

    public void showPhotoDialog() {
        // setCancelable(false) stops the dialog closing on its own. The key listener below still
        // closes it on back.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertActivity_AlertStyle).create();
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first press counts (repeat count 0), so a held back key does not act
                // again. Returning false leaves the event to the default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int[] displays = UIUtils.getScreenSize();
        // The width is 70% of the first value from UIUtils.getScreenSize, truncated: 1080 gives
        // 756. The height wraps the content.
        params.width = (int) (displays[0] * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setContentView(R.layout.layout_picture_select);
        window.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.tv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                dialog.dismiss();
            }
        });
    }

    public void openGallery() {
        // Before KitKat the picker uses ACTION_GET_CONTENT with request 10011, and from KitKat on
        // ACTION_OPEN_DOCUMENT with 10012. onActivityResult checks neither code and handles both
        // in its final data branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 10011);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, 10012);
        }
    }

    public void openCamera() {
        // The photo goes to headImage.jpeg in a zst folder under external storage. If the file is
        // missing, the folder and an empty file are created, and a failed create is only logged.
        headImageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/zst", "/headImage.jpeg");
        if (!headImageFile.exists()) {
            new File(Environment.getExternalStorageDirectory().getPath() + "/zst").mkdirs();
            try {
                headImageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Checked again after the create attempt. If the file still does not exist, only a toast
        // is shown and the camera is not launched.
        if (!headImageFile.exists()) {
            ToastHandler.showToast("创建路径失败!");
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write into headImageFile, so the picture is read back
            // from that file after request code 10.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headImageFile));
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public TextView getNickNameText() {
        return nicknameText;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(tag, "requestCode: " + requestCode + "  resultCode: " + resultCode);
        // Branches are tested in order, and the first two test resultCode, not requestCode: 2 with
        // data is a nickname, 1 with data an address. A camera return of RESULT_OK (-1) matches
        // neither, so it reaches the requestCode 10 branch.
        if (resultCode == 2 && data != null) {
            String nickName = data.getStringExtra("nickname");
            business.modifyNickName(nickName);
        } else if (resultCode == 1 && data != null) {
            String addressName = data.getStringExtra("address");
            business.modifyAddress(addressName);
        } else if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // 照相机结果
                Uri uri = Uri.fromFile(headImageFile);
                Log.e("TAG", "相机地址：" + uri.getPath());
                Intent intent = new Intent(UIUtils.getContext(), ImageResizerActivity.class);
                intent.putExtra("Uri", uri);
                // The resizer is started with request code 1. The resultCode 101 branch below
                // reads the resized image Uri from the camera extra.
                startActivityForResult(intent, 1);
            } else {
                Log.e("TAG", "获取图片失败");
            }
        } else if (resultCode == 101) {
            Uri uri = data.getParcelableExtra("camera");
            Log.e("TAG", uri.getPath());
            // decodeFile can return null. In that case the avatar view keeps its old image, but
            // the file is still passed to uploadAvatar.
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
            if (bitmap != null) {
                avatarImage.setImageBitmap(bitmap);
            }
            business.uploadAvatar(new File(uri.getPath()));
        } else if (data != null) {
            Log.e(tag, data.getData().getPath());
            Intent intent = new Intent(UIUtils.getContext(), ImageResizerActivity.class);
            intent.putExtra("Uri", data.getData());
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_userinfo);

        initTitleBar();
        initViews();
        setTitle();
        business = new ModifyUserInfoPresenter(this);
        bindListeners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can open the picker once all requested permissions are
        // granted.
        ModifyUserInfoActivityPermissionsDispatcher.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Each getter returns the view the presenter writes for that field.
     */
    @Override
    public TextView getAgeText() {
        return ageText;
    }

    @Override
    public TextView getGenderText() {
        return sexText;
    }

    @Override
    public TextView getAddressText() {
        return addressText;
    }

    @Override
    public TextView getAccountText() {
        return accountText;
    }

    @Override
    public TextView getRealNameText() {
        return reallyNameText;
    }

    @Override
    public TextView getCertificationText() {
        return certificationText;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public CircleImageView getAvatarView() {
        return avatarImage;
    }

}
