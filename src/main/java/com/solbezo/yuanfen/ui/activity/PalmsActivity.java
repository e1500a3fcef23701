/*
 * Offers six palm lines, each opening a local HTML page in WebH5Activity. initData gives each line
 * layout a tag and maps that tag to a page title. On click, the tag picks both the asset file and
 * the title, so every tag needs a matching html file under palms in the assets and an entry in
 * titleMap. One PalmsClickListener serves the back button and all six layouts.
 */
package com.solbezo.yuanfen.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solbezo.base.BaseActivity;
import com.solbezo.base.activity.WebH5Activity;
import com.solbezo.base.listener.NoDoubleClickListener;
import com.solbezo.base.util.DisplayUtil;
import com.solbezo.yuanfen.R;

import java.util.HashMap;
import java.util.Map;

public class PalmsActivity extends BaseActivity{
	private ImageView backButton;
	private RelativeLayout marriageLayout, emotionLayout, wisdomLayout, lifeLayout, causeLayout, successLayout;

	private PalmsClickListener clickListener = new PalmsClickListener();
	/**
	 * Keyed by the same strings used as the layout tags. It is filled in initData, so a lookup
	 * before then returns null.
	 */
	private Map<String, String> titleMap = new HashMap<>();

	@Override
	public void initViews() {
		View rootView = LayoutInflater.from(this).inflate(getLayoutResId(), null);
		if (DisplayUtil.MIUISetStatusBarLightMode(this, true)) {
			setTranslucentStatus(this, rootView);
		}
		backButton = findViewById(R.id.imgBack);

		marriageLayout = findViewById(R.id.layout1);
		emotionLayout = findViewById(R.id.layout2);
		wisdomLayout = findViewById(R.id.layout3);
		lifeLayout = findViewById(R.id.layout4);
		causeLayout = findViewById(R.id.layout5);
		successLayout = findViewById(R.id.layout6);
	}

	@Override
	public void initData() {
		marriageLayout.setTag("marriage");
		titleMap.put("marriage", "姻缘线分析及结果");
		emotionLayout.setTag("emotion");
		titleMap.put("emotion", "感情线分析及结果");
		wisdomLayout.setTag("wisdom");
		titleMap.put("wisdom", "智慧线分析及结果");
		lifeLayout.setTag("life");
		titleMap.put("life", "生命线分析及结果");
		causeLayout.setTag("cause");
		titleMap.put("cause", "事业线分析及结果");
		successLayout.setTag("success");
		titleMap.put("success", "成功线分析及结果");
	}

	@Override
	public void initListeners() {
		backButton.setOnClickListener(clickListener);
		marriageLayout.setOnClickListener(clickListener);
		emotionLayout.setOnClickListener(clickListener);
		wisdomLayout.setOnClickListener(clickListener);
		lifeLayout.setOnClickListener(clickListener);
		causeLayout.setOnClickListener(clickListener);
		successLayout.setOnClickListener(clickListener);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_palms;
	}

	private final class PalmsClickListener extends NoDoubleClickListener {
		@Override
		public void onNoDoubleClick(View v) {
			if (v == backButton) {
				finish();
			} else if (v == marriageLayout || v == emotionLayout || v == wisdomLayout
					|| v == lifeLayout || v == causeLayout || v == successLayout) {
				// For example, the cause layout loads palms/cause.html from the assets with the
				// title 事业线分析及结果.
				String tag = v.getTag().toString();
				Intent intent = new Intent(PalmsActivity.this, WebH5Activity.class);
				intent.putExtra("url", "file:///android_asset/palms/" + tag + ".html");
				intent.putExtra("title", titleMap.get(tag));
				startActivity(intent);
			}
		}
	}
}
