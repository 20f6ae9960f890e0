/*
 * Checks that setting up MainActivity starts a Umeng session, seen as the key session_start_time
 * appearing in the umeng_general_config preferences; asserting its absence first keeps an earlier
 * value from passing the test.
 */
package com.raldezo.xlxq.mi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void resumingStartsAUmengSession() {
		SharedPreferences umeng = RuntimeEnvironment.getApplication().getSharedPreferences("umeng_general_config", 0);
		assertFalse(umeng.contains("session_start_time"));
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(umeng.contains("session_start_time"));
	}
}
