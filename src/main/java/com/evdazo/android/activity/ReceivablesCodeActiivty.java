/*
 * Screen that shows a receive-payment QR code. onCreate binds the views and creates a
 * ReceivablesCodePresenter, which also handles clicks on the set-amount text. It then closes the
 * screen with a toast when UserInfo reports the ID card flag as false. When an Intent comes back
 * with "QRCode" and "Money" extras, onActivityResult draws the code into the image view and
 * replaces the amount hint with the amount row. showCode and the getters form the
 * ReceivablesCodeView side that the presenter drives.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.camera.encode.EncodingHandler;
import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.bean.UserInfo;
import com.evdazo.android.logical.ReceivablesCodeBusiness;
import com.evdazo.android.presenter.ReceivablesCodePresenter;
import com.evdazo.android.util.ToastHandler;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.ReceivablesCodeView;

import java.io.UnsupportedEncodingException;

/**
 * 收款码界面
 */
public class ReceivablesCodeActiivty extends BaseActivity implements ReceivablesCodeView{
	/**
	 * 二维码
	 */
	private ImageView qrCodeImage;
	/**
	 * 币种
	 */
	private TextView coinTypeText;
	/**
	 * 币值
	 */
	private TextView moneyNumberText;
	/**
	 * 填写金额
	 */
	private TextView setMoneyButton;
	/**
	 * 数值提示
	 */
	private TextView setMoneyHintText;
	/**
	 * 填写金额的布局
	 */
	private View moneyLayout;
	/**
	 * The presenter seen through its business interface. It doubles as the OnClickListener for the
	 * set-amount text, so it has to exist before initListeners runs.
	 */
	private ReceivablesCodeBusiness business;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_receivables_code);
		initTitleBar();
		initViews();
		// Assigned before initData and initListeners, because initListeners hands this field to
		// setOnClickListener and would pass null if the order were swapped.
		business= new ReceivablesCodePresenter(this);
		initData();
		initListeners();
	}

	/**
	 * 生成二维码
	 */
	private Bitmap createQrCode(String content,int width){
		// Encodes content into a bitmap sized from width and shows it in the image view. If
		// encoding throws, the stack trace is printed, the image is left as it was and null is
		// returned.
		Bitmap bitmap = null;
		try {
			bitmap = EncodingHandler.createQRCode(content, width);
			qrCodeImage.setImageBitmap(bitmap);

		} catch (WriterException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return bitmap;

	}

	private void initListeners() {
		setMoneyButton.setOnClickListener(business);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * When the ID card flag from UserInfo is false, the real-name hint is shown as a long toast
	 * and finish is requested.
	 */
	private void initData() {
		titleText.setText(UIUtils.getString(R.string.receivables));
		if(!UserInfo.getIsvisibleidcard()){
			ToastHandler.showLongToast(UIUtils.getString(R.string.realname_authentication_hint));
			this.finish();
		}
	}


	private void initViews() {
		qrCodeImage = (ImageView) findViewById(R.id.iv_qr_code);
		coinTypeText = (TextView) findViewById(R.id.tv_coin_type);
		moneyNumberText = (TextView) findViewById(R.id.tv_money_number);
		setMoneyButton = (TextView) findViewById(R.id.tv_set_money);
		setMoneyHintText = (TextView) findViewById(R.id.tv_set_money_hint);
		moneyLayout = findViewById(R.id.ll_show_money);
	}

	@Override
	public void showCode(String qrcode) {
		// The code size is the image view's current width, which getWidth reports as 0 before the
		// view has been laid out.
		createQrCode(qrcode, qrCodeImage.getWidth());
	}

	@Override
	public ImageView getCodeImage() {
		return qrCodeImage;
	}

	@Override
	public TextView getCoinTypeText() {
		return coinTypeText;
	}

	@Override
	public TextView getAmountText() {
		return moneyNumberText;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned Intent is treated as the amount result, whatever the requestCode or
		// resultCode. A result with no Intent changes nothing on screen.
		if(data != null){
			String qrCode = data.getStringExtra("QRCode");
			String number = data.getStringExtra("Money");
			showCode(qrCode);
			// The amount row is shown and the hint is set INVISIBLE, which keeps its space in the
			// layout, so the screen matches the amount now encoded in the code.
			moneyLayout.setVisibility(View.VISIBLE);
			moneyNumberText.setText(number);
			setMoneyHintText.setVisibility(View.INVISIBLE);
		}
	}
}
