// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart v3.0.x), which no registry here serves.
package com.github.mikephil.charting.components;

/** The chart's description text. */
public class Description extends ComponentBase {
    /**
     * Empty here, unlike the library's default "Description Label".
     */
    private String text = "";

    public void setText(String text) { this.text = text; }
    public String getText() { return text; }
}
