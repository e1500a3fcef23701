/*
 * Contract for wheel data: item count, item text by index, widest text length.
 */
package com.solbezo.base.view.datepicker;

/**
 * 滚轮基类
 */
public interface WheelAdapter {

	int getItemsCount();

	String getItem(int index);

	int getMaxLength();
}
