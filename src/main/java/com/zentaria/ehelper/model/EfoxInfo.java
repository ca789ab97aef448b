/*
 * Holds a date string and two ints, date1 and date2, behind plain accessors; the ints default to
 * 0, and nothing links them to the string.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;

public class EfoxInfo implements Serializable {

    private static final long serialVersionUID = 2597403802548652632L;
    private String date;
    private int date1;
    private int date2;

    public String getDate() {
        return date;
    }

    public int getDate1() {
        return date1;
    }

    public int getDate2() {
        return date2;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate1(int date1) {
        this.date1 = date1;
    }

    public void setDate2(int date2) {
        this.date2 = date2;
    }

}
