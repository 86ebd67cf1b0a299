// Stand-in for the MPAndroidChart library's Description (not served by any registry here): only the
// members the app calls.
// The chart draws the text at its bottom right when enabled and not empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
