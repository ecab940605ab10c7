/*
 * Runs a barcode-scanning screen on a plain Activity rather than BaseActivity. A CaptureManager
 * from the scanner library drives the barcode view and receives this activity's lifecycle,
 * permission and saved-state callbacks. Each decoded text is handed to a presenter. onCreate
 * starts decoding before it creates the presenter, and onDestroy shuts the manager down before
 * asking the presenter to dismiss its dialogs.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ScanResultListener;
import com.evdazo.android.R;
import com.evdazo.android.presenter.CapturePresenter;
import com.evdazo.android.viewinterface.CaptureView;

public class CaptureActivity extends Activity implements ScanResultListener, CaptureView {

    private CaptureManager captureManager;
    private CapturePresenter presenter;
    private DecoratedBarcodeView barcodeView;

    /**
     * Protected so a subclass can swap the layout; the content view has to be set before the
     * barcode view is looked up.
     */
    protected DecoratedBarcodeView initBarcodeView() {
        setContentView(R.layout.zxing_capture);
        return (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
    }

    // Receives the decoded scan text and hands it to the presenter.
    @Override
    public void onScanResult(String result) {
        presenter.startCapture(result);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        barcodeView = initBarcodeView();
        // This activity is passed as the ScanResultListener, so decoded results arrive in
        // onScanResult(String).
        captureManager = new CaptureManager(this, barcodeView, this);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();

        // onScanResult(String) uses this field, so results are expected only after this assignment.
        presenter = new CapturePresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
        presenter.dismissDialogs();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key press first. Only if it returns false does the default
        // Activity handling run, so keys it consumes never reach super.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the manager sees permission results here; super is not called.
        captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager adds its own state to the same bundle that initializeFromIntent reads back
        // in onCreate.
        captureManager.onSaveInstanceState(outState);
    }
}
