// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart): the points of one line, its label
// and its style. a(boolean) and b(boolean) are two style switches whose names the app's calls do not show.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    private final String label;
    private List<Entry> values;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = color;
    private float lineWidth = 1f;
    private float circleRadius = 4f;
    private int fillAlpha = 85;
    private int fillColor = color;
    private boolean firstSwitch = true;
    private boolean secondSwitch = true;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : values;
        this.label = label;
    }

    /** Replaces the points of the line. */
    public void setValues(List<Entry> values) {
        this.values = values;
    }

    /** The y axis (left or right) the line belongs to; kept only, as the plain chart draws no axis. */
    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    /** The colour of the line. */
    public void setColor(int color) {
        this.color = color;
    }

    /** The colour of the circles at the points. */
    public void setCircleColor(int color) {
        circleColor = color;
    }

    /** The width of the line, in dp. */
    public void setLineWidth(float width) {
        // The width is stored as given, while the library clamps it to 0–10 dp.
        lineWidth = width;
    }

    /** The radius of the circles at the points, in dp. */
    public void setCircleRadius(float radius) {
        // The radius is stored as given, while the library ignores a radius below 1 dp.
        circleRadius = radius;
    }

    /** The opacity of the fill under the line (the plain chart draws no fill). */
    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    /** The colour of the fill under the line (the plain chart draws no fill). */
    public void setFillColor(int color) {
        fillColor = color;
    }

    /** A boolean style switch the app turns off; its meaning is not known, and the plain chart keeps it only. */
    public void a(boolean enabled) {
        firstSwitch = enabled;
    }

    /** A boolean style switch the app turns off; its meaning is not known, and the plain chart keeps it only. */
    public void b(boolean enabled) {
        secondSwitch = enabled;
    }

    public List<Entry> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public float getCircleRadius() {
        return circleRadius;
    }
}
