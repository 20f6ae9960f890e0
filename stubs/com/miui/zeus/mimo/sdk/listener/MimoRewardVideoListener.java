// Stand-in for the Mimo ad SDK: what a rewarded-video worker tells of its video.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener extends MimoAdListener {
	void onVideoStart();

	void onVideoPause();

	void onVideoComplete();
}
