// Stand-in for the outside wheel widget library that VolAndTime uses (no registry serves it):
// an array's items as wheel items.
package com.demo.ChuanGo;

public class ArrayWheelAdapter<T> implements WheelAdapter {

	private final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		// An out-of-range index throws here; the library's adapter returns null.
		return items[index].toString();
	}
}
