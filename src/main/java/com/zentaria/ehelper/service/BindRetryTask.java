/*
 * Timer task that, once the retry delay ends, posts message 2 to the service's handler so the bind
 * request is sent again from the handler's thread.
 */
package com.zentaria.ehelper.service;

import android.os.Message;

import java.util.TimerTask;

class BindRetryTask extends TimerTask {
	
	final MsgPushService service;
	BindRetryTask(MsgPushService service){
		this.service = service;
	}
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 2;
		service.handler.sendMessage(msg);
	}
	
}
