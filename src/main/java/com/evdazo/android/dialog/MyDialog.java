/*
 * Shows a frame animation from the layout's image. onCreate binds the image's drawable, which must
 * be an AnimationDrawable or the cast fails; the animation starts when the window focus changes
 * and stopAnimation ends it.
 */
package com.evdazo.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.evdazo.android.R;

/**
 * 提示动画
 */
public class MyDialog extends Dialog {
    //动画图片
    private ImageView safetyImage;
    //动画
    private AnimationDrawable safetyAnimation;

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void initAnimation() {
        safetyImage = findViewById(R.id.iv_safety);
        safetyAnimation = (AnimationDrawable) safetyImage.getDrawable();
    }

    public void stopAnimation() {
        if (safetyAnimation != null)
            safetyAnimation.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_safety);
        initAnimation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Starts on every focus change, gained or lost, since hasFocus is not checked.
        safetyAnimation.start();
    }
}
