package com.solbezo.base.view.datepicker;

/**
 * 数字范围的 WheelAdapter
 */
public class NumberRangeAdapter implements WheelAdapter {
	private String format;
	private int maxValue;
	private int minValue;

	public NumberRangeAdapter() {
		this(0, 9);
	}

	public NumberRangeAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumberRangeAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public String getItem(int index) {
		if ((index < 0) || (index >= getItemsCount()))
			return null;
		int i = this.minValue + index;
		if (this.format != null)
			return String.format(this.format, new Object[]{Integer.valueOf(i)});
		return Integer.toString(i);
	}

	@Override
	public int getItemsCount() {
		return 1 + (this.maxValue - this.minValue);
	}

	@Override
	public int getMaxLength() {
		int i = Math.max(Math.abs(this.maxValue), Math.abs(this.minValue));
		int j = Integer.toString(i).length();
		// 负数需要多留一位给符号
		if (this.minValue < 0)
			j++;
		return j;
	}
}
