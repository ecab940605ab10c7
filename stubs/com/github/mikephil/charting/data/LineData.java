// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart): the data sets a LineChart shows.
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
    public int getDataSetCount() {
        return dataSets.size();
    }

    /** The data set at the given index. */
    public LineDataSet getDataSetByIndex(int index) {
        // An index out of range throws here, while the library's ChartData returns null.
        return dataSets.get(index);
    }

    /** The plain chart reads the data sets afresh at each draw, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    /** The colour of the values' text; kept only, as the plain chart draws no values. */
    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** The size of the values' text, in dp; kept only, as the plain chart draws no values. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
