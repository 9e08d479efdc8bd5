/*
 * A broadcast receiver whose onReceive ignores every intent it is delivered.
 */
package com.lantevik.app.measurecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
