// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart v3.0.x), which no registry here serves.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Formats axis labels. */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
