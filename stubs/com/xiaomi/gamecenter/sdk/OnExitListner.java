// Stand-in for Xiaomi's game-center SDK: the answer to the exit prompt, 10001 when the player leaves.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
