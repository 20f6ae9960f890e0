/*
 * Initialises the SDKs at process start, before any activity runs. Payment gets the app id and key
 * from Constans, the Mimo ad SDK gets its id, key and token, and Umeng analytics is set to the
 * game scenario. Every init callback ignores its result.
 */
package com.raldezo.xlxq.mi;

import android.app.Application;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MyPayApplication extends Application {
	/**
	 * Stored statically so the configured app info remains reachable after onCreate returns.
	 */
	public static MiAppInfo appInfo;// 用于保存应用信息对象。

	@Override
	public void onCreate() {
		super.onCreate();
		/**
		 * 初始化计费基本信息
		 */
		appInfo = new MiAppInfo();
		// 应用的id
		appInfo.setAppId(Constans.MI_PAY_APPID);
		// 应用的密钥
		appInfo.setAppKey(Constans.MI_PAY_APPKEY);
		// 初始化支付sdk。
		MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {
			// The result code and list are ignored, so a failed payment init is not reported
			// anywhere.
			@Override
			public void finishInitProcess(List<String> list, int code) {
			}
		});
		
		MimoSdk.init(this, Constans.MI_AD_APPID, Constans.MI_AD_APP_KEY, Constans.MI_AD_APP_TOKEN, new IMimoSdkListener() {
			@Override
			public void onSdkInitSuccess() {
			}

			@Override
			public void onSdkInitFailed() {
			}
		});
		/**
		 *  初始化UM
		 */
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
		// Marks analytics as a game scenario so the UMGameAgent calls in MainActivity are recorded
		// as game events.
		UMGameAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);         // 设置场景类型，目前针对游戏设置
		// 30 * 1000 = 30000 ms. Returning to the app within 30 seconds of leaving continues the
		// same analytics session.
		UMGameAgent.setSessionContinueMillis(30 * 1000);
	}

}
