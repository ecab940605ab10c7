// Stand-in for com.isseiaoki.simplecropview.CropImageView (SimpleCropView, not served by a registry the build
// uses): an image view that loads a picture from a Uri, shows a crop frame of the chosen shape centred on it,
// turns the picture by 90 degrees, and crops the frame, scales it to the output size and saves it to a Uri,
// with Bitmap. startLoad(uri, loadCallback) loads the picture, rotateImage(degrees)
// turns it, startCrop(saveUri, cropCallback, saveCallback) crops and saves it. The frame stays centred
// (it is not dragged by hand), so the handle and guide modes are kept only.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {

    public enum ShowMode {
        SHOW_ALWAYS, NOT_SHOW
    }

    public enum CropMode {
        SQUARE, RATIO_4_3, CIRCLE_SQUARE
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        private final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private CropMode cropMode = CropMode.SQUARE;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int minFrameSizeInDp;
    private int outputWidth;
    private int outputHeight;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Reads the picture at the Uri and shows it. */
    public void startLoad(Uri uri, LoadCallback callback) {
        // This reads and decodes on the calling thread and never calls the callback. The library
        // loads on a background thread and reports through the callback.
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri)) {
            Bitmap loaded = BitmapFactory.decodeStream(in);
            if (loaded != null) {
                setBitmap(loaded);
            }
        } catch (IOException | RuntimeException e) {
            // the view keeps what it showed
        }
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    /**
     * This is kept only, since the frame here is always the largest centred one. The library stops
     * the user dragging the frame smaller than this.
     */
    public void setMinFrameSizeInDp(int sizeInDp) {
        minFrameSizeInDp = sizeInDp;
    }

    public void setOutputWidth(int width) {
        outputWidth = width;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
    }

    /** Turns the picture by the given degrees. */
    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.degrees);
        setBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** Crops the frame, hands the picture to cropCallback, saves it to saveUri and reports that. */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        // This crops and saves on the calling thread, while the library does both on a background
        // thread.
        if (bitmap == null) {
            if (cropCallback != null) {
                cropCallback.onError();
            }
            return;
        }
        Rect frame = frame(bitmap.getWidth(), bitmap.getHeight());
        Bitmap cropped = Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
        if (outputWidth > 0 || outputHeight > 0) {
            int width = outputWidth > 0 ? outputWidth : Math.round(outputHeight * frame.width() / (float) frame.height());
            int height = outputHeight > 0 ? outputHeight : Math.round(outputWidth * frame.height() / (float) frame.width());
            cropped = Bitmap.createScaledBitmap(cropped, width, height, true);
        }
        if (cropCallback != null) {
            cropCallback.onSuccess(cropped);
        }
        try (OutputStream out = "file".equals(saveUri.getScheme()) ? new FileOutputStream(new File(saveUri.getPath()))
                : getContext().getContentResolver().openOutputStream(saveUri)) {
            if (!cropped.compress(compressFormat, 100, out)) {
                throw new IOException("not compressed");
            }
        } catch (IOException | RuntimeException e) {
            if (saveCallback != null) {
                saveCallback.onError();
            }
            return;
        }
        if (saveCallback != null) {
            saveCallback.onSuccess(saveUri);
        }
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
    }

    /** The largest frame of the crop mode's shape centred on a picture of the given size. */
    private Rect frame(int width, int height) {
        float ratio = cropMode == CropMode.RATIO_4_3 ? 4f / 3f : 1f;
        int frameWidth = Math.min(width, Math.round(height * ratio));
        int frameHeight = Math.min(height, Math.round(frameWidth / ratio));
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        return new Rect(left, top, left + frameWidth, top + frameHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF shown = new RectF(frame(bitmap.getWidth(), bitmap.getHeight()));
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(shown, framePaint);
        if (cropMode == CropMode.CIRCLE_SQUARE) {
            canvas.drawOval(shown, framePaint);
        }
    }
}
