/*
 * Shows a payment code as text, as a QR code and as a barcode, and blocks screen capture of the
 * window. A PaymentCodePresenter created in onCreate receives refresh-icon clicks and delivers a
 * code string through showCode, which draws both images at the views' current sizes. If
 * UserInfo.getIsvisibleidcard() is false, a toast is shown and the screen closes.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.camera.encode.EncodingHandler;
import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.logical.PaymentCodeBusiness;
import com.evdazo.android.presenter.PaymentCodePresenter;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.PaymentCodeView;

import java.io.UnsupportedEncodingException;

public class PaymentCodeActivity extends BaseActivity implements PaymentCodeView {

    private ImageView barCodeImage;
    private TextView barCodeText;
    private ImageView qrCodeImage;
    private ImageView refreshImage;
    private PaymentCodeBusiness paymentCodeBusiness;

    /**
     * 生成二维码
     */
    private Bitmap createQrCode(String content, int width) {
        Bitmap qrCode = null;
        try {
            // The bitmap is set on qrCodeImage here, and showCode does not use the return value.
            // On a WriterException or an encoding failure, the image keeps its previous content.
            qrCode = EncodingHandler.createQRCode(content, width);
            qrCodeImage.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return qrCode;
    }

    /**
     * 生成一维码
     */
    private Bitmap createBarCode(String content, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = EncodingHandler.createBarCode(content, width, height);
            barCodeImage.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(PaymentCodeActivity.this, "输入的内容条形码不支持！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return bitmap;
    }

    private void bindListeners() {
        // Refresh clicks go to the presenter, so paymentCodeBusiness must be assigned before this
        // runs.
        refreshImage.setOnClickListener(paymentCodeBusiness);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupTitle() {
        titleText.setText(UIUtils.getString(R.string.payment_code));
        // finish() only schedules the close, so onCreate still goes on to create the presenter and
        // bind listeners after this.
        if (!UserInfo.getIsvisibleidcard()) {
            ToastHandler.showLongToast(UIUtils.getString(R.string.realname_authentication_hint));
            finish();
        }
    }

    private void initViews() {
        barCodeImage = (ImageView) findViewById(R.id.iv_bar_code);
        barCodeText = (TextView) findViewById(R.id.tv_bar_code_text);
        qrCodeImage = (ImageView) findViewById(R.id.iv_qr_code);
        refreshImage = (ImageView) findViewById(R.id.iv_refresh);
    }

    @Override
    public void showCode(String payUrl) {
        // Sizes are read at call time, and they are 0 before the views are laid out. showCode must
        // therefore be called after layout for the images to get a usable size.
        int barCodeImageWidth = barCodeImage.getWidth();
        int barCodeImageHeight = barCodeImage.getHeight();
        int qrCodeImageWidth = qrCodeImage.getWidth();
        // The same string fills the text, the QR code and the barcode.
        barCodeText.setText(payUrl);
        createQrCode(payUrl, qrCodeImageWidth);
        createBarCode(payUrl, barCodeImageWidth, barCodeImageHeight);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public TextView getCodeText() {
        return barCodeText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE keeps the payment code out of screenshots and non-secure displays. It is
        // added before super.onCreate and before the content view is set.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);

        initTitleBar();
        initViews();
        setupTitle();
        paymentCodeBusiness = new PaymentCodePresenter(this);
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter requests the code when it is created; cancelRefresh cancels the pending
        // automatic refresh, so none runs after the screen closes.
        paymentCodeBusiness.cancelRefresh();
    }

}
