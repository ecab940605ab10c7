// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart): the x axis. The plain LineChart
// draws no axis, so the three drawing switches the app turns off (grid lines, axis line, labels) have nothing to
// switch.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    /**
     * All three are ignored here, while the library draws grid lines, axis line and labels by
     * default.
     */
    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawLabels(boolean enabled) {
    }
}
