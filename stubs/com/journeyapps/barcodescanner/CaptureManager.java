// Stand-in for com.journeyapps.barcodescanner.CaptureManager (zxing-android-embedded, with the 3-argument
// constructor the app calls, which no registry serves): drives the DecoratedBarcodeView through the
// activity's lifecycle and hands a decoded text to the ScanResultListener. Without the camera permission
// it asks for it once, as a camera app does.
package com.journeyapps.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class CaptureManager {

    private static final int CAMERA_PERMISSION_REQUEST = 250;

    private final Activity activity;
    private final DecoratedBarcodeView barcodeView;
    private final ScanResultListener listener;
    private boolean askedPermission;

    public CaptureManager(Activity activity, DecoratedBarcodeView barcodeView, ScanResultListener listener) {
        this.activity = activity;
        this.barcodeView = barcodeView;
        this.listener = listener;
    }

    /** The app's intent carries no scan options, so there is nothing to read. */
    public void initializeFromIntent(Intent intent, Bundle savedInstanceState) {
    }

    /** The next code the camera sees goes to the listener. */
    public void decode() {
        barcodeView.decodeSingle(listener);
    }

    /** Opens the camera, or asks once for the camera permission when it is missing. */
    public void onResume() {
        if (Build.VERSION.SDK_INT < 23
                || activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        } else if (!askedPermission) {
            askedPermission = true;
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    /** Closes the camera while the activity is paused. */
    public void onPause() {
        barcodeView.pause();
    }

    /** Closes the camera when the activity ends. */
    public void onDestroy() {
        barcodeView.pause();
    }

    /** Opens the camera once the camera permission has been granted. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A refusal does nothing here; the library's CaptureManager instead closes the activity
        // when the camera permission is denied.
        if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume();
        }
    }

    /** No state is kept across a re-creation. */
    public void onSaveInstanceState(Bundle outState) {
    }
}
