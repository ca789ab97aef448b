/*
 * Holds one weather record: area, humidity, pm25, tem, time and weather as strings, plus an int
 * image_id, all behind plain getters and setters that store values as given.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;

/**
 * 天气信息数据
 */
public class WeatherInfo implements Serializable {

    /**
     * @Decription 天气情况信息对象
     */
    private static final long serialVersionUID = 2220037017913772858L;
    private String area;
    /**
     * humidity, pm25 and tem are text, not numbers, so any unit or sign stays as given, and
     * sorting or arithmetic needs parsing by the caller.
     */
    private String humidity;
    /**
     * An int, so an unset value reads as 0 rather than null, unlike the string fields.
     */
    private int image_id;//天气图标
    private String pm25;
    private String tem;
    private String time;
    private String weather;

    public String getArea() {
        return area;
    }

    public String getHumidity() {
        return humidity;
    }

    public int getImage_id() {
        return image_id;
    }

    public String getPm25() {
        return pm25;
    }

    public String getTem() {
        return tem;
    }

    public String getTime() {
        return time;
    }

    public String getWeather() {
        return weather;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setTem(String tem) {
        this.tem = tem;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

}
