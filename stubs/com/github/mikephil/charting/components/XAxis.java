// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart): the x axis. The plain LineChart
// draws no axis, so the three drawing switches the app turns off, a/b/c(boolean), have nothing to switch.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {

    public void a(boolean enabled) {
    }

    public void b(boolean enabled) {
    }

    public void c(boolean enabled) {
    }
}
