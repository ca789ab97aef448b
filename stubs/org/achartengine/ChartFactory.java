// Stand-in for AChartEngine's ChartFactory (the chart library is not served by a registry):
// makes the view of a bar chart.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		// Skips AChartEngine's null and series-count check, which throws.
		return new GraphicalView(context, new BarChart(dataset, renderer, type));
	}
}
