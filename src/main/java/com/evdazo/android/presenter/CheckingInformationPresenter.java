/*
 * Runs the transfer confirmation screen, from showing the payee to sending the payment. The
 * constructor binds the views, then reads the Intent to fill in the payee's avatar, id and name,
 * and can lock the amount. A click on the transfer button checks verification and the amount,
 * shows the loading dialog and sends an IMEI check. A passing check opens a six-digit password
 * dialog with its own keyboard, and the sixth digit calls pay after a short delay. pay picks the
 * QR-scan or the phone-search request from flag, and the payment callbacks hide the loading dialog
 * or close the activity.
 */
package com.evdazo.android.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.evdazo.android.R;
import com.evdazo.android.bean.CaptureBean;
import com.evdazo.android.bean.NoDataBean;
import com.evdazo.android.bean.PaymentBean;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.dialog.Loading;
import com.evdazo.android.listener.PaymentListener;
import com.evdazo.android.logical.CheckingInformationBusiness;
import com.evdazo.android.model.PaymentRequest;
import com.evdazo.android.model.TransactionCheckImeiRequest;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.CheckingInformationView;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives the results of both requests it starts: the onPayment callbacks for the payment and the
 * generic onSuccess, onError and onComplete for the IMEI check. It also handles clicks from the
 * view.
 */
public class CheckingInformationPresenter implements PaymentListener, CheckingInformationBusiness {
    private final CheckingInformationView view;//控制界面
    private final Context context;//上下文
    private final Activity activity;//Activity

    private TextView nicknameView;//昵称文本框
    private EditText amountInput;//金额输入框
    private ImageView headImageView;//头像图片
    private TextView idView;//id文本框
    private Loading loading;//加载对话框

    /**
     * Compared with CapturePresenter's simple class name: a match selects the QR-scan path and
     * anything else the phone-search path, both in loadIntentData and in pay.
     */
    private String flag;//标志
    /**
     * Set only on the QR-scan path and sent as collectnumbercode.
     */
    private String qrCode;//扫描获取的码
    /**
     * Captured when the transfer button is clicked and read later by pay, so edits made to the
     * field after the click are not sent.
     */
    private String amount;//转账输入金额

    /**
     * Payee data taken from the Intent; its data field supplies the id, username, order number and
     * display values.
     */
    private CaptureBean captureBean;//二维码解析后返回的实体
    /**
     * Copied from captureBean.data.isvisibleidcard; while false, the transfer button only shows a
     * hint.
     */
    private boolean idCardVisible;//是否认证
    /**
     * Set only on the phone-search path.
     */
    private String phone;//手机号

    /**
     * bindViews must run before loadIntentData, because loadIntentData writes into the bound views
     * and creates the loading dialog that later callbacks use.
     */
    public CheckingInformationPresenter(CheckingInformationView view) {
        this.view = view;
        this.activity = view.getActivity();
        this.context = UIUtils.getContext();

        bindViews();

        loadIntentData();
    }

    /**
     * 显示密码对话框
     */
    private void showPasswordDialog(Activity activity) {
        // Non-cancelable, so it closes only through the back key, the close icon or a completed
        // password.
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertActivity_AlertStyle).create();
        dialog.setCancelable(false);
        // Dismisses on the first back press (repeat count 0) and returns false, so the key event
        // is not consumed.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });

        // The window is configured after show(): its content becomes the password layout, at full
        // screen width and pinned to the bottom.
        dialog.show();

        final Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimDialog);
        window.setContentView(R.layout.layout_pay_password);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = UIUtils.getScreenSize()[0];
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        // The six fields show the digits in order; whether each is empty is the state the keyboard
        // uses to find the next slot to fill or clear.
        final TextView pwd_1 = (TextView) window.findViewById(R.id.psd_1);
        final TextView pwd_2 = (TextView) window.findViewById(R.id.psd_2);
        final TextView pwd_3 = (TextView) window.findViewById(R.id.psd_3);
        final TextView pwd_4 = (TextView) window.findViewById(R.id.psd_4);
        final TextView pwd_5 = (TextView) window.findViewById(R.id.psd_5);
        final TextView pwd_6 = (TextView) window.findViewById(R.id.psd_6);

        window.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //自定义密码键盘
        KeyboardView keyboardView = (KeyboardView) window.findViewById(R.id.keyboard_view);
        // Kept in step with the six fields; each slot is set or cleared together with its field.
        final String[] digits = new String[6];
        Keyboard keyboard = new Keyboard(UIUtils.getContext(), R.xml.layout_keyboar);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Delete clears the last filled slot, scanning from the sixth field back to the
                // first. With all fields empty it does nothing.
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    //点击删除按钮
                    if (!TextUtils.isEmpty(pwd_6.getText())) {
                        pwd_6.setText("");
                        digits[5] = null;
                    } else if (!TextUtils.isEmpty(pwd_5.getText())) {
                        pwd_5.setText("");
                        digits[4] = null;
                    } else if (!TextUtils.isEmpty(pwd_4.getText())) {
                        pwd_4.setText("");
                        digits[3] = null;
                    } else if (!TextUtils.isEmpty(pwd_3.getText())) {
                        pwd_3.setText("");
                        digits[2] = null;
                    } else if (!TextUtils.isEmpty(pwd_2.getText())) {
                        pwd_2.setText("");
                        digits[1] = null;
                    } else if (!TextUtils.isEmpty(pwd_1.getText())) {
                        pwd_1.setText("");
                        digits[0] = null;
                    }
                } else if (primaryCode != 1111) {
                    //点击数字按钮
                    String codeStr = Character.toString((char) primaryCode);
                    if (TextUtils.isEmpty(pwd_1.getText())) {
                        pwd_1.setText(codeStr);
                        digits[0] = codeStr;
                    } else if (TextUtils.isEmpty(pwd_2.getText())) {
                        pwd_2.setText(codeStr);
                        digits[1] = codeStr;
                    } else if (TextUtils.isEmpty(pwd_3.getText())) {
                        pwd_3.setText(codeStr);
                        digits[2] = codeStr;
                    } else if (TextUtils.isEmpty(pwd_4.getText())) {
                        pwd_4.setText(codeStr);
                        digits[3] = codeStr;
                    } else if (TextUtils.isEmpty(pwd_5.getText())) {
                        pwd_5.setText(codeStr);
                        digits[4] = codeStr;
                    } else if (TextUtils.isEmpty(pwd_6.getText())) {
                        pwd_6.setText(codeStr);
                        digits[5] = codeStr;
                        // Filling the sixth slot joins all six digits, e.g. 1,2,3,4,5,6 gives
                        // "123456". Every earlier slot is non-null because the slots fill in
                        // order.
                        final StringBuffer password = new StringBuffer();
                        for (int i = 0; i < digits.length; i++) {
                            password.append(digits[i]);
                        }
                        // The password is captured before the 500 ms delay, so a delete pressed
                        // during the delay does not change what gets paid.
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                loading.show();

                                dialog.dismiss();
                                //输入密码后进行支付
                                pay(password.toString());
                            }
                        };
                        UIUtils.postDelayed(runnable, 500);
                    }
                }
            }

            @Override
            public void onPress(int primaryCode) {

            }

            @Override
            public void onRelease(int primaryCode) {

            }

            @Override
            public void onText(CharSequence text) {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void swipeUp() {

            }
        });
    }

    /**
     * 转账支付
     *
     * @param password 支付密码
     */
    private void pay(String password) {
        // Both paths send payuserid, paymoney, ordernumber and paypwd. The scan path adds
        // collectuserid and collectnumbercode and calls requestPayment; the other adds
        // collectusername and calls requestTransferAccountsConfirm. Results come back to this
        // presenter's onPayment callbacks.
        Map<String, Object> params = new HashMap<>();
        PaymentRequest paymentRequest = new PaymentRequest(this);
        if (flag.equals(CapturePresenter.class.getSimpleName())) {
            //扫码跳转到此页面上的转账支付
            params.put("payuserid", UserInfo.getId());
            params.put("collectuserid", captureBean.data.id);
            params.put("paypwd", password);
            params.put("paymoney", amount);
            params.put("collectnumbercode", qrCode);
            params.put("ordernumber", captureBean.data.ordernumber);

            paymentRequest.requestPayment(params);
        } else {
            //搜索手机号码跳转到此页面上的转账支付
            params.put("payuserid", UserInfo.getId());
            params.put("paymoney", amount);
            params.put("collectusername", captureBean.data.username);
            params.put("ordernumber", captureBean.data.ordernumber);
            params.put("paypwd", password);

            paymentRequest.requestTransferAccountsConfirm(params);
        }
    }

    /**
     * 加载界面传递的数据
     */
    private void loadIntentData() {
        // flag is read first because it chooses which extra to read here and which request pay
        // sends.
        Intent intent = activity.getIntent();
        flag = intent.getStringExtra("flag");
        if (flag.equals(CapturePresenter.class.getSimpleName())) {
            //扫码跳转到此页面
            qrCode = intent.getStringExtra("QRCode");
        } else {
            //搜索手机号码跳转到此页面
            phone = intent.getStringExtra("phone");
        }
        // The CaptureBean extra is keyed by its simple class name.
        captureBean = intent.getParcelableExtra(CaptureBean.class.getSimpleName());

        idCardVisible = captureBean.data.isvisibleidcard;
        String headimg = captureBean.data.headimg;
        if (!TextUtils.isEmpty(headimg)) {
            // A placeholder shows while the avatar loads and if loading fails. The path's first
            // character is dropped before it is appended to the server base, e.g. "/img/a.png"
            // becomes "img/a.png".
            DisplayImageOptions options = UIUtils.getDisplayImageOptionsBuilder().showImageOnLoading(R.mipmap.login_head_portrait)
                    .showImageOnFail(R.mipmap.login_head_portrait)
                    .build();
            UIUtils.getImageLoader().displayImage("http://app.wallet.example:8080/" + headimg.substring(1, headimg.length()), headImageView, options);
        }
        idView.setText("Id:" + captureBean.data.id);
        nicknameView.setText(captureBean.data.nickname + "(" + captureBean.data.realname + ")" + "付款");

        // With collectcodetype 2, the amount comes from collectcodemoney and the field is made
        // unfocusable so the user cannot edit it; any other type leaves the field editable.
        int collectcodetype = captureBean.data.collectcodetype;
        if (collectcodetype == 2) {
            amountInput.setFocusable(false);
            amountInput.setFocusableInTouchMode(false);
            amountInput.setText(String.valueOf(captureBean.data.collectcodemoney));
        }

        // Created here, after the views are filled; onClick, the password runnable and the
        // callbacks all show or dismiss it.
        loading = new Loading(activity);
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        nicknameView = view.getNameText();
        amountInput = view.getAmountInput();
        headImageView = view.getAvatarImage();
        idView = view.getIdText();
    }

    /**
     * 检查IMEI
     */
    private void checkImei() {
        // Sends the user id and the device IMEI. onClick has already shown the loading dialog, and
        // the result arrives in onSuccess, onError or onComplete.
        String imei = UIUtils.getImei(context);
        Map<String, Object> params = new HashMap<>();
        params.put("userid", UserInfo.getId());
        params.put("imei", imei);

        TransactionCheckImeiRequest transactionCheckImeiRequest = new TransactionCheckImeiRequest(this);
        transactionCheckImeiRequest.requestTransactionCheckImei(params);
    }

    /**
     * Closes the loading dialog once the payment request is done.
     */
    @Override
    public void onPaymentDone() {
        //支付请求完成
        loading.dismiss();
    }

    /**
     * Code 1 opens the password dialog, and any other code shows the server message. The loading
     * dialog is closed by onComplete or onError, not here.
     */
    @Override
    public <T> void onSuccess(T t) {
        //检查IMEI接口成功
        if (t != null) {
            NoDataBean noDataBean = (NoDataBean) t;
            if (noDataBean.code == 1) {
                //验证通过,显示输入支付密码对话框
                showPasswordDialog(activity);
            } else {
                //验证失败
                ToastHandler.showLongToast(noDataBean.msg);
            }
        } else {
            //接口返回数据异常
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onError(Throwable throwable) {
        //检查IMEI接口失败
        loading.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    /**
     * Code 1 shows the message and finishes the activity; any other code shows the message and
     * stays on the screen so the user can try again.
     */
    @Override
    public <T> void onPaymentSuccess(T t) {
        //转账支付接口访问成功
        if (t != null) {
            PaymentBean paymentBean = (PaymentBean) t;
            if (paymentBean.code == 1) {
                ToastHandler.showLongToast(paymentBean.msg);
                //余额由首页在refreshData()（onResume）时重新加载
                activity.finish();
            } else {
                ToastHandler.showLongToast(paymentBean.msg);
            }
        } else {
            ToastHandler.showToast(UIUtils.getString(R.string.data_error));
        }
    }

    @Override
    public void onPaymentFailed(Throwable throwable) {
        //转账支付接口异常
        loading.dismiss();
        ToastHandler.showToast(UIUtils.getString(R.string.network_error));
    }

    @Override
    public void onComplete() {
        //网络请求请求完成
        loading.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: verification, then a non-empty amount, then a digit being
        // present and the value being positive. Only an amount that passes all of them shows the
        // loading dialog and starts the IMEI check.
        switch (v.getId()) {
            case R.id.tv_transfer_accounts:
                //转账按钮
                if (!idCardVisible) {
                    //未认证
                    ToastHandler.showLongToast(UIUtils.getString(R.string.transfer_accounts_hint));
                } else {
                    amount = amountInput.getText().toString().trim();
                    if (TextUtils.isEmpty(amount)) {
                        ToastHandler.showToast(UIUtils.getString(R.string.transfer_accounts_number));
                    } else if (!amount.matches(".*\\d.*") || Float.parseFloat(amount) <= 0) {
                        //没有数字（单独的"."）或不大于0
                        ToastHandler.showToast(UIUtils.getString(R.string.transfer_accounts_meoney));
                    } else {
                        //认证后
                        loading.show();
                        checkImei();
                    }
                }
                break;
        }
    }
}
