/*
 * Handler that reacts only to message code 3 by calling the login activity's login(); every other
 * code is ignored.
 */
package com.zentaria.ehelper.activity;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity){
		this.activity = activity;
	}
    @Override  
    public void handleMessage(Message msg) {  
    	switch (msg.what) {  
        case 3:  
            activity.login();
            break;   
        }  
    }  
}
