// Stand-in for AChartEngine's XYMultipleSeriesRenderer (the chart library is not served by a
// registry): keeps the x axis' text labels; the other settings are taken and dropped, since
// nothing is drawn.
package org.achartengine.renderer;

import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

	/**
	 * Only HORIZONTAL; AChartEngine's Orientation also has VERTICAL.
	 */
	public enum Orientation {
		HORIZONTAL
	}

	private final Map<Double, String> textLabels = new TreeMap<Double, String>();

	public void addTextLabel(double x, String text) {
		textLabels.put(x, text);
	}

	public Map<Double, String> getTextLabels() {
		return textLabels;
	}

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
	}

	public void setOrientation(Orientation orientation) {
	}

	public void setChartTitle(String chartTitle) {
	}

	public void setXTitle(String xTitle) {
	}

	public void setYTitle(String yTitle) {
	}

	public void setXAxisMin(double xAxisMin) {
	}

	public void setXAxisMax(double xAxisMax) {
	}

	public void setYAxisMin(double yAxisMin) {
	}

	public void setYAxisMax(double yAxisMax) {
	}

	public void setXLabels(int xLabels) {
	}

	public void setYLabels(int yLabels) {
	}

	public void setAxesColor(int axesColor) {
	}

	public void setLabelsColor(int labelsColor) {
	}

	public void setDisplayChartValues(boolean displayChartValues) {
	}

	public void setAxisTitleTextSize(float axisTitleTextSize) {
	}

	public void setChartTitleTextSize(float chartTitleTextSize) {
	}

	public void setLabelsTextSize(float labelsTextSize) {
	}

	public void setLegendTextSize(float legendTextSize) {
	}

	public void setChartValuesTextSize(float chartValuesTextSize) {
	}

	public void setMargins(int[] margins) {
	}

	public void setPanLimits(double[] panLimits) {
	}

	public void setZoomLimits(double[] zoomLimits) {
	}
}
