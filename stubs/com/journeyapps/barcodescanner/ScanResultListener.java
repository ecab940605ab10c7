// Stand-in for com.journeyapps.barcodescanner.ScanResultListener (the app's variant of the zxing-android-embedded
// scanner, which no registry serves in this form): receives the decoded text.
package com.journeyapps.barcodescanner;

public interface ScanResultListener {
    void onScanResult(String result);
}
