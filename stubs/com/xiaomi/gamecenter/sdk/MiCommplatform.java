// Stand-in for Xiaomi's game-center SDK (no game center here): signs in at once with a new session,
// answers every payment unpaid unless a test has set it to pay, and keeps the player at the exit prompt.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
	private static final String TAG = "MiCommplatform";
	private static final int UNPAID = -1;
	private static final int STAYS = 10002;
	private static final MiCommplatform instance = new MiCommplatform();
	private MiAppInfo appInfo;
	private boolean pays;

	public static MiCommplatform getInstance() {
		return instance;
	}

	public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
		instance.appInfo = appInfo;
		Log.i(TAG, "Init: app " + appInfo.getAppId() + " ready");
		listener.finishInitProcess(new ArrayList<String>(), 0);
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		MiAccountInfo account = new MiAccountInfo(UUID.randomUUID().toString());
		Log.i(TAG, "miLogin: signed in to app " + appInfo.getAppId() + ", session " + account.getSessionId());
		listener.finishLoginProcess(0, account);
	}

	public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay: " + info.getCount() + " x " + info.getProductCode() + ", order " + info.getCpOrderId()
				+ (pays ? ": paid" : ": unpaid"));
		listener.finishPayProcess(pays ? 0 : UNPAID);
	}

	/** Only for a test's own call: whether the payments that follow are paid. */
	public void setPays(boolean pays) {
		this.pays = pays;
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		Log.i(TAG, "miAppExit: exit prompt asked, the player stays");
		listener.onExit(STAYS);
	}
}
