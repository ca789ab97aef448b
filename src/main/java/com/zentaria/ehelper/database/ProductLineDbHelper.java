/*
 * SQLite store for production-line records in one productline table. Rows with an empty or null
 * linename hold per-building data, and rows with a name hold per-line data. Callers insert a
 * batch, query either kind by building and date, and delete by date. Every method opens the
 * database itself and closes it before returning. Date matching uses LIKE '%value%', so any
 * timewithin containing the given text matches.
 */
package com.zentaria.ehelper.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ProductLineDbHelper extends SQLiteOpenHelper {

	/**
	 * Raising this version runs onUpgrade, which drops the table and recreates it empty, so stored
	 * rows are lost.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String DATABASE_NAME = "uph";

	public ProductLineDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * 批量删除指定表指定日期(时间)的产线记录
	 * 
	 * @param tableName
	 *            表名
	 * @param timeWithIn
	 *            日期
	 */
	public void deleteByTimeWithin(String tableName, String timeWithIn) {

		SQLiteDatabase db = getWritableDatabase();
		// Removes every row of the given table whose timewithin contains timeWithIn, named and
		// unnamed alike. tableName goes into the SQL as given.
		db.delete(tableName, "timewithin like ?", new String[] { "%" + timeWithIn + "%" });
		
		db.close();
	}

	/**
	 * 批量删除指定日期、楼幢的产线记录(线号名非空的记录)
	 * 
	 * @param timeWithIn
	 *            日期
	 * @param buildName
	 *            楼幢名
	 */
	public void deleteProductLines(String timeWithIn, String buildName) {

		SQLiteDatabase db = getWritableDatabase();
		// Only named rows are removed, and the building must match exactly. A row whose linename
		// is NULL fails the != test in SQL and survives.
		db.delete("productline", "linename!='' and timewithin like ? and bulidname=?",
				new String[] { "%" + timeWithIn + "%", buildName });
		
		db.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建productline表
		db.execSQL("CREATE TABLE IF NOT EXISTS productline(lineid integer primary key autoincrement, linename varchar(50), "
				+ "bulidname varchar(50), timewithin varchar(50), target INTEGER, fact INTEGER,efficiency varchar(10),station varchar(50),_status varchar(1))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS productline");
		onCreate(db);
	}

	/**
	 * 添加多个产线信息
	 */
	public void insertProductLines(List<ProductLineInfo> plList) {

		SQLiteDatabase db = getWritableDatabase();
		// One transaction covers the whole list. If any insert throws, endTransaction runs without
		// setTransactionSuccessful and rolls back all of them. lineid is left to autoincrement.
		db.beginTransaction();
		try {
			for (ProductLineInfo productlineInfo : plList) {
				db.execSQL(
						"insert into productline(linename,bulidname,timewithin,target,fact,efficiency,station,_status) values(?,?,?,?,?,?,?,?)",
						new Object[] { productlineInfo.getLineName(), productlineInfo.getBuildName(),
								productlineInfo.getTimeWithIn(), productlineInfo.getTarget(), productlineInfo.getFact(),
								productlineInfo.getEfficiency(), productlineInfo.getStation(), productlineInfo.getStatus() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * 获取楼幢数据(线号名为空的记录)
	 * 
	 * @param timeWithIn
	 *            日期
	 */
	public List<ProductLineInfo> queryUnnamedProductLines(String buildName,
			String timeWithIn) {
		List<ProductLineInfo> plList = new ArrayList<ProductLineInfo>();
		SQLiteDatabase db = getWritableDatabase();
		String selection = "";
		String[] selectionArgs = null;
		// An empty or null building drops the bulidname condition, returning unnamed rows for
		// every building.
		if ("".equals(buildName) || buildName == null) {
			selection = "timewithin like ? and (linename='' or linename is null)";
			selectionArgs = new String[] { "%" + timeWithIn + "%" };
		} else {
			selection = "bulidname=? and timewithin like ? and (linename='' or linename is null)";
			selectionArgs = new String[] { buildName, "%" + timeWithIn + "%" };
		}
		// The projection is one comma-joined string, so cursor indexes follow its order, from 0
		// lineid to 6 _status. linename and station are not read here.
		Cursor cursor = db.query("productline", new String[] { "lineid,bulidname,timewithin,target,fact,efficiency,_status" },
				selection, selectionArgs, null, null, "lineid asc", null);
		while (cursor.moveToNext()) {
			ProductLineInfo pl = new ProductLineInfo();
			pl.setLineId(cursor.getInt(0));
			pl.setBuildName(cursor.getString(1));
			pl.setTimeWithIn(cursor.getString(2));
			pl.setTarget(cursor.getInt(3));
			pl.setFact(cursor.getInt(4));
			pl.setEfficiency(cursor.getString(5));
			pl.setStatus(cursor.getString(6));
			plList.add(pl);
		}
		cursor.close();
		db.close();
		return plList;
	}

	/**
	 * 获取产线数据(线号名非空的记录)
	 * 
	 * @param timeWithIn
	 *            日期
	 */
	public List<ProductLineInfo> queryProductLines(String buildName, String lineName, String timeWithIn) {
		List<ProductLineInfo> plList = new ArrayList<ProductLineInfo>();
		SQLiteDatabase db = getWritableDatabase();
		String selection = "";
		String[] selectionArgs = null;
		// Without a line name, every named row of the building is returned; with one, only that
		// line. buildName is bound in both branches.
		if ("".equals(lineName) || (lineName == null)) {
			selection = "linename!='' and bulidname =? and timewithin like ?";
			selectionArgs = new String[] { buildName, "%" + timeWithIn + "%" };
		} else {
			selection = "linename=? and bulidname =? and timewithin like ?";
			selectionArgs = new String[] { lineName, buildName, "%" + timeWithIn + "%" };
		}
		// Indexes 0 to 8 below follow the column order in this string.
		Cursor cursor = db.query("productline", new String[] {
				"lineid,linename,bulidname,timewithin,target,fact,efficiency,station,_status"}, selection,
				selectionArgs, null, null, "lineid asc", null);
		while (cursor.moveToNext()) {
			ProductLineInfo pl = new ProductLineInfo();
			pl.setLineId(cursor.getInt(0));
			pl.setLineName(cursor.getString(1));
			pl.setBuildName(cursor.getString(2));
			pl.setTimeWithIn(cursor.getString(3));
			pl.setTarget(cursor.getInt(4));
			pl.setFact(cursor.getInt(5));
			pl.setEfficiency(cursor.getString(6));
			pl.setStation(cursor.getString(7));
			pl.setStatus(cursor.getString(8));
			plList.add(pl);
		}
		cursor.close();
		db.close();
		return plList;
	}

	/**
	 * 获取指定字段的值
	 */
	public ArrayList<String> queryColumnValues(String timeWithIn,String columnName) {

		ArrayList<String> values = new ArrayList<String>();

		SQLiteDatabase db = getWritableDatabase();
		// distinct plus groupBy on columnName yields one row per value among unnamed rows matching
		// the date. Only index 1, the value itself, is kept. columnName is placed in the SQL as
		// given.
		Cursor cursor = db.query(true, "productline", new String[] {
				"lineid," + columnName }, "(timewithin like ?) and (linename='' or linename is null)",
				new String[] { "%" + timeWithIn + "%" }, columnName, null,
				"lineid asc", null);

		while (cursor.moveToNext()) {
			values.add(cursor.getString(1));
		}
		cursor.close();
		db.close();

		return values;
	}

	/**
	 * 获取最大产出值
	 */
	public int getMaxOutput(String buildName, String timeWithIn) {

		SQLiteDatabase db = getWritableDatabase();

		Cursor cursor = db.rawQuery("select "
				+ "max(target),max(fact) from productline where linename!='' "
				+ "and bulidname=? and timewithin like ?", new String[] {
				buildName, "%" + timeWithIn + "%" });

		cursor.moveToFirst();

		int maxTarget = cursor.getInt(0);
		int maxFact = cursor.getInt(1);

		cursor.close();
		db.close();

		// Returns the larger maximum for named rows of the building and date; for example,
		// max(target) 120 and max(fact) 135 give 135.
		return maxTarget < maxFact ? maxFact : maxTarget;
	}
}
