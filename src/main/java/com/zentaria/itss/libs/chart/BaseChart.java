/*
 * Shared helpers for AChartEngine XY charts. They build a dataset from named value arrays, build a
 * renderer with one colored series renderer per color, set titles, axis ranges and colors, and
 * overwrite the text sizes with density-scaled ones. BarChartBuilder calls them in this order:
 * renderer, labels, text sizes, dataset. Because applyTextSizes runs last, its sizes replace those
 * from createRenderer.
 */
package com.zentaria.itss.libs.chart;

import android.content.Context;

import com.zentaria.itss.libs.utils.ActivityUtils;

import java.util.List;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public abstract class BaseChart {

    /**
     * Series i takes the name categoryNames[i] and the values values.get(i). Arrays beyond the
     * number of names are ignored, and fewer arrays than names makes values.get throw
     * IndexOutOfBoundsException.
     */
    protected XYMultipleSeriesDataset createDataset(String[] categoryNames,
                                                    List<double[]> values) {
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        int length = categoryNames.length;
        for (int i = 0; i < length; i++) {
            CategorySeries series = new CategorySeries(categoryNames[i]);
            double[] v = values.get(i);
            for (double element : v) {
                series.add(element);
            }
            dataset.addSeries(series.toXYSeries());
        }
        return dataset;
    }

    protected XYMultipleSeriesRenderer createRenderer(int[] colors) {
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        // These fixed sizes stay in effect only until applyTextSizes overwrites them.
        renderer.setAxisTitleTextSize(18);
        renderer.setChartTitleTextSize(20);
        renderer.setLabelsTextSize(18);
        renderer.setLegendTextSize(18);
        renderer.setChartValuesTextSize(18);
        int length = colors.length;
        for (int i = 0; i < length; i++) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            r.setColor(colors[i]);
            renderer.addSeriesRenderer(r);
        }
        return renderer;
    }

    protected void applyTextSizes(Context context,
                                  XYMultipleSeriesRenderer renderer) {
        renderer.setAxisTitleTextSize(ActivityUtils.dip2px(context, 15f));
        renderer.setChartTitleTextSize(ActivityUtils.dip2px(context, 15f));
        renderer.setLabelsTextSize(ActivityUtils.dip2px(context, 15f));
        renderer.setLegendTextSize(ActivityUtils.dip2px(context, 15f));
        renderer.setChartValuesTextSize(ActivityUtils.dip2px(context, 15f));
        // AChartEngine margins run top, left, bottom, right. The bottom value, 60, is twice the
        // top and left values, and the right margin is 0.
        renderer.setMargins(new int[]{ActivityUtils.dip2px(context, 30), ActivityUtils.dip2px(context, 30), ActivityUtils.dip2px(context, 60), 0});
    }

    protected void applyChartLabels(XYMultipleSeriesRenderer renderer, String chartTitle, String xTitle, String yTitle,
                                    double xmin, double xmax, double ymin, double ymax,
                                    int xColor, int yColor) {
        renderer.setChartTitle(chartTitle);
        renderer.setXTitle(xTitle);
        renderer.setYTitle(yTitle);
        renderer.setXAxisMin(xmin);
        renderer.setXAxisMax(xmax);
        renderer.setYAxisMin(ymin);
        renderer.setYAxisMax(ymax);
        // Despite the parameter names, xColor colors the axis lines and yColor colors all label
        // text.
        renderer.setAxesColor(xColor);
        renderer.setLabelsColor(yColor);
    }

}
