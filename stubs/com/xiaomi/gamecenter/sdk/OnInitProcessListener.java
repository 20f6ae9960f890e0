// Stand-in for Xiaomi's game-center SDK: the answer to Init.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
	void finishInitProcess(List<String> list, int code);
}
