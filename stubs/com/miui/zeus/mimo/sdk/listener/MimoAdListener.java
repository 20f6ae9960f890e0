// Stand-in for the Mimo ad SDK: what an ad worker tells of its ad.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
	void onAdPresent();

	void onAdClick();

	void onAdDismissed();

	void onAdFailed(String message);

	void onAdLoaded(int count);

	void onStimulateSuccess();
}
