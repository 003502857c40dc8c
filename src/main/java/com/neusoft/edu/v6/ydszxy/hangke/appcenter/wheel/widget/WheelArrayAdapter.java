package com.neusoft.edu.v6.ydszxy.hangke.appcenter.wheel.widget;

/**
 * 滚轮的数据适配器：按下标给出要显示的文字
 */
public class WheelArrayAdapter {

	private final String[] items;

	/**
	 * @param items 滚轮上依次显示的文字
	 * @param flag  not used; the pickers pass 0
	 */
	public WheelArrayAdapter(String[] items, byte flag) {
		this.items = items;
	}

	/**
	 * 数据个数
	 */
	public final int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	/**
	 * 第index项的文字，下标越界时为null
	 */
	public final String getItem(int index) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		return items[index];
	}
}
