// Stand-in for AChartEngine's GraphicalView (the chart library is not served by a registry):
// a View that draws its chart and moves the x range with a horizontal drag.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.BarChart;

public class GraphicalView extends View {

    private final BarChart chart;
    private float lastX;

    public GraphicalView(Context context, BarChart chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chart.draw(canvas, getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && chart.panBy(event.getX() - lastX)) {
            invalidate();
        }
        lastX = event.getX();
        return true;
    }
}
