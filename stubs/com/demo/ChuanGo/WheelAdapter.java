// Stand-in for the outside wheel widget library that VolAndTime uses (no registry serves it):
// the item texts a WheelView shows.
package com.demo.ChuanGo;

public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);
}
