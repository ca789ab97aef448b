/*
 * Holds the Task list of PDocument entries; ResponseTasks nests it under Tasks.
 */
package com.zentaria.ehelper.model.response;

import com.zentaria.ehelper.model.PDocument;

import java.io.Serializable;
import java.util.ArrayList;

public class ResponseTask implements Serializable {

	private static final long serialVersionUID = -4400857629777669389L;

	public ArrayList<PDocument> Task;
	
}
