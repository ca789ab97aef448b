/*
 * Turns handler messages into push requests on the handler's thread: 1 registers, 2 binds and 3
 * unbinds; other values are ignored.
 */
package com.zentaria.ehelper.service;

import android.os.Handler;
import android.os.Message;

class PushHandler extends Handler {
	
	final MsgPushService service;

	PushHandler(MsgPushService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			service.registerDevice();
			break;
		case 2:
			service.bindUser();
			break;
		case 3:
			service.unbindUser();
		}
	}

}
