/*
 * Sets the activity window's translucent-status flag when translucent is true and clears it
 * otherwise; clearing a flag not set changes nothing.
 */
package com.raldezo.xlxq.mi;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBar {
	public static void setStatusBarTranslucent(Activity activity, boolean translucent) {
		if (translucent) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}
