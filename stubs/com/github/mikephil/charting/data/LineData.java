// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart): the data sets a LineChart shows,
// with the members under the names the app calls them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets;
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 9f;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    /** How many data sets there are. */
    public int d() {
        return dataSets.size();
    }

    /** The data set at the given index. */
    public LineDataSet a(int index) {
        return dataSets.get(index);
    }

    /** The plain chart reads the data sets afresh at each draw, so there is nothing to recompute. */
    public void b() {
    }

    /** The colour of the values' text; kept only, as the plain chart draws no values. */
    public void b(int color) {
        valueTextColor = color;
    }

    /** The size of the values' text, in dp; kept only, as the plain chart draws no values. */
    public void a(float size) {
        valueTextSize = size;
    }
}
