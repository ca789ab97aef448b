/*
 * Single-method contract for objects that can supply a number string.
 */
package com.zentaria.ehelper.views;

public interface DocNumProvider
{
	/**
	 * 获取单号
	 */
	 String getDocNum();
}
