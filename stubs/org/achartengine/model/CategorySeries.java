// Stand-in for AChartEngine's CategorySeries (the chart library is not served by a registry):
// a titled list of values, one per category.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {

	private final String title;
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	public void add(double value) {
		values.add(value);
	}

	/**
	 * Gives no x values; AChartEngine numbers them from 1.
	 */
	public XYSeries toXYSeries() {
		XYSeries series = new XYSeries(title);
		for (double value : values) {
			series.add(value);
		}
		return series;
	}
}
