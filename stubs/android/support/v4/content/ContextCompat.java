// Replacement for Android support-v4's ContextCompat, which no registry serves: hands on to the platform.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
	/**
	 * Needs API 23, unlike support-v4's, which calls checkPermission.
	 */
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
