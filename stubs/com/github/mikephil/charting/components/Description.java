// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the text drawn in a chart's
// bottom right corner, "Description Label" until it is set.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public Description() {
        mTextSize = 8f;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
