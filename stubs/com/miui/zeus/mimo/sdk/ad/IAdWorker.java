// Stand-in for the Mimo ad SDK: a worker for a splash, interstitial or banner ad.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
	void load(String positionId);

	void loadAndShow(String positionId);

	boolean isReady();

	void show();

	void recycle();
}
