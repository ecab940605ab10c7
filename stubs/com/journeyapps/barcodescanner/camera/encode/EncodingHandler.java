// Stand-in for com.journeyapps.barcodescanner.camera.encode.EncodingHandler (a helper class that came with the
// app's scanner library, which no registry serves): draws codes as Bitmaps with zxing core.
// createQRCode(content, size) is a QR code, createBarCode(content, width, height) a CODE_128 barcode.
package com.journeyapps.barcodescanner.camera.encode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.UnsupportedEncodingException;
import java.util.EnumMap;
import java.util.Map;

public class EncodingHandler {

    /** A square QR code of the given size in pixels, the content in UTF-8. */
    public static Bitmap createQRCode(String content, int size) throws WriterException, UnsupportedEncodingException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints));
    }

    /** A CODE_128 barcode of the given size in pixels. */
    public static Bitmap createBarCode(String content, Integer width, Integer height) throws WriterException {
        return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height));
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
