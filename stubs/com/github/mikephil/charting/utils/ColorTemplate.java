// Stand-in for com.github.mikephil.charting.utils.ColorTemplate (MPAndroidChart): getHoloBlue() gives the holo blue of
// Android's own palette (android.R.color.holo_blue_light).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** The holo blue, as an ARGB colour. */
    public static int getHoloBlue() {
        return Color.rgb(0x33, 0xb5, 0xe5);
    }
}
