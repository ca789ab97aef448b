/*
 * Turns series names, bar values, colors and axis settings into an AChartEngine bar chart view.
 * The constructor only stores its inputs. buildView sets up a new renderer, replaces its fixed
 * text sizes with density-based ones, then builds the dataset and the view, so each call starts
 * from a fresh renderer.
 */
package com.zentaria.itss.libs.chart;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer.Orientation;

public class BarChartBuilder extends BaseChart {

    private Orientation orientation;
    private String[] textLabels;
    private String[] categoryNames;
    private List<double[]> values;
    private int[] colors;
    private ChartSetting settings;
    private XYMultipleSeriesRenderer renderer;

    /**
     * categoryNames gives the series names and must not outnumber the arrays in values. textLabels gives one x label
     * per bar position.
     */
    public BarChartBuilder(String[] categoryNames, String[] textLabels, List<double[]> values, int[] colors, ChartSetting settings, Orientation orientation) {
        this.categoryNames = categoryNames;
        this.textLabels = textLabels;
        this.values = values;
        this.colors = colors;
        this.settings = settings;
        this.orientation = orientation;
    }

    /**
     * Each color becomes one series renderer, in order, paired by position with the series that
     * createDataset builds.
     */
    private void configureRenderer() {
        renderer = createRenderer(colors);
        renderer.setOrientation(orientation);
        double xMax = 0;
        // The visible x range is capped at 7: an xMax of 10 shows 7, and an xMax of 4 shows 4. The
        // pan and zoom limits below still use the full xMax.
        if (settings.getxMax() > 6) {
            xMax = 7;
        } else {
            xMax = settings.getxMax();
        }
        applyChartLabels(renderer,
                settings.getTitle(),
                settings.getxTitle(), settings.getyTitle(),
                settings.getxMin(), xMax, settings.getyMin(), settings.getyMax(),
                Color.YELLOW,
                Color.GRAY
        );
        // Zero numeric x labels leaves only the text labels added below.
        renderer.setXLabels(0);
        renderer.setYLabels(12);
        for (int i = 0; i < textLabels.length; i++) {
            // Labels go at x = 1, 2, and so on, so textLabels[0] sits at position 1.
            renderer.addTextLabel(i + 1, textLabels[i]);
        }
        renderer.setDisplayChartValues(true);
        // Panning may run 15% past xMax and yMax, so a yMax of 100 allows 115. The lower y pan
        // limit is 0 whatever yMin is.
        renderer.setPanLimits(new double[]{settings.getxMin(), settings.getxMax() * 1.15, 0, settings.getyMax() * 1.15});
        // Zooming stays inside the configured ranges, using the uncapped xMax.
        renderer.setZoomLimits(new double[]{settings.getxMin(), settings.getxMax(), settings.getyMin(), settings.getyMax()});

    }

    public GraphicalView buildView(Context appContext) {
        configureRenderer();
        applyTextSizes(appContext, renderer);
        return ChartFactory.getBarChartView(appContext, createDataset(categoryNames, values), renderer, BarChart.Type.DEFAULT);
    }
}
