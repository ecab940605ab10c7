// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart, not served by a registry the
// build uses): what every chart part has, setEnabled, setTextColor, setTextSize.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    /** Switches this part on (true) or off (false). */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The colour of this part's text. */
    public void setTextColor(int color) {
        textColor = color;
    }

    /** The size of this part's text, in dp. */
    public void setTextSize(float size) {
        // The size is stored as given, while the library clamps it to 6–24 dp.
        textSize = size;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }
}
