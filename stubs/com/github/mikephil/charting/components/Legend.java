// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart v3.0.x), which no registry here serves.
package com.github.mikephil.charting.components;

/** The chart's legend. */
public class Legend extends ComponentBase {
}
