/*
 * Bridges a Unity game to the Xiaomi game-center login, payment and exit flows, to the Mimo ad SDK
 * and to Umeng game analytics. onCreate logs in, but on API 23 and later only when the needed
 * runtime permissions are already granted. The session that login stores decides how QuiteGame
 * exits. Unity-facing public methods (StartPay, GameADprestrain, showInters, showVideo,
 * IsRewardVideo) drive the SDKs, and results go back to the game through UnitySendMessage. Static
 * fields hold the activity, the ad workers and the rewarded-video context, so every call assumes
 * onCreate has already run.
 */
package com.raldezo.xlxq.mi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MainActivity extends UnityPlayerActivity {

	public static final String TAG = "MISDK-MainActivity";
    public static final String TOAST_PREFIX = "【DEMO】";

	/**
	 * Static handle to the current activity, set in onCreate. QuiteGame and the static ad
	 * listeners reach the UI through it.
	 */
	public static Activity mActivity = null;
	public static Context mContext = null;
	public Handler handler = new Handler();
	private ViewGroup mContainer;
	private IAdWorker mWorker;
	/**
	 * Millisecond timestamps that MainADinit uses to allow at most one interstitial load per 60
	 * seconds, with zero meaning none yet. BannerBottom also resets startTime.
	 */
	public static long startTime = 0;
	public static long endTime = 0;
	/**
	 * 1-based index into mPayMoneyInfo of the item being bought. It is also sent back to the game
	 * on success.
	 */
	public static int mPayId = 1;
	private static final String POSITION_ID = Constans.MI_SplashL_ID;
	protected static final String INTERSTITIAL_POS_ID = Constans.MI_INTERSTIAL_ID;
	static final String VIDEO_POS_ID = Constans.MI_VIDEO_ID;
	private static final String BANNER_POS_ID = Constans.BANNER_POS_ID;

	protected static IAdWorker mInterstitialAd;
	protected static IRewardVideoAdWorker mVideoAdWorker;
	protected static IAdWorker mBannerAd;
	private int mPayType = 1;

	// 计费点的信息
	private String[] mPayBillingInfo = { "购买100金币", "购买588金币", "购买1288金币",
			"购买4288金币", "购买7388金币", "购买18888金币", "解锁关卡城市" };
	// 计费点信息对应的mPayMoneyInfo
	private String[] mPayMoneyInfo = { "J01", "J02", "J03", "J04", "J05",
			"J06", "G01" };

	// 账户信息对象
	private static MiAccountInfo accountInfo;
	/**
	 * Session id from a successful login. A non-empty value makes QuiteGame use the SDK exit flow
	 * instead of the local confirm dialog.
	 */
	private static String session;
	// 登录回调接口
	private OnLoginProcessListener OnLoginListener = new OnLoginProcessListener() {

		@Override
		public void finishLoginProcess(int code, MiAccountInfo info) {
			// Only code 0 counts as success. Any other code leaves accountInfo and session
			// unchanged, so session stays null until a login succeeds.
			switch (code) {
			case 0:
				accountInfo = info;
				session = accountInfo.getSessionId();
				break;
			}
		}
	};
	/**
	 * Set by RewardVideoListener when a rewarded video loads or fails. showVideo checks it and
	 * clears it.
	 */
	boolean hasVideo = false;
	private static FrameLayout mBannerTopContainer;
	private static FrameLayout mBannerBottomContainer;
	/**
	 * Caller tag given to showVideo. onVideoComplete switches on it to choose which Unity object
	 * and method to notify.
	 */
	public static String videoType;

	@Override
	public void onResume() {
		super.onResume();
		UMGameAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mContext = this;
		// 初始化U友统计
		UMConfigure.setLogEnabled(false);
		UMGameAgent.init(mContext);
		// On API 23 and later, all three permissions are checked. If any is missing, all three are
		// requested with request code 0 and onCreate returns before login. Below API 23, login
		// always runs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int checkPermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_PHONE_STATE);
			int checkPermissionSD = ContextCompat
					.checkSelfPermission(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int checkPermissionI = ContextCompat.checkSelfPermission(this,
					Manifest.permission.INTERNET);
			if (checkPermission != PackageManager.PERMISSION_GRANTED
					|| checkPermissionSD != PackageManager.PERMISSION_GRANTED
					|| checkPermissionI != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(
						this,
						new String[] {
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.INTERNET }, 0);
				return;
			}
		}
		MiCommplatform.getInstance().miLogin(this, OnLoginListener);
	}

	/**
	 * Adds a full-screen FrameLayout over the content and asks the ad SDK to load and show a
	 * splash ad in it. If creating the worker or loadAndShow throws, the container is hidden so it
	 * stops covering the game. The listener only logs.
	 */
	public void showSplashAd() {
		FrameLayout splashlayout = new FrameLayout(mActivity);
		FrameLayout.LayoutParams splashlayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		splashlayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
		mActivity.addContentView(splashlayout, splashlayoutParams);
		mContainer = splashlayout;
		try {
			mWorker = AdWorkerFactory.getAdWorker(this, mContainer,
					new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.d(TAG, "onAdPresent");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG, "onAdDismissed");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.e(TAG, "ad fail message : " + s);
                        }

						@Override
						public void onAdLoaded(int i) {
							
						}
						@Override 
						public void onStimulateSuccess() { 
							 
						}
                    }, AdType.AD_SPLASH);
			mWorker.loadAndShow(POSITION_ID);
		} catch (Exception e) {
			e.printStackTrace();
			mContainer.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the interstitial and banner workers. Any exception from recycling is swallowed,
		// so destruction still completes.
		super.onDestroy();
		try {
			if (mInterstitialAd != null) {
				mInterstitialAd.recycle();
			}
			mBannerAd.recycle();
		} catch (Exception e) {

		}
	}

	/**
	 * Game entry point for buying. PayID is 1-based, so 1 buys product code J01 and 7 buys G01. A
	 * value outside 1..7 makes pay throw ArrayIndexOutOfBoundsException when it indexes
	 * mPayMoneyInfo.
	 */
	public void StartPay(int PayID) {
		mPayId = PayID;
		pay();
	}
	private void pay() {
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		// A fresh random UUID on each call gives every purchase its own merchant order id.
		miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
		miBuyInfo.setProductCode(mPayMoneyInfo[mPayId - 1]);
		miBuyInfo.setCount(1);
		MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo,
				new OnPayProcessListener() {
					public void finishPayProcess(int code) {
						// Only code 0 notifies the game, by calling BuySuccess on the Unity object
						// Game with the pay id as a string. Other codes are ignored. mPayId is
						// read when the callback runs, not when pay was called.
						switch (code) {
						case 0:
							UnityPlayer.UnitySendMessage("Game", "BuySuccess", mPayId + "");
							break;
						}
					}
				});
	}
	/**
	 * Static exit path callable from Unity. With a logged-in session it hands off to the SDK exit
	 * flow and ends the process only on callback code 10001. Without a session it shows a confirm
	 * dialog on the UI thread, and its confirm button ends the process.
	 */
	public static void QuiteGame() {
		if (!TextUtils.isEmpty(session)) {
			MiCommplatform.getInstance().miAppExit(mActivity,
					new OnExitListner() {
						@Override
						public void onExit(int i) {
							if (i == 10001) {
								System.exit(0);
							}
						}
					});
		} else {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							mContext);
					builder.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setMessage("是否退出游戏？");
					builder.setNeutralButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									System.exit(0);
								}
							});
					builder.create().show();

				}
			});
		}
	}

	/**
	 * Preloads an interstitial, subject to the 60-second limit, and a fresh rewarded video. Call
	 * it before showInters or showVideo.
	 */
	public void GameADprestrain() {
		MainADinit();
		preLoadVideo();
	}

	// 插屏广告
	private static MimoAdListener mMimoInterstialAdListener = new MimoAdListener() {
		@Override
		public void onAdLoaded(int i) {

		}

		@Override
		public void onAdFailed(String s) {

		}

		@Override
		public void onStimulateSuccess() {

		}

		@Override
		public void onAdClick() {

		}

		// When an interstitial closes, passes false to StatusBar.setStatusBarTranslucent. All
		// other callbacks of this listener do nothing.
		@Override
		public void onAdDismissed() {
			StatusBar.setStatusBarTranslucent(mActivity, false);
		}

		@Override
		public void onAdPresent() {

		}
	};
	/**
	 * Banner listener whose callbacks are all empty, so banner load failures produce no log or
	 * message.
	 */
	private static MimoAdListener mMimoBannerAdListener = new MimoAdListener() {
		@Override
		public void onAdLoaded(int i) {

		}

		@Override
		public void onAdFailed(String s) {

		}

		@Override
		public void onStimulateSuccess() {

		}

		@Override
		public void onAdClick() {

		}

		@Override
		public void onAdDismissed() {

		}

		@Override
		public void onAdPresent() {

		}
	};

	/**
	 * Stores the current time in endTime, then on the UI thread creates and loads a new
	 * interstitial only if startTime is 0 or at least 60000 ms have passed. Example: with
	 * startTime 10000, a call at 50000 is skipped (40000 < 60000) and a call at 70000 reloads.
	 * BannerBottom also sets startTime, so showing a bottom banner restarts this window.
	 * Exceptions are swallowed.
	 */
	private void MainADinit() {
		endTime = System.currentTimeMillis();
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (endTime - startTime >= 60000 || startTime == 0) {
						startTime = System.currentTimeMillis();
						mInterstitialAd = AdWorkerFactory.getAdWorker(
								mContext,
								((ViewGroup) mActivity.getWindow().getDecorView()),
								mMimoInterstialAdListener,
								AdType.AD_INTERSTITIAL);
						mInterstitialAd.load(INTERSTITIAL_POS_ID);
					}
				} catch (Exception ex) {

				}
			}
		});
	}

	/**
	 * Shows the interstitial only when the SDK reports it ready; otherwise nothing happens. If the
	 * call throws, including when no interstitial was ever created, a short toast says none is
	 * available.
	 */
	public void showInters() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					if (mInterstitialAd.isReady()) {
						mInterstitialAd.show();
					}
				} catch (Exception ex) {
					Toast.makeText(mActivity, "暂无插屏广告", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	// 预加载视频
	public void preLoadVideo() {
		// Recycles any previous worker, builds a new one with its own listener, and loads it
		// unless it is already ready. hasVideo becomes true later, in onAdLoaded.
		try {
			if (mVideoAdWorker != null) {
				mVideoAdWorker.recycle();
			}
			mVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(this,
					VIDEO_POS_ID, AdType.AD_REWARDED_VIDEO);
			mVideoAdWorker.setListener(new RewardVideoListener(mVideoAdWorker));
			if (!mVideoAdWorker.isReady()) {
				mVideoAdWorker.load();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 展示视频
	public void showVideo(String lastClass) {
		// Stored before showing so onVideoComplete can route the reward. It stays set until the
		// next call.
		videoType = lastClass;
		try {
			// Shows only after a load has been reported, then clears hasVideo and starts a
			// replacement preload right away. Otherwise a toast reports that no video is
			// available.
			if (hasVideo) {
				mVideoAdWorker.show();
				hasVideo = false;
				preLoadVideo();
			} else {
				Toast.makeText(mActivity, "暂无视频广告", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets the game check whether a rewarded video has loaded before offering it.
	 */
	public Boolean IsRewardVideo() {
		return hasVideo;
	}

	/**
	 * Keeps hasVideo in step with the load result and turns a finished video into a reward message
	 * for the game.
	 */
	private class RewardVideoListener implements MimoRewardVideoListener {

		private IRewardVideoAdWorker mAdWorker;

		public RewardVideoListener(IRewardVideoAdWorker adWorker) {
			mAdWorker = adWorker;
		}

		@Override
		public void onVideoStart() {
			Log.i(TAG, "onVideoStart");
		}

		@Override
		public void onVideoPause() {
			Log.i(TAG, "onVideoPause");
		}

		@Override
		public void onVideoComplete() {
			// Maps the caller tag to a Unity object and method, always with the argument "1". The
			// three GameplayScreen(Clone) tags target the same object and differ only in method
			// name. An unlisted tag sends nothing.
			switch (videoType) {
			case "StarGroup":
				UnityPlayer.UnitySendMessage(videoType, "OnAdFinished", "1");
				break;
			case "PopUpExtraBalls":
				UnityPlayer.UnitySendMessage(videoType, "HandleAdFinished", "1");
				break;
			case "screen.gameOver":
				UnityPlayer.UnitySendMessage(videoType, "GivePrize", "1");
				break;
			case "GameplayScreen(Clone)1":
				UnityPlayer.UnitySendMessage("GameplayScreen(Clone)", "OnContinueUsed", "1");
				break;
			case "GameplayScreen(Clone)":
				UnityPlayer.UnitySendMessage("GameplayScreen(Clone)", "OnSpoutReturnAd", "1");
				break;
			case "GameplayScreen(Clone)2":
				UnityPlayer.UnitySendMessage("GameplayScreen(Clone)", "OnBonusSpinRewardAdFinished", "1");
				break;
			case "XPRewardSequence(Clone)":
				UnityPlayer.UnitySendMessage("XPRewardSequence(Clone)", "OnAdFinished1",
						"1");
				break;
			case "LoseCountdown":
				UnityPlayer.UnitySendMessage(videoType, "OnAdFinished",
						"1");
				break;
			}
		}

		@Override
		public void onAdPresent() {
			Log.i(TAG, "onAdPresent");
		}

		@Override
		public void onAdClick() {
			Log.i(TAG, "onAdClick");
		}

		@Override
		public void onAdDismissed() {
			Log.i(TAG, "onAdDismissed");
		}

		@Override
		public void onAdFailed(String s) {
			Log.e(TAG, "onAdFailed : " + s);
			hasVideo = false;
		}

		@Override
		public void onAdLoaded(int i) {
			Log.i(TAG, "onAdLoaded : " + i);
			// The only place hasVideo becomes true, so IsRewardVideo reports true only after a
			// successful load.
			hasVideo = true;
		}

		@Override
		public void onStimulateSuccess() {
			Log.i(TAG, "onStimulateSuccess");
		}
	}

	// 增加横幅广告到contentview里面
	private void addBannerViewToContentView(Context context, final int gravity) {
		// Any gravity other than TOP uses the bottom container. Each call creates a new container
		// and replaces the static reference.
		if (gravity == Gravity.TOP) {
			mBannerTopContainer = new FrameLayout(context);
		} else if (gravity == Gravity.BOTTOM) {
			mBannerBottomContainer = new FrameLayout(context);
		} else {
			mBannerBottomContainer = new FrameLayout(context);
		}
		// The container is attached to the decor view's root with WRAP_CONTENT size, centred
		// horizontally at the requested edge.
		final ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
		final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = gravity | Gravity.CENTER_HORIZONTAL;
		// The view is added later on the UI thread. The static container field is assigned before
		// this returns, so the banner methods can hand it to the ad worker immediately.
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (gravity == Gravity.TOP) {
					rootView.addView(mBannerTopContainer,
							layoutParams);
				} else if (gravity == Gravity.BOTTOM) {
					rootView.addView(mBannerBottomContainer,
							layoutParams);
				} else {
					rootView.addView(mBannerBottomContainer,
							layoutParams);
				}
			}
		});
	}

	/**
	 * Creates a bottom container, then on the UI thread loads and shows a banner into it and
	 * stores the worker in mBannerAd. It also resets startTime, which delays the next interstitial
	 * load in MainADinit. Exceptions are swallowed.
	 */
	private void BannerBottom() {
		addBannerViewToContentView(mContext, Gravity.BOTTOM);
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					startTime = System.currentTimeMillis();
					mBannerAd = AdWorkerFactory.getAdWorker(mContext,
							mBannerBottomContainer, mMimoBannerAdListener,
							AdType.AD_BANNER);
					mBannerAd.loadAndShow(BANNER_POS_ID);
				} catch (Exception ex) {

				}
			}
		});
	}

	/**
	 * Same as BannerBottom but for the top container, and it leaves startTime unchanged.
	 */
	private void BannerTop() {
		addBannerViewToContentView(mContext, Gravity.TOP);
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					mBannerAd = AdWorkerFactory.getAdWorker(mContext,
							mBannerTopContainer, mMimoBannerAdListener,
							AdType.AD_BANNER);
					mBannerAd.loadAndShow(BANNER_POS_ID);
				} catch (Exception ex) {

				}
			}
		});
	}

	/**
	 * Empties only the bottom container, then recycles the current banner worker. A top container
	 * keeps its views.
	 */
	private void closeBannerAD() {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (mBannerBottomContainer != null) {
					mBannerBottomContainer.removeAllViews();
				}
				if (mBannerAd != null) {
					try {
						mBannerAd.recycle();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
