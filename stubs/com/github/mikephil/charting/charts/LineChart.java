// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, not served by a registry the build
// uses): a plain chart view that keeps the LineData it is given and draws each data set as a line through its
// points, with circles at the points and the data set's label as the legend. animateX(ms) draws the line in over
// ms milliseconds, notifyDataSetChanged() redraws after a data change. Dragging, scaling
// and zooming are not offered, so their switches have nothing to switch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private LineData data;
    private long animationStart;
    private int animationMillis;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Redraws the chart after its data has changed. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** The line is drawn from left to right over the given time. */
    public void animateX(int durationMillis) {
        animationStart = SystemClock.uptimeMillis();
        animationMillis = durationMillis;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * onDraw never reads the axes handed out here, so no axis line, grid line or axis label is
     * drawn, while the library's chart draws all three unless they are switched off.
     */
    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * The argument is ignored and nothing is written to logcat, whereas the library's chart logs
     * its work when this is switched on.
     */
    public void setLogEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * The argument is ignored because this stub never paints a grid background, while the
     * library's chart fills one behind the plot when it is enabled.
     */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without data the view stays blank, whereas the library's chart writes a "no data" text
        // in its place.
        if (data == null) {
            return;
        }
        float phase = 1f;
        if (animationMillis > 0) {
            phase = Math.min(1f, (SystemClock.uptimeMillis() - animationStart) / (float) animationMillis);
        }
        float margin = 16 * density;
        float top = margin;
        // Only the first data set's label is drawn, with no form beside it, while the library's
        // legend shows an entry with its form for every data set.
        if (legend.isEnabled() && data.getDataSetCount() > 0) {
            top = drawLegend(canvas, data.getDataSetByIndex(0), margin);
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry entry : data.getDataSetByIndex(i).getValues()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (maxY < minY) {
            return;
        }
        float width = getWidth() - 2 * margin;
        float height = getHeight() - margin - top;
        float spanX = maxX > minX ? maxX - minX : 1f;
        float spanY = maxY > minY ? maxY - minY : 1f;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet dataSet = data.getDataSetByIndex(i);
            List<Entry> values = dataSet.getValues();
            int shown = (int) Math.ceil(values.size() * phase);
            path.reset();
            for (int j = 0; j < shown; j++) {
                float x = margin + (values.get(j).getX() - minX) / spanX * width;
                float y = top + height - (values.get(j).getY() - minY) / spanY * height;
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(dataSet.getColor());
            paint.setStrokeWidth(dataSet.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(dataSet.getCircleColor());
            for (int j = 0; j < shown; j++) {
                canvas.drawCircle(margin + (values.get(j).getX() - minX) / spanX * width,
                        top + height - (values.get(j).getY() - minY) / spanY * height,
                        dataSet.getCircleRadius() * density, paint);
            }
        }
        if (phase < 1f) {
            postInvalidateOnAnimation();
        }
    }

    /** Draws the data set's label at the top and returns where the plot area starts below it. */
    private float drawLegend(Canvas canvas, LineDataSet dataSet, float margin) {
        if (dataSet.getLabel() == null) {
            return margin;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(legend.getTextColor());
        paint.setTextSize(legend.getTextSize() * density);
        float textWidth = paint.measureText(dataSet.getLabel());
        float x = margin;
        if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            x = getWidth() - margin - textWidth;
        } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
            x = (getWidth() - textWidth) / 2;
        }
        float baseline = margin / 2 - paint.ascent();
        canvas.drawText(dataSet.getLabel(), x, baseline, paint);
        return baseline + paint.descent() + margin / 2;
    }
}
