// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a value marked in a chart.
// The callers only clear the marks (highlightValues(null)) and the compact charts draw none, so it holds nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
