/*
 * A NumberPicker whose positions 0 to count-1 show the adapter's strings. showDialog wraps any
 * content view in a confirm and cancel dialog, and both pickers use it.
 */
package com.solbezo.base.view.datepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.solbezo.base.R;

/**
 * 滚轮：显示 WheelAdapter 项目的 NumberPicker
 */
public class WheelView extends NumberPicker {
	private WheelAdapter adapter;

	public WheelView(Context context) {
		super(context);
		// 只滚动选择，不弹出输入法
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	/**
	 * 换数据，当前位置超出新范围时停在最后一项
	 */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		String[] items = new String[adapter.getItemsCount()];
		for (int i = 0; i < items.length; i++) {
			items[i] = adapter.getItem(i);
		}
		// Clearing the old labels first means no step of the range change indexes the old,
		// possibly shorter, list.
		setDisplayedValues(null);
		setMinValue(0);
		// An empty adapter gives -1, which NumberPicker rejects with IllegalArgumentException.
		setMaxValue(items.length - 1);
		setDisplayedValues(items);
	}

	public String getCurrentValue() {
		// Needs setAdapter first, because it reads through the adapter.
		return adapter.getItem(getValue());
	}

	/**
	 * 在对话框中显示选择器，点确定时回调 onConfirm
	 */
	static void showDialog(Context context, String title, View content, final DialogInterface.OnClickListener onConfirm) {
		// A view can have only one parent, so a view reused from an earlier dialog is detached
		// first.
		if (content.getParent() != null) {
			((ViewGroup) content.getParent()).removeView(content);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setView(content)
				.setPositiveButton(R.string.picker_ok, onConfirm)
				.setNegativeButton(R.string.picker_cancel, null);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.show();
	}
}
