/*
 * Static wrappers over SimpleDateFormat and Calendar for the app's date text. Each call builds its
 * own formatter, so no SimpleDateFormat instance is shared between threads.
 */
package com.zentaria.itss.libs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and send them: "yyyy-MM-dd" unless a pattern is given.
 */
public final class DateUtils {

	private static final String DAY = "yyyy-MM-dd";
	private static final String WEEKDAYS = "日一二三四五六";

	private DateUtils() {
	}

	public static Date parse(String text, String pattern) throws ParseException {
		// Throws ParseException when the start of text does not fit the pattern; text after a
		// match is ignored.
		return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
	}

	public static Date parseDate(String text) throws ParseException {
		return parse(text, DAY);
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String formatDate(Date date) {
		return format(date, DAY);
	}

	public static String formatNow(String pattern) {
		return format(new Date(), pattern);
	}

	/**
	 * Today as "yyyy-MM-dd".
	 */
	public static String getCurrentDate() {
		return formatDate(new Date());
	}

	/**
	 * Now as "yyyy-MM-dd HH:mm".
	 */
	public static String getDate() {
		return format(new Date(), "yyyy-MM-dd HH:mm");
	}

	/**
	 * The default start of a search range ending on date: the first day of date's month, as
	 * "yyyy-MM-dd".
	 */
	public static String getDefaultStartDate(Date date) {
		// The 01 is copied literally because digits are not pattern letters, so any day of a month
		// gives that month's first day.
		return format(date, "yyyy-MM-01");
	}

	public static Date addDays(Date date, int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar carries over month and year ends; for example, 5 days after the 30th of a
		// 31-day month is the 4th of the next month.
		calendar.add(Calendar.DAY_OF_MONTH, days);
		return calendar.getTime();
	}

	/**
	 * The same day months later (or earlier, if negative); a day the month lacks becomes its last.
	 */
	public static Date addMonths(Date date, int months) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// For example, one month after the 31st of a month that is followed by a 30-day month
		// gives the 30th.
		calendar.add(Calendar.MONTH, months);
		return calendar.getTime();
	}

	/**
	 * The weekday label, "星期一" to "星期日".
	 */
	public static String getWeekDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Sunday picks the first
		// character, 日.
		return "星期" + WEEKDAYS.charAt(calendar.get(Calendar.DAY_OF_WEEK) - 1);
	}

	public static String getCurrentWeekDay() {
		return getWeekDay(new Date());
	}
}
