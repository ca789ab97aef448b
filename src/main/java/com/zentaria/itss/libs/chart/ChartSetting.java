/*
 * Serializable holder of chart configuration: the title, the axis titles, numeric x and y ranges,
 * an optional date range for the x axis, and four margin values. Each constructor fills a
 * different subset and leaves the other fields at null or 0. Titles, ranges and dates have getters
 * and setters. The margins can only be given through a constructor, and this class offers no way
 * to read them back.
 */
package com.zentaria.itss.libs.chart;

import java.io.Serializable;
import java.util.Date;

public class ChartSetting implements Serializable {
    /**
     * A fixed serial id keeps serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = -2994916940322894031L;
    //图表名称
    private String title;
    //X,Y轴名称
    private String xTitle;
    private String yTitle;
    //画布 X-Y轴的最值
    private double xMin;
    private double xMax;
    private double yMin;
    private double yMax;
    /**
     * Date bounds for a time-based x axis, kept separate from xMin and xMax. The date-range
     * constructor leaves xMin and xMax at 0.
     */
    private Date minX;
    private Date maxX;
    //图表边距
    private double yMarginsX;
    private double yMarginsY;
    private double xMarginsX;
    private double xMarginsY;

    /**
     * Only the title is set and every range stays 0, so a BarChartBuilder given this object gets
     * axis bounds of 0 unless the setters are called first.
     */
    public ChartSetting(String title) {
        this.title = title;
    }

    public ChartSetting(String title, double yMarginsX, double yMarginsY, double xMarginsX, double xMarginsY) {
        this.title = title;
        this.yMarginsX = yMarginsX;
        this.yMarginsY = yMarginsY;
        this.xMarginsX = xMarginsX;
        this.xMarginsY = xMarginsY;
    }

    /**
     * Numeric range constructor. For BarChartBuilder, xMax is also the upper pan and zoom limit,
     * while the visible axis is capped at 7.
     */
    public ChartSetting(String title, String xTitle, String yTitle, double xMin, double xMax, double yMin, double yMax) {
        this.title = title;
        this.xTitle = xTitle;
        this.yTitle = yTitle;
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
    }

    public ChartSetting(String title, String xTitle, String yTitle, double xMin, double xMax, double yMin, double yMax, Date minX, Date maxX, double yMarginsX, double yMarginsY, double xMarginsX, double xMarginsY) {
        this.title = title;
        this.xTitle = xTitle;
        this.yTitle = yTitle;
        this.xMin = xMin;
        this.xMax = xMax;
        this.yMin = yMin;
        this.yMax = yMax;
        this.minX = minX;
        this.maxX = maxX;
        this.yMarginsX = yMarginsX;
        this.yMarginsY = yMarginsY;
        this.xMarginsX = xMarginsX;
        this.xMarginsY = xMarginsY;
    }

    /**
     * Date-range constructor: x is bounded by minX and maxX, and only the y range is numeric.
     */
    public ChartSetting(String title, String xTitle, String yTitle, Date minX, Date maxX, double yMin, double yMax) {
        this.title = title;
        this.xTitle = xTitle;
        this.yTitle = yTitle;
        this.yMin = yMin;
        this.yMax = yMax;
        this.minX = minX;
        this.maxX = maxX;
    }

    public Date getMaxX() {
        return maxX;
    }

    public Date getMinX() {
        return minX;
    }

    public String getTitle() {
        return title;
    }

    public double getxMax() {
        return xMax;
    }

    public double getxMin() {
        return xMin;
    }

    public String getxTitle() {
        return xTitle;
    }

    public double getyMax() {
        return yMax;
    }

    public double getyMin() {
        return yMin;
    }

    public String getyTitle() {
        return yTitle;
    }

    public void setMaxX(Date maxX) {
        this.maxX = maxX;
    }

    public void setMinX(Date minX) {
        this.minX = minX;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setxMax(double xMax) {
        this.xMax = xMax;
    }

    public void setxMin(double xMin) {
        this.xMin = xMin;
    }

    public void setxTitle(String xTitle) {
        this.xTitle = xTitle;
    }

    public void setyMax(double yMax) {
        this.yMax = yMax;
    }

    public void setyMin(double yMin) {
        this.yMin = yMin;
    }

    public void setyTitle(String yTitle) {
        this.yTitle = yTitle;
    }
}
