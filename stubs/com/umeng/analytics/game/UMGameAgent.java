// Replacement for Umeng's game agent, which no registry serves: hands each call on to Umeng's MobclickAgent.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
	public static void init(Context context) {
		MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_GAME);
	}

	public static void setScenarioType(Context context, MobclickAgent.EScenarioType type) {
		MobclickAgent.setScenarioType(context, type);
	}

	public static void setSessionContinueMillis(long millis) {
		MobclickAgent.setSessionContinueMillis(millis);
	}

	public static void onResume(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void onPause(Context context) {
		MobclickAgent.onPause(context);
	}
}
