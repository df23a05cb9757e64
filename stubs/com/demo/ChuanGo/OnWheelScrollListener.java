// Stand-in for the outside wheel widget library that VolAndTime uses (no registry serves it).
package com.demo.ChuanGo;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
