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

    /** getDataSetCount */
    public int d() {
        return dataSets.size();
    }

    /** getDataSetByIndex */
    public LineDataSet a(int index) {
        return dataSets.get(index);
    }

    /** notifyDataChanged: the plain chart reads the data sets afresh at each draw, so there is nothing to recompute. */
    public void b() {
    }

    /** setValueTextColor */
    public void b(int color) {
        valueTextColor = color;
    }

    /** setValueTextSize, in dp */
    public void a(float size) {
        valueTextSize = size;
    }
}
