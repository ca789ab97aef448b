/*
 * Timer task that posts message 3 to the service's handler once the retry delay ends, so the
 * unbind request is sent again.
 */
package com.zentaria.ehelper.service;

import android.os.Message;

import java.util.TimerTask;

class UnbindRetryTask extends TimerTask {
	
	final MsgPushService service;
	UnbindRetryTask(MsgPushService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 3;
		service.handler.sendMessage(msg);
	}
}
