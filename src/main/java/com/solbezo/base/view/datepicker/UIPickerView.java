/*
 * Shows a single WheelView of strings in a dialog with an optional title. On confirm, the listener
 * gets the positive button and the chosen index.
 */
package com.solbezo.base.view.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 单列滚轮选择器
 */
public class UIPickerView {
	private Context context;
	private WheelView wheel;
	private String title;
	private OnItemSelectListener listener;

	public UIPickerView(Context context) {
		this.context = context;
		wheel = new WheelView(context);
	}

	/**
	 * Call before setCurrentItem, since the wheel's range comes from these values.
	 */
	public void setWheelValue(final String[] values) {
		wheel.setAdapter(new WheelAdapter() {
			@Override
			public int getItemsCount() {
				return values.length;
			}

			@Override
			public String getItem(int index) {
				// Out-of-range indexes give null instead of throwing.
				if ((index < 0) || (index >= values.length))
					return null;
				return values[index];
			}

			@Override
			public int getMaxLength() {
				// Length of the longest entry in characters; 0 for an empty array.
				int length = 0;
				for (String value : values) {
					length = Math.max(length, value.length());
				}
				return length;
			}
		});
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCurrentItem(int index) {
		wheel.setValue(index);
	}

	public int getCurrentItem() {
		return wheel.getValue();
	}

	public String getSelectWheelValue() {
		return wheel.getCurrentValue();
	}

	public void setOnPickerSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	public void showPicker() {
		// A null or empty title leaves the dialog without one.
		WheelView.showDialog(context, title, wheel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onSelect(((AlertDialog) dialog).getButton(which), wheel.getValue());
				}
			}
		});
	}
}
