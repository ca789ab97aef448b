// Stand-in for AChartEngine's BarChart (the chart library is not served by a registry): draws
// the dataset's series as side-by-side bars with Canvas, with titles, axes, labels and legend.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class BarChart {

    /** DEFAULT puts the series' bars for one x side by side. */
    public enum Type {
        DEFAULT
    }

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    /** The plot width of the last drawing, to turn a drag in pixels into x units. */
    private float plotWidth;

    public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public void draw(Canvas canvas, int width, int height) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int[] margins = renderer.getMargins();
        float labelSize = renderer.getLabelsTextSize();
        float left = margins[1] + labelSize * 2;
        float top = margins[0] + renderer.getChartTitleTextSize() + renderer.getAxisTitleTextSize();
        float right = width - margins[3] - labelSize;
        float bottom = height - margins[2] - labelSize;
        plotWidth = right - left;
        double xMin = renderer.getXAxisMin();
        double xMax = renderer.getXAxisMax();
        double yMin = renderer.getYAxisMin();
        double yMax = renderer.getYAxisMax();
        if (plotWidth <= 0 || bottom <= top || xMax <= xMin || yMax <= yMin) {
            return;
        }
        float xScale = (float) (plotWidth / (xMax - xMin));
        float yScale = (float) ((bottom - top) / (yMax - yMin));

        paint.setColor(renderer.getLabelsColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(renderer.getChartTitleTextSize());
        canvas.drawText(renderer.getChartTitle(), width / 2f, margins[0] + renderer.getChartTitleTextSize(), paint);
        paint.setTextSize(renderer.getAxisTitleTextSize());
        canvas.drawText(renderer.getXTitle(), (left + right) / 2, height - margins[2] / 3f, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(renderer.getYTitle(), margins[1], top - renderer.getAxisTitleTextSize() / 2, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);

        paint.setTextSize(labelSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= renderer.getYLabels() && renderer.getYLabels() > 0; i++) {
            double value = yMin + (yMax - yMin) * i / renderer.getYLabels();
            canvas.drawText(format(value), left - 4, bottom - (float) (value - yMin) * yScale + labelSize / 3, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= renderer.getXLabels() && renderer.getXLabels() > 0; i++) {
            double value = xMin + (xMax - xMin) * i / renderer.getXLabels();
            canvas.drawText(format(value), left + (float) (value - xMin) * xScale, bottom + labelSize, paint);
        }
        for (Map.Entry<Double, String> label : renderer.getTextLabels().entrySet()) {
            if (label.getKey() >= xMin && label.getKey() <= xMax) {
                canvas.drawText(label.getValue(), left + (float) (label.getKey() - xMin) * xScale, bottom + labelSize, paint);
            }
        }

        int seriesCount = dataset.getSeriesCount();
        float legendX = left;
        float barWidth = xScale * 0.8f / Math.max(seriesCount, 1);
        float base = bottom - (float) (Math.max(0, yMin) - yMin) * yScale;
        canvas.save();
        canvas.clipRect(left, top - renderer.getChartValuesTextSize(), right, bottom);
        for (int s = 0; s < seriesCount; s++) {
            XYSeries series = dataset.getSeriesAt(s);
            paint.setColor(s < renderer.getSeriesRendererCount() ? renderer.getSeriesRendererAt(s).getColor()
                    : renderer.getLabelsColor());
            for (int i = 0; i < series.getItemCount(); i++) {
                float barLeft = left + (float) (series.getX(i) - xMin) * xScale - barWidth * seriesCount / 2 + s * barWidth;
                float barTop = bottom - (float) (series.getY(i) - yMin) * yScale;
                canvas.drawRect(barLeft, Math.min(barTop, base), barLeft + barWidth, Math.max(barTop, base), paint);
                if (renderer.isDisplayChartValues()) {
                    paint.setTextSize(renderer.getChartValuesTextSize());
                    canvas.drawText(format(series.getY(i)), barLeft + barWidth / 2, barTop - 4, paint);
                }
            }
        }
        canvas.restore();

        // The legend: one colour square and series title each, along the bottom.
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(renderer.getLegendTextSize());
        float legendY = bottom + labelSize * 2 + renderer.getLegendTextSize();
        for (int s = 0; s < seriesCount; s++) {
            String title = dataset.getSeriesAt(s).getTitle();
            paint.setColor(s < renderer.getSeriesRendererCount() ? renderer.getSeriesRendererAt(s).getColor()
                    : renderer.getLabelsColor());
            float size = renderer.getLegendTextSize();
            canvas.drawRect(legendX, legendY - size, legendX + size, legendY, paint);
            paint.setColor(renderer.getLabelsColor());
            canvas.drawText(title, legendX + size * 1.5f, legendY, paint);
            legendX += size * 3 + paint.measureText(title);
        }
    }

    /**
     * Moves the shown x range by a drag of dx pixels, within the renderer's pan limits. Returns
     * whether the range moved.
     */
    public boolean panBy(float dx) {
        if (plotWidth <= 0) {
            return false;
        }
        double min = renderer.getXAxisMin();
        double max = renderer.getXAxisMax();
        double shift = -dx * (max - min) / plotWidth;
        double[] limits = renderer.getPanLimits();
        if (limits != null) {
            shift = Math.max(shift, limits[0] - min);
            shift = Math.min(shift, limits[1] - max);
        }
        if (shift == 0) {
            return false;
        }
        renderer.setXAxisMin(min + shift);
        renderer.setXAxisMax(max + shift);
        return true;
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }
}
