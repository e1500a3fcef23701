/*
 * Supplies a wheel with the consecutive integers from minValue to maxValue inclusive, one per
 * index, as plain text or through an optional format string; the no-argument constructor covers 0
 * to 9.
 */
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
		// Index 0 maps to minValue, so with min 1 and format "%02d", index 4 gives "05".
		int value = this.minValue + index;
		if (this.format != null)
			return String.format(this.format, value);
		return Integer.toString(value);
	}

	@Override
	public int getItemsCount() {
		return 1 + (this.maxValue - this.minValue);
	}

	@Override
	public int getMaxLength() {
		// For -12 to 5 the larger magnitude 12 gives 2 digits, plus 1 for the sign, so 3.
		int maxAbs = Math.max(Math.abs(this.maxValue), Math.abs(this.minValue));
		int length = Integer.toString(maxAbs).length();
		// 负数需要多留一位给符号
		if (this.minValue < 0)
			length++;
		return length;
	}
}
