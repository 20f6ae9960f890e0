/*
 * The play test echoes log entries recorded so far, then streams each later one to standard output
 * as it happens. Each call runs every MainActivity method matching its name and argument count,
 * then the main looper is run so posted work finishes, and only a toast or dialog newer than the
 * last seen is printed.
 */
package com.raldezo.xlxq.mi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * Plays Unity's part: launches the app as Android does, with the three permissions granted as a player would,
 * then makes the calls given in -Dcalls ("StartPay 3;showVideo StarGroup"), by name as Unity's bridge does,
 * and prints the log lines, toasts and dialogs that each brings.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void play() throws Exception {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		ShadowLog.stream = System.out;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		int toasts = 0;
		AlertDialog dialog = null;
		// An unset property splits to one empty entry, and "a;;b" gives an empty middle one; the
		// check below skips both.
		for (String call : System.getProperty("calls", "").split(";")) {
			// Splits at the first space only, so "showVideo StarGroup 2" passes "StarGroup 2" as
			// one argument.
			String[] words = call.trim().split(" ", 2);
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + call.trim());
			for (Method method : MainActivity.class.getDeclaredMethods()) {
				if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1) {
					method.setAccessible(true);
					// An int parameter gets Integer.valueOf of the word, so "StartPay 3" passes 3
					// and a non-number throws NumberFormatException; other types get the word
					// itself.
					Object[] args = words.length == 1 ? new Object[0] : new Object[] {
							method.getParameterTypes()[0] == int.class ? Integer.valueOf(words[1]) : words[1] };
					Object result = method.invoke(activity, args);
					if (method.getReturnType() != void.class) {
						System.out.println("< " + result);
					}
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
				dialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("dialog: " + shadowOf(dialog).getMessage());
			}
		}
	}
}
