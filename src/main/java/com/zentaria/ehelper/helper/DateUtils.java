/*
 * Parses two date strings with one SimpleDateFormat pattern and either ranks them or measures the
 * gap between them in hours. Both methods throw ParseException when a string does not match the
 * pattern.
 */
package com.zentaria.ehelper.helper;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static int compareDates(String date1, String date2, String format)
            throws ParseException {
        int result;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d1 = sdf.parse(date1);
        Date d2 = sdf.parse(date2);
        // compareTo gives a negative, zero or positive int, which is mapped to 1 when date1 is
        // earlier, 2 when later and 3 when equal, so callers never get 0.
        result = d1.compareTo(d2);
        if (0 == result) {
            result = 3;// 相等
        } else if (0 > result) {
            result = 1;// 小于
        } else {
            result = 2;// 大于
        }

        return result;
    }

    /*保留一位小数*/
    public static float hoursBetween(String date1, String date2, String format)
            throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d1 = sdf.parse(date1);
        Date d2 = sdf.parse(date2);
        // The absolute millisecond gap is divided by 3,600,000, so argument order does not matter;
        // a 90-minute gap gives 1.5.
        float hour = (float) Math.abs(d1.getTime() - d2.getTime())/3600000 ;
        // The BigDecimal is built from the float's decimal text and rounded half up to one place,
        // so 75 minutes (1.25 hours) becomes 1.3.
        BigDecimal decimalHours = new BigDecimal(String.valueOf(hour));
        return decimalHours.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

}
