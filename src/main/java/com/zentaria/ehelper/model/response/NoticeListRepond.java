/*
 * Notice list response; the NoticeInfo entries arrive in the body_data list, which stays null
 * until assigned.
 */
package com.zentaria.ehelper.model.response;

import com.zentaria.ehelper.model.NoticeInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 通知列表的相应实体
 */
public class NoticeListRepond implements Serializable {
	private static final long serialVersionUID = 5622049512488702573L;
	public ArrayList<NoticeInfo> body_data;
}
