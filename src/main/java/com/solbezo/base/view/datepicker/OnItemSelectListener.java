package com.solbezo.base.view.datepicker;

import android.view.View;

/**
 * 选中项目listener
 */
public abstract interface OnItemSelectListener {
	public abstract void onSelect(View view, int position);
}
