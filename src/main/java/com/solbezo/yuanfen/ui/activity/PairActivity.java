/*
 * Hosts one pairing view, chosen by the type extra: 1 gives NameView, 2 ZodiacView, 3
 * ConstellationView and 4 BloodtypeView. The chosen view is added to layoutContainer. All the work
 * happens in initViews; initData and initListeners are empty.
 */
package com.solbezo.yuanfen.ui.activity;

import android.widget.LinearLayout;

import com.solbezo.base.BaseActivity;
import com.solbezo.yuanfen.R;
import com.solbezo.yuanfen.ui.view.BloodtypeView;
import com.solbezo.yuanfen.ui.view.ConstellationView;
import com.solbezo.yuanfen.ui.view.NameView;
import com.solbezo.yuanfen.ui.view.ZodiacView;

public class PairActivity extends BaseActivity {
	private LinearLayout container;

	@Override
	public void initViews() {
		container = findViewById(R.id.layoutContainer);
		String type = getIntent().getStringExtra("type");
		// Calling equals on the literal keeps a missing extra from throwing. A null or unknown
		// type leaves the container empty.
		if ("1".equals(type)) {
			NameView nameView = new NameView(this);
			container.addView(nameView);
		} else if ("2".equals(type)) {
			ZodiacView zodiacView = new ZodiacView(this);
			container.addView(zodiacView);
		} else if ("3".equals(type)) {
			ConstellationView view = new ConstellationView(this);
			container.addView(view);
		} else if ("4".equals(type)) {
			BloodtypeView bloodtypeView = new BloodtypeView(this);
			container.addView(bloodtypeView);
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_pair;
	}
}
