/*
 * Wrapper whose info field holds a list of T, for responses where info is an array.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 公共响应体Info的解析，解析info为List的子类
 * 
 */
public class ResponseInfoList<T> implements Serializable {

	private static final long serialVersionUID = -8640459632812802130L;

	public ArrayList<T> info;

}
