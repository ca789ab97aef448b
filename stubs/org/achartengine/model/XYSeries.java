// Stand-in for AChartEngine's XYSeries (the chart library is not served by a registry):
// a titled list of values.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

	private final String title;
	private final List<Double> values = new ArrayList<Double>();

	public XYSeries(String title) {
		this.title = title;
	}

	/**
	 * Takes no x, unlike AChartEngine's public add(x, y).
	 */
	void add(double value) {
		values.add(value);
	}

	public String getTitle() {
		return title;
	}

	public int getItemCount() {
		return values.size();
	}

	public double getY(int index) {
		return values.get(index);
	}
}
