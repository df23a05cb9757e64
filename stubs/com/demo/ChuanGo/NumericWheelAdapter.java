// Stand-in for the outside wheel widget library that VolAndTime uses (no registry serves it):
// the numbers min to max as wheel items.
package com.demo.ChuanGo;

public class NumericWheelAdapter implements WheelAdapter {

	private final int min;
	private final int max;

	public NumericWheelAdapter(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public int getItemsCount() {
		return max - min + 1;
	}

	/**
	 * Unlike the library, which returns null for an index outside the items, any index here gives
	 * min plus index.
	 */
	public String getItem(int index) {
		return Integer.toString(min + index);
	}
}
