/*
 * Builds three wheels for year, month and day in a horizontal layout and shows them in a dialog.
 * The wheels hold positions, not values: year position 0 is MIN_YEAR, and month positions follow
 * the 0-based Calendar months. Each change of year or month rebuilds the day wheel for that
 * month's length.
 */
package com.solbezo.base.view.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 年月日日期选择器，默认选中今天
 */
public class UIDatePicker {
	private static final int MIN_YEAR = 1900;
	private static final int MAX_YEAR = 2100;

	private Context context;
	private WheelView yearWheel, monthWheel, dayWheel;
	private LinearLayout contentLayout;
	private OnItemSelectListener listener;

	public UIDatePicker(Context context) {
		this.context = context;
		yearWheel = new WheelView(context);
		yearWheel.setAdapter(new NumberRangeAdapter(MIN_YEAR, MAX_YEAR));
		monthWheel = new WheelView(context);
		monthWheel.setAdapter(new NumberRangeAdapter(1, 12));
		dayWheel = new WheelView(context);

		Calendar today = Calendar.getInstance();
		// For example, 2024 gives position 124.
		yearWheel.setValue(today.get(Calendar.YEAR) - MIN_YEAR);
		monthWheel.setValue(today.get(Calendar.MONTH));
		// Runs after year and month are set, because it reads them, and before the day is set,
		// because the day wheel has no range until then.
		updateDays();
		dayWheel.setValue(today.get(Calendar.DAY_OF_MONTH) - 1);

		// 年或月变了，天数跟着变
		NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
				updateDays();
			}
		};
		yearWheel.setOnValueChangedListener(changeListener);
		monthWheel.setOnValueChangedListener(changeListener);

		contentLayout = new LinearLayout(context);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout.addView(yearWheel);
		contentLayout.addView(monthWheel);
		contentLayout.addView(dayWheel);
	}

	private void updateDays() {
		Calendar month = Calendar.getInstance();
		// Starting from a cleared calendar on day 1, getActualMaximum gives the month's length,
		// for example 29 for February 2024.
		month.clear();
		month.set(Integer.parseInt(getYear()), Integer.parseInt(getMonth()) - 1, 1);
		dayWheel.setAdapter(new NumberRangeAdapter(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}

	public void setOnPickerSelectListener(OnItemSelectListener listener) {
		this.listener = listener;
	}

	public void show() {
		WheelView.showDialog(context, null, contentLayout, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					// Passes the day wheel's position, which is the day minus one; year and month
					// are read with getYear and getMonth.
					listener.onSelect(((AlertDialog) dialog).getButton(which), dayWheel.getValue());
				}
			}
		});
	}

	public String getYear() {
		return yearWheel.getCurrentValue();
	}

	public String getMonth() {
		return monthWheel.getCurrentValue();
	}

	public String getDay() {
		return dayWheel.getCurrentValue();
	}
}
