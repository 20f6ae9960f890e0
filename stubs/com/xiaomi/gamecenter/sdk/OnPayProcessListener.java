// Stand-in for Xiaomi's game-center SDK: the answer to a payment, code 0 when paid.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
