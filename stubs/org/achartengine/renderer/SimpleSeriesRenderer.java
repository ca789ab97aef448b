// Stand-in for AChartEngine's SimpleSeriesRenderer (the chart library is not served by a
// registry): how one series is drawn, here its colour.
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {

    private int color = Color.BLUE;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
