// Stand-in for the Mimo ad SDK (no ad server here): init answers success.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class MimoSdk {
	public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
		Log.i("Mimo", "init: app " + appId + " ready");
		listener.onSdkInitSuccess();
	}
}
