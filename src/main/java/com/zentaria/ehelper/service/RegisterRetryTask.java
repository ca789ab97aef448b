/*
 * Timer task that posts message 1 to the service's handler once the retry delay ends, so
 * registration is sent again from the handler's thread.
 */
package com.zentaria.ehelper.service;

import android.os.Message;

import java.util.TimerTask;

class RegisterRetryTask extends TimerTask {
	
	final MsgPushService service;
	RegisterRetryTask(MsgPushService service){
		this.service = service;
	}
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		service.handler.sendMessage(msg);
	}
	
}
