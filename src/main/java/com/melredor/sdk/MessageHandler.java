/*
 * Routes messages to the SDK by what: 32 shows a custom dialog and 33 reports an init failure,
 * each using msg.obj's text. Other codes are ignored.
 */
package com.melredor.sdk;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
	
	final MLSDK sdk;
	
	MessageHandler(MLSDK sdk) {
		this.sdk = sdk;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 32:
				this.sdk.customDialog(msg.obj.toString());
				break;
			case 33:
				this.sdk.notifyInitFailed(msg.obj.toString());
				break;
			default:
		}
	}
}
