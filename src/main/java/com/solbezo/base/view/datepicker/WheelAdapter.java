package com.solbezo.base.view.datepicker;

/**
 * 滚轮基类
 */
public abstract interface WheelAdapter {

	public abstract int getItemsCount();

	public abstract String getItem(int index);

	public abstract int getMaxLength();
}
