/*
 * Outer wrapper whose Tasks field holds a ResponseTask, giving the nesting Tasks.Task.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;

public class ResponseTasks implements Serializable {

	private static final long serialVersionUID = -516920129207992297L;

	public ResponseTask Tasks;
	

}
