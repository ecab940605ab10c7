// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart): the chart's description
// text; the app only switches it off, and this plain chart has no description text to draw.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
