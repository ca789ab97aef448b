// Stand-in for AChartEngine's SimpleSeriesRenderer (the chart library is not served by a
// registry): takes a series' colour and keeps nothing, since nothing is drawn.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {

	public void setColor(int color) {
	}
}
