// Stand-in for com.journeyapps.barcodescanner.DecoratedBarcodeView (zxing-android-embedded, in the form the app
// calls it, which no registry serves): the camera view. The camera is a device, so this "camera" sees one
// picture: the file whose path the system property scanner.picture names. While resumed and asked to decode,
// it shows the picture, decodes it with zxing core and hands the text to the listener once; with no picture
// (or no code in it) it shows nothing and waits.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class DecoratedBarcodeView extends FrameLayout {

    /** The system property that names the picture the camera sees. */
    public static final String PICTURE_PROPERTY = "scanner.picture";

    private final ImageView preview;
    private ScanResultListener pending;
    private boolean resumed;

    public DecoratedBarcodeView(Context context) {
        this(context, null);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new ImageView(context);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Decodes one code and hands its text to the listener (when the camera is resumed). */
    void decodeSingle(ScanResultListener listener) {
        pending = listener;
        scan();
    }

    /** Opens the camera. */
    void resume() {
        resumed = true;
        scan();
    }

    /** Closes the camera. */
    void pause() {
        resumed = false;
        preview.setImageDrawable(null);
    }

    private void scan() {
        String path = System.getProperty(PICTURE_PROPERTY);
        if (!resumed || pending == null || path == null) {
            return;
        }
        Bitmap picture = BitmapFactory.decodeFile(path);
        if (picture == null) {
            return;
        }
        preview.setImageBitmap(picture);
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Result found;
        try {
            found = new MultiFormatReader().decode(image, hints);
        } catch (ReaderException e) {
            // zxing's detector misses some codes that fill a still picture; read the picture as such a code
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                found = new MultiFormatReader().decode(image, hints);
            } catch (ReaderException notACode) {
                // A picture with no code ends this attempt. Nothing retries until the next
                // resume() or decodeSingle(), unlike the library, which keeps decoding camera
                // frames until one holds a code.
                return;
            }
        }
        final Result result = found;
        final ScanResultListener listener = pending;
        pending = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onScanResult(result.getText());
            }
        });
    }
}
