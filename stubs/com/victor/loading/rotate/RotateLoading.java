// Stand-in for com.victor.loading.rotate.RotateLoading (the RotateLoading spinner library, not served by any
// registry): a view that draws a turning arc while started. Members as the app's Loading dialog calls them:
// start(), stop() and isStart().
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean started;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setVisibility(INVISIBLE);
    }

    /** Shows the spinner and starts turning it. */
    public void start() {
        started = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    /** Stops the spinner and hides it. */
    public void stop() {
        started = false;
        // Hides at once, while the library's stop() first shrinks the spinner in an animation.
        setVisibility(INVISIBLE);
    }

    /** Whether the spinner is turning. */
    public boolean isStart() {
        return started;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float angle = (SystemClock.uptimeMillis() % 1000) * 360f / 1000f;
        canvas.drawArc(bounds, angle, 270, false, paint);
        postInvalidateOnAnimation();
    }
}
