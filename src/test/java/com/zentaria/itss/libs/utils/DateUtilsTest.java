/*
 * Checks DateUtils formatting and parsing, day and month arithmetic, the start of a search range
 * and the weekday names, and that parse throws ParseException for text that does not fit the
 * pattern.
 */
package com.zentaria.itss.libs.utils;

import static org.junit.Assert.assertEquals;

import java.sql.Date;
import java.text.ParseException;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void formatsAndRanges() throws Exception {
		java.util.Date day = DateUtils.parseDate("2013-03-31");
		// parseDate is expected to give midnight, so the time part formats as 00:00.
		assertEquals("2013-03-31 00:00", DateUtils.format(day, "yyyy-MM-dd HH:mm"));
		// A search range starts on the first of the month.
		assertEquals("2013-03-01", DateUtils.getDefaultStartDate(day));
		// A negative count moves back in time: one day before the 31st is the 30th.
		assertEquals("2013-03-30", DateUtils.formatDate(DateUtils.addDays(day, -1)));
		// "一周" goes back 6 days; "一月" a month, to the month's last day when it is shorter.
		assertEquals("2013-03-25", DateUtils.format(DateUtils.addDays(Date.valueOf("2013-03-31"), -6), "yyyy-MM-dd"));
		assertEquals("2013-02-28", DateUtils.format(DateUtils.addMonths(Date.valueOf("2013-03-31"), -1), "yyyy-MM-dd"));
		// The two days are two apart, a Friday and a Sunday, and getWeekDay is expected to give
		// the Chinese weekday names asserted.
		assertEquals("星期五", DateUtils.getWeekDay(DateUtils.parse("2013-07-12", "yyyy-MM-dd")));
		assertEquals("星期日", DateUtils.getWeekDay(DateUtils.parse("2013-07-14", "yyyy-MM-dd")));
	}

	@Test(expected = ParseException.class)
	public void parseRejectsTextNotInThePattern() throws Exception {
		// A time string has no year-month-day part, so the pattern cannot match it.
		DateUtils.parse("17:30", "yyyy-MM-dd");
	}
}
