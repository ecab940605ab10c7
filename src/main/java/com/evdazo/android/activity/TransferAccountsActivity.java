/*
 * Transfer screen where the user types or picks the recipient's phone number. Clicks on the next
 * button go to a TransferAccountsPresenter. The contacts icon opens the system contact picker,
 * going through TransferAccountsActivityPermissionsDispatcher on API 23 and later. When the picker
 * returns, getContactInfo reads the chosen contact's name and first phone number. The number, with
 * spaces removed, goes into the phone field with the cursor at its end, and permission results are
 * forwarded to the dispatcher, which opens the picker once access is granted.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.evdazo.android.R;
import com.evdazo.android.base.BaseActivity;
import com.evdazo.android.logical.TransferAccountsBusiness;
import com.evdazo.android.presenter.TransferAccountsPresenter;
import com.evdazo.android.util.UIUtils;
import com.evdazo.android.viewinterface.TransferAccountsView;

/**
 * 转账界面
 */
public class TransferAccountsActivity extends BaseActivity implements TransferAccountsView{
	/**
	 * 转账手机号
	 */
	private EditText mobilePhoneEdit;
	/**
	 * 下一步
	 */
	private Button nextButton;
	/**
	 * 联系人
	 */
	private ImageView contactsImage;
	/**
	 * Presenter for the next button. It is created before initListeners, which passes it to
	 * setOnClickListener.
	 */
	private TransferAccountsBusiness business;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_accounts);
		initTitleBar();
		initViews();
		initData();
		business= new TransferAccountsPresenter(this);
		initListeners();
	}

	private void initListeners() {
		nextButton.setOnClickListener(business);
		contactsImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Below API 23 the contact picker opens at once. From API 23 on, it opens only after
				// the permission check.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					// Opens the picker at once when both permissions are already held. Otherwise
					// it requests them and waits for onRequestPermissionsResult.
					TransferAccountsActivityPermissionsDispatcher.requestContactsPermissionWithCheck(TransferAccountsActivity.this);
				} else {
					pickContact();
				}
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {
		titleText.setText(UIUtils.getString(R.string.transfer_accounts));
	}

	private void initViews() {
		mobilePhoneEdit = (EditText) findViewById(R.id.et_mobil_phone);
		nextButton = (Button) findViewById(R.id.bt_next);
		contactsImage = (ImageView) findViewById(R.id.iv_contacts);
	}

	/**
	 * 选择联系人
	 */
	@Override
	public void pickContact() {
		Uri uri = Uri.parse("content://contacts/people");
		// Request code 0 is not checked in onActivityResult, which treats any returned Intent as a
		// picked contact.
		startActivityForResult(new Intent(Intent.ACTION_PICK, uri), 0);
	}

	@Override
	public EditText getPhoneInput() {
		return mobilePhoneEdit;
	}

	/**
	 * 获取联系人信息，查询失败时返回null
	 */
	private String[] getContactInfo(Uri uri) {
		// Stays null when the contact query returns no cursor, and null is then returned.
		String[] result = null;
		// Slot 0 holds the display name and slot 1 the first phone number found. Slot 1 stays null
		// for a contact that has no phone row.
		String contactInfo[] = new String[2];
		ContentResolver cr = getContentResolver();
		// 这是database查询方法
		Cursor cur = cr.query(uri, null, null, null, null);
		if (cur != null) {
			cur.moveToFirst();// 这个方法只能用来游标移到第一个位置
			String username = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			contactInfo[0] = username;
			String contactId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
			// 查找此联系人的phone表
			Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
			// The contact's _ID selects its rows in the phone data table, and only the first
			// matching row is read.
			if (phone != null && phone.moveToFirst()) {
				String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				contactInfo[1] = phoneNumber;
			}
			phone.close();
			cur.close();
			result = contactInfo;
		}

		return result;

	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data, and contacts without a phone number, are ignored.
		if (data != null) {
			Uri uri = data.getData();
			String contactInfo[] = getContactInfo(uri);
			String phoneNum = contactInfo[1]; // 联系人的手机号
			if (phoneNum == null) {
				return;
			}
			// Strips spaces stored in the number, so "123 456 7890" becomes "1234567890" before it
			// reaches the field.
			phoneNum = phoneNum.replace(" ", "");
			mobilePhoneEdit.setText(phoneNum);
			// Places the cursor after the last digit so further typing appends to the number.
			mobilePhoneEdit.setSelection(phoneNum.length());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards every permission result. The dispatcher acts only on its own request code and
		// ignores the rest.
		TransferAccountsActivityPermissionsDispatcher.handlePermissionResult(this,requestCode, grantResults);
	}
}
