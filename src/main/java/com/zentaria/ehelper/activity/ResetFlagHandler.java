/*
 * Handler for the home activity in which any message clears backPressed, whatever its code.
 */
package com.zentaria.ehelper.activity;

import android.os.Handler;
import android.os.Message;

class ResetFlagHandler extends Handler {
	final HomeActivity activity;
	
	ResetFlagHandler(HomeActivity activity){
		this.activity = activity;
	}
	
    @Override  
    public void handleMessage(Message msg) {  
    	super.handleMessage(msg);  
		activity.backPressed = false;
    }
}
