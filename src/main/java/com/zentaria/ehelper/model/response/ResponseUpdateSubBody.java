/*
 * Serializable wrapper around one public info field. The fixed serialVersionUID keeps stored or
 * passed instances readable while the class stays compatible.
 */
package com.zentaria.ehelper.model.response;

import java.io.Serializable;

/*
 * 响应体提取Info
 */
public class ResponseUpdateSubBody implements Serializable {

	private static final long serialVersionUID = 1416496953962326714L;

	/**
	 * Wraps the info object whose item list holds the update results.
	 */
	public ResponseUpdateSubInfo info;
	
}
