/*
 * Checks MainActivity's payment and exit calls, reading the results from log lines written by
 * MiCommplatform and by the Unity player. The exit test grants all three permissions so the
 * activity is signed in.
 */
package com.raldezo.xlxq.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
	/**
	 * Throws IndexOutOfBoundsException when nothing was logged under the tag.
	 */
	private static String lastLog(String tag) {
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	@Test
	public void buySendsBuySuccessOnlyWhenPaid() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		MiCommplatform.getInstance().setPays(true);
		activity.StartPay(7);
		// The log reads "count x product, order ...", so this requires StartPay(7) to order
		// product code G01.
		assertTrue(lastLog("MiCommplatform").contains(" G01,"));
		assertEquals("Game.BuySuccess(7)", lastLog("Unity"));

		MiCommplatform.getInstance().setPays(false);
		activity.StartPay(7);
		// Unpaid, nothing new reaches Unity: its one entry is still the earlier BuySuccess.
		assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
	}

	@Test
	public void quitSignedInAsksTheExitPrompt() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
		Robolectric.setupActivity(MainActivity.class);
		MainActivity.QuiteGame();
		assertTrue(lastLog("MiCommplatform").startsWith("miAppExit"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
