/*
 * Lets the user crop an image into a small JPEG and returns the result to the caller. It loads an
 * optional URI passed in the "Uri" extra, lets the user pick another image, rotate it and switch
 * crop modes, and on Done crops into a fixed cache file. When saving succeeds, the output URI goes
 * back in the starting intent as the "camera" extra with result code 101, and the activity
 * finishes.
 */
package com.evdazo.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.Utils;
import com.evdazo.android.R;

import java.io.File;

public class ImageResizerActivity extends Activity implements View.OnClickListener {

    private CropImageView cropImageView;
    private Button cropSquareButton;
    private Button cropRatioButton;
    private Button cropCircleButton;
    private ImageButton pickImageButton;
    private ImageButton rotateLeftButton;
    private ImageButton rotateRightButton;
    private ImageButton doneButton;

    /**
     * Runs after the cropped image is written; this is the only place that ends the activity.
     */
    private final SaveCallback saveCallback = new SaveCallback() {
        @Override
        public void onError() {

        }

        @Override
        public void onSuccess(Uri outputUri) {
            Intent intent = getIntent();
            // The starting intent is reused as the result data, so the caller also gets back any
            // extras it sent, such as "Uri", next to "camera".
            intent.putExtra("camera", outputUri);
            setResult(101, intent);
            finish();
        }
    };
    /**
     * Passed to startCrop together with saveCallback. The cropped bitmap arrives here, while the
     * result sent to the caller comes only from the save step.
     */
    private final CropCallback cropCallback = new CropCallback() {
        @Override
        public void onError() {

        }

        @Override
        public void onSuccess(Bitmap cropped) {

        }

    };

    private void bindClickListeners() {
        cropSquareButton.setOnClickListener(this);
        cropRatioButton.setOnClickListener(this);
        cropCircleButton.setOnClickListener(this);
        pickImageButton.setOnClickListener(this);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    private void setupCropView() {

        // The extra is optional; without it the view holds no image until one is picked.
        Uri uri = getIntent().getParcelableExtra("Uri");
        if (uri != null) {
            cropImageView.startLoad(uri, null);
        }

        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
        // Circle-square is the starting mode, the same one that button_3 restores.
        cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
        cropImageView.setCompressFormat(Bitmap.CompressFormat.JPEG);

        // The frame can't be dragged smaller than 40 dp, and the saved output size is set to 200
        // by 200 pixels.
        cropImageView.setMinFrameSizeInDp(40);
        cropImageView.setOutputWidth(200);
        cropImageView.setOutputHeight(200);
    }

    private void initViews() {
        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        cropSquareButton = (Button) findViewById(R.id.button_1);
        cropRatioButton = (Button) findViewById(R.id.button_2);
        cropCircleButton = (Button) findViewById(R.id.button_3);
        pickImageButton = (ImageButton) findViewById(R.id.buttonPickImage);
        rotateLeftButton = (ImageButton) findViewById(R.id.buttonRotateLeft);
        rotateRightButton = (ImageButton) findViewById(R.id.buttonRotateRight);
        doneButton = (ImageButton) findViewById(R.id.buttonDone);
    }

    public Uri getCroppedFileUri() {
        // The file name in the cache directory is always the same, so each crop overwrites the
        // last one.
        return Uri.fromFile(new File(getCacheDir(), "cropped"));
    }

    // Below API 19 pick via GET_CONTENT (request 10011), otherwise via OPEN_DOCUMENT (request 10012).
    public void pickImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 10011);
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, 10012);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // RESULT_OK is checked before the intent is touched, so a cancelled pick, whose intent may
        // be null, is ignored.
        if (10011 == requestCode && RESULT_OK == resultCode) {
            cropImageView.startLoad(intent.getData(), null);
        } else if (10012 == requestCode && RESULT_OK == resultCode) {
            // Document-picker results go through the library's Utils.ensureUriPermission, which
            // takes the whole result intent and returns the Uri to load.
            cropImageView.startLoad(Utils.ensureUriPermission(getApplicationContext(), intent), null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_1:
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.button_2:
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button_3:
                cropImageView.setCropMode(CropImageView.CropMode.CIRCLE_SQUARE);
                break;
            case R.id.buttonPickImage:
                pickImage();
                break;
            case R.id.buttonRotateLeft:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.buttonDone:
                cropImageView.startCrop(getCroppedFileUri(), cropCallback, saveCallback);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageresizer);
        // initViews must run before setupCropView and bindClickListeners, because both use the
        // looked-up views.
        initViews();
        setupCropView();
        bindClickListeners();
    }
}
