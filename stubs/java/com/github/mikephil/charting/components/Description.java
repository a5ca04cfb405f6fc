package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's chart description text (see charts/BarChart); the stand-in chart
 * draws no description.
 */
public class Description extends ComponentBase {
}
