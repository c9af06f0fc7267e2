// Stand-in for MPAndroidChart (com.github.mikephil:MPAndroidChart v3.0.x), which no registry here serves.
package com.github.mikephil.charting.utils;

/** The chart's drawing area; a type only in this stand-in. */
public class ViewPortHandler {
}
