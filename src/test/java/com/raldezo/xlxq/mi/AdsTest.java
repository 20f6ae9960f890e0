/*
 * Runs MainActivity's ad calls under Robolectric and checks what each leaves behind: views added
 * to the window, toasts, messages logged under the tag Unity, the translucent-status flag and
 * whether the interstitial stays ready.
 */
package com.raldezo.xlxq.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		// Both fields are static, so values left by an earlier test would otherwise carry into
		// this one.
		MainActivity.startTime = 0;
		MainActivity.mInterstitialAd = null;
		// setup() takes the activity through create, start and resume, so its launch work has run
		// before each test.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * An empty parent gives index -1, for which getChildAt returns null; a child that is not a
	 * ViewGroup makes the cast throw.
	 */
	private static ViewGroup lastChild(ViewGroup parent) {
		return (ViewGroup) parent.getChildAt(parent.getChildCount() - 1);
	}

	/**
	 * Reaches private no-argument methods by name; an exception thrown inside arrives wrapped in
	 * InvocationTargetException.
	 */
	private void call(String name) throws Exception {
		java.lang.reflect.Method method = MainActivity.class.getDeclaredMethod(name);
		method.setAccessible(true);
		method.invoke(activity);
	}

	@Test
	public void splashShowsItsPlaceholder() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		activity.showSplashAd();
		assertEquals(1, lastChild(content).getChildCount());
	}

	@Test
	public void interstitialShowsAndItsDismissalClearsTheTranslucentStatus() {
		activity.showInters();
		assertEquals("暂无插屏广告", ShadowToast.getTextOfLatestToast());

		// Set by hand so the assert below shows that showing and dismissing the interstitial
		// cleared it.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		activity.GameADprestrain();
		activity.showInters();
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	@Test
	public void rewardedVideoSendsTheRewardOnlyWhenLoaded() {
		activity.showVideo("GameplayScreen(Clone)1");
		assertEquals("暂无视频广告", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());

		activity.GameADprestrain();
		assertTrue(activity.IsRewardVideo());
		activity.showVideo("GameplayScreen(Clone)1");
		// The trailing 1 of the argument becomes the message argument: "GameplayScreen(Clone)1"
		// reaches Unity as GameplayScreen(Clone).OnContinueUsed(1).
		assertEquals("GameplayScreen(Clone).OnContinueUsed(1)", ShadowLog.getLogsForTag("Unity").get(0).msg);
		assertTrue(activity.IsRewardVideo());
	}

	@Test
	public void bannersShowAtTheBottomAndTopAndCloseEmptiesTheBottom() throws Exception {
		// The test expects banners in the decor view, not the content view, so each banner's
		// container is the decor's newest child.
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		call("BannerBottom");
		ViewGroup bottom = lastChild(decor);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
		assertEquals(1, bottom.getChildCount());
		call("closeBannerAD");
		assertEquals(0, bottom.getChildCount());

		call("BannerTop");
		ViewGroup top = lastChild(decor);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) top.getLayoutParams()).gravity);
		assertEquals(1, top.getChildCount());
	}

	@Test
	public void destroyRecyclesTheInterstitial() {
		activity.GameADprestrain();
		assertTrue(MainActivity.mInterstitialAd.isReady());
		controller.pause().stop().destroy();
		assertFalse(MainActivity.mInterstitialAd.isReady());
	}
}
