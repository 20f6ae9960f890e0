// Replacement for Android support-v4's ActivityCompat, which no registry serves: hands on to the platform.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
	/**
	 * Needs API 23, unlike support-v4's, which checks the version first.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
