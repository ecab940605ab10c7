// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart): the label of the data set,
// drawn by the plain LineChart at the top on the side setHorizontalAlignment names; setForm keeps the form beside
// it.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum LegendForm {
        EMPTY
    }

    private LegendHorizontalAlignment alignment = LegendHorizontalAlignment.LEFT;
    /**
     * The form starts as null here, while the library's legend starts with the square form.
     */
    private LegendForm form;

    /** The side the label is drawn on: left, centre or right. */
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        this.alignment = alignment;
    }

    /** The form shown beside the label; kept only, as the plain chart draws no form. */
    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return alignment;
    }
}
