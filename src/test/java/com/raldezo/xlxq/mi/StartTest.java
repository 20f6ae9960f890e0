/*
 * Checks MainActivity signed out: launch runs under MyPayApplication and requests
 * READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE and INTERNET, and quitting shows a confirmation dialog
 * whose cancel button closes it.
 */
package com.raldezo.xlxq.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;

/** No permission is granted in this class, so the game center is never signed in to. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launchAsksForTheThreePermissions() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyPayApplication);
		// Compared as sets, so order and duplicates in the request don't matter but a missing or
		// extra permission fails.
		assertEquals(new HashSet<>(Arrays.asList(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET)),
				new HashSet<>(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)));
	}

	@Test
	public void quitSignedOutAsksInADialogThatCancelDismisses() {
		Robolectric.setupActivity(MainActivity.class);
		// Signed out, quitting is expected to ask in a dialog rather than through the game
		// center's exit prompt.
		MainActivity.QuiteGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("是否退出游戏？", shadowOf(dialog).getMessage());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The click posts the dismissal to the main looper; running its queue lets that take
		// effect before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
