/*
 * Callback telling which position was chosen in a given view.
 */
package com.solbezo.base.view.datepicker;

import android.view.View;

/**
 * 选中项目listener
 */
public interface OnItemSelectListener {
	void onSelect(View view, int position);
}
