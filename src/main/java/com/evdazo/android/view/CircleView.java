/*
 * Paints a filled blue circle centred in the view, as large as the shorter side allows, and then
 * lets TextView draw its text over it.
 */
package com.evdazo.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆形背景的文字（公告列表里的日期）
 */
public class CircleView extends TextView {
    /**
     * Anti-aliasing smooths the circle's edge; every constructor calls init to set its fill and
     * colour.
     */
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor("#3F9CF0"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //先画圆，再画文字
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // Half the shorter side: an 80x60 view gets radius 30 centred at (40, 30), touching the
        // top and bottom edges but not the sides.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }
}
