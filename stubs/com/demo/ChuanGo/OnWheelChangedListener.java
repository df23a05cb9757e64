// Stand-in for the outside wheel widget library that VolAndTime uses (no registry serves it).
package com.demo.ChuanGo;

public interface OnWheelChangedListener {

	/**
	 * The wheel's current item went from oldValue to newValue.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
