// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart): a y axis, and the side a data set
// is drawn against (AxisDependency). The plain LineChart draws no axis.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
