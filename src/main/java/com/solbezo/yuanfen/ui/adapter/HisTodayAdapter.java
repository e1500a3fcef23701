/*
 * Adapts HisTodayBean items to the adapter_histoday_item layout. For each item, the overridden
 * hook passes helper the tvYear id with the year, made into text by string concatenation, and the
 * tvContent id with the description.
 */
package com.solbezo.yuanfen.ui.adapter;

import android.content.Context;

import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.bean.HisTodayBean;

import java.util.List;

public class HisTodayAdapter extends com.yuyh.a.a.a<HisTodayBean> {

	private Context context;
	private List<HisTodayBean> items;

	public HisTodayAdapter(Context context, List items) {
		super(context, items, R.layout.adapter_histoday_item);
		this.context = context;
		this.items = items;
	}

	@Override
	protected void a(com.yuyh.a.a.b helper, int position, HisTodayBean item) {
		helper.a(R.id.tvYear, item.year + "");
		helper.a(R.id.tvContent, item.des);
	}

}
