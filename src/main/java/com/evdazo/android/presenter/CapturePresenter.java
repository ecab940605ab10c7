/*
 * Handles the result of a QR scan. startCapture stores the scanned text; if the network is up, it
 * shows a loading dialog and posts the code and the payer's user id through checkQRCodeRequest,
 * otherwise it shows an error dialog. A reply with code 1 opens CheckingInformationActivity with
 * the bean, the code and a flag naming this class, then finishes. Other codes toast the message
 * and show a dialog with the raw text and copy and cancel buttons. This presenter is the click
 * listener for the buttons of both dialogs, and each of them finishes the activity.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evdazo.android.R;
import com.evdazo.android.activity.CheckingInformationActivity;
import com.evdazo.android.bean.CaptureBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.MyDialog;
import com.evdazo.android.listener.CommonResponseListener;
import com.evdazo.android.logical.CaptureBusiness;
import com.evdazo.android.model.checkQRCodeRequest;
import com.evdazo.android.util.NetWorkUtil;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.CaptureView;

import java.util.HashMap;
import java.util.Map;

public class CapturePresenter implements CommonResponseListener, CaptureBusiness {
    private final CaptureView view;
    private final Activity activity;
    private MyDialog loadingDialog;
    private Dialog qrCodeDialog;
    /**
     * Set by startCapture before the request goes out, so that onSuccess, the copy button and the
     * QR dialog all use the same scanned text.
     */
    private String qrCode;
    private Dialog errorDialog;
    private final Context context;

    public CapturePresenter(CaptureView view) {
        this.view = view;
        this.activity = view.getActivity();
        this.context = UIUtils.getContext();
    }

    /**
     * Handles the buttons inside the QR and error dialogs. Each dialog field is checked for null
     * because only the dialog for the path taken has been built.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (qrCodeDialog != null) {
                    qrCodeDialog.dismiss();
                }
                activity.finish();
                break;
            // Copies the scanned text to the clipboard before closing the dialog and the screen.
            case R.id.tv_copy:
                UIUtils.copyToClipboard(qrCode);
                if (qrCodeDialog != null) {
                    qrCodeDialog.dismiss();
                }
                activity.finish();
                break;

            case R.id.tv_determine:
                if (errorDialog != null) {
                    errorDialog.dismiss();
                }
                activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * The bean is put in the Intent under the key "CaptureBean" (its simple class name), with the
     * raw code under "QRCode". putExtra accepting the bean means CaptureBean is Serializable or
     * Parcelable.
     */
    @Override
    public  <T>  void onSuccess(T response) {
        if(response != null) {
            CaptureBean bean = (CaptureBean) response;
            if (bean.code == 1) {
                Intent intent = new Intent(UIUtils.getContext(),
                        CheckingInformationActivity.class);
                intent.putExtra("flag", CapturePresenter.class.getSimpleName());
                intent.putExtra(CaptureBean.class.getSimpleName(), bean);
                intent.putExtra("QRCode", qrCode);

                activity.startActivity(intent);
                activity.finish();
            } else {
                ToastHandler.showToast(bean.msg);
                // The dialog is kept in qrCodeDialog so that onClick and dismissDialogs can close
                // it later.
                qrCodeDialog = createQrCodeDialog(activity, qrCode);
            }
        } else {
            ToastHandler.showToast(UIUtils.getContext().getString(R.string.data_error));
        }
    }

    //提交数据准备网络请求
    private void checkQRCode(String qrCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("collectnumbercode", qrCode);
        map.put("payuserid", UserInfo.getId());
        new checkQRCodeRequest(this).requestCollectUser(map);
    }

    /**
     * Entry point after a scan. The code is stored first because both branches can lead to dialogs
     * or callbacks that read it.
     */
    public void startCapture(String qrCode) {
        this.qrCode = qrCode;
        //检测网络是否可用
        if (NetWorkUtil.isNetworkAvailable()) {
            loadingDialog = createLoadingDialog(activity);
            checkQRCode(qrCode);
        } else {
            errorDialog = createErrorDialog(activity);
        }
    }

    /**
     * Stops the dialog animation before dismissing it, then toasts network_error and opens the
     * error dialog; its OK button finishes the activity.
     */
    @Override
    public void onError(Throwable e) {
        if (loadingDialog != null) {
            loadingDialog.stopAnimation();
            loadingDialog.dismiss();
        }
        ToastHandler.showToast(UIUtils.getContext().getString(R.string.network_error));
        errorDialog = createErrorDialog(activity);
    }

    /**
     * Shows the dialog at once and returns it. The key listener returns false for every key, so
     * default handling applies, and setCancelable(false) keeps Back from closing it.
     */
    public MyDialog createLoadingDialog(Activity context) {
        MyDialog dialog = new MyDialog(context, R.style.AlertActivity_AlertStyle_2);
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {

                }

                return false;
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Also stops the loading animation before dismissing; the null check covers the case where
     * startCapture took the offline branch.
     */
    @Override
    public void onComplete() {
        if (loadingDialog != null) {
            loadingDialog.stopAnimation();
            loadingDialog.dismiss();
        }
    }

    /**
     * show() runs before the window is sized and filled. The width is 80% of the screen width and
     * the height a fifth of the screen height; for example, a 1080x1920 screen gives 864x384. The
     * first, non-repeated Back press dismisses the dialog and finishes the activity.
     */
    public Dialog createQrCodeDialog(final Activity context, String qrCode) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    activity.finish();
                }

                return false;
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int[] screeSize = UIUtils.getScreenSize();
        wl.width = (int) (screeSize[0] * 0.8);
        wl.height = screeSize[1] / 5;

        window.setAttributes(wl);
        window.setContentView(R.layout.layout_dialog_scanl);

        // Shows the scanned text, and routes the cancel and copy buttons to this presenter's
        // onClick.
        TextView textView = (TextView) window.findViewById(R.id.tv_qrcode);
        textView.setText(qrCode);
        window.findViewById(R.id.tv_cancel).setOnClickListener(this);
        window.findViewById(R.id.tv_copy).setOnClickListener(this);
        return dialog;
    }

    /**
     * Uses the same sizing and Back handling as the QR dialog, with the error layout; its single
     * button reaches onClick as tv_determine.
     */
    public Dialog createErrorDialog(final Activity context) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                    activity.finish();
                }

                return false;
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int[] screeSize = UIUtils.getScreenSize();
        wl.width = (int) (screeSize[0] * 0.8);
        wl.height = screeSize[1] / 5;

        window.setAttributes(wl);
        window.setContentView(R.layout.layout_dialog_scanl_error);
        window.findViewById(R.id.tv_determine).setOnClickListener(this);
        return dialog;
    }

    /**
     * Checks each dialog for null and for isShowing, so it can be called whichever dialogs were
     * created; the loading dialog also has its animation stopped.
     */
    public void dismissDialogs() {
        if (errorDialog != null) {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
        }
        if (qrCodeDialog != null) {
            if (qrCodeDialog.isShowing()) {
                qrCodeDialog.dismiss();
            }
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.stopAnimation();
                loadingDialog.dismiss();
            }
        }
    }
}
