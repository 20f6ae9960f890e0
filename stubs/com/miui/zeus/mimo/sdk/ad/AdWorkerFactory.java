// Stand-in for the Mimo ad SDK (no ad server here): a load is ready at once, a show plays through,
// a splash or banner shows as a solid placeholder with the word AD in its container, and a recycled worker is released for good.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
	public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
		return new Worker(context, container, listener, type, null);
	}

	public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String positionId, AdType type) {
		return new Worker(context, null, null, type, positionId);
	}

	private static class Worker implements IAdWorker, IRewardVideoAdWorker {
		private final Context context;
		private final ViewGroup container;
		private final AdType type;
		private final String positionId;
		private MimoAdListener listener;
		private boolean ready;
		private boolean recycled;

		Worker(Context context, ViewGroup container, MimoAdListener listener, AdType type, String positionId) {
			this.context = context;
			this.container = container;
			this.listener = listener;
			this.type = type;
			this.positionId = positionId;
		}

		public void setListener(MimoRewardVideoListener listener) {
			this.listener = listener;
			Log.i("Mimo", type + ": listener set");
		}

		public void load() {
			load(positionId);
		}

		public void load(String positionId) {
			if (recycled) {
				listener.onAdFailed("worker recycled");
				return;
			}
			ready = true;
			Log.i("Mimo", type + " " + positionId + ": loaded");
			listener.onAdLoaded(1);
		}

		public boolean isReady() {
			return ready;
		}

		public void show() {
			Log.i("Mimo", type + ": shown and dismissed");
			listener.onAdPresent();
			if (listener instanceof MimoRewardVideoListener) {
				((MimoRewardVideoListener) listener).onVideoStart();
				((MimoRewardVideoListener) listener).onVideoComplete();
			}
			listener.onAdDismissed();
		}

		public void loadAndShow(String positionId) {
			boolean splash = type == AdType.AD_SPLASH;
			TextView placeholder = new TextView(context);
			placeholder.setText("AD");
			placeholder.setTextSize(splash ? 48 : 24);
			placeholder.setTextColor(Color.WHITE);
			placeholder.setBackgroundColor(splash ? Color.rgb(21, 101, 192) : Color.rgb(230, 81, 0));
			placeholder.setGravity(Gravity.CENTER);
			container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					splash ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
			Log.i("Mimo", type + " " + positionId + ": placeholder shown");
			listener.onAdPresent();
		}

		public void recycle() {
			ready = false;
			recycled = true;
			Log.i("Mimo", type + ": recycled");
		}
	}
}
