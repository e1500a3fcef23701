/*
 * Abstract AppCompat activity that fixes the setup order for subclasses. onCreate sets the content
 * from getLayoutResId, then calls initViews, initData and initListeners in that order, so views
 * can be found before data is bound and listeners are attached last. Every setContentView overload
 * ends in super.setContentView followed by the status-bar step, so content a subclass sets later
 * gets it too.
 */
package com.solbezo.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());

		initViews();
		initData();
		initListeners();
	}

	public abstract int getLayoutResId();

	public abstract void initViews();

	public abstract void initData();

	public abstract void initListeners();

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with a null parent, so layout attributes on the layout's root are dropped; the
		// View overload then applies the status-bar step.
		setContentView(this.getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		setTranslucentStatus(this, view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		setTranslucentStatus(this, view);
	}

	/**
	 * 沉色式状态栏（透明状态栏）
	 */
	public void setTranslucentStatus(Activity activity, View view) {
		// 4.4版本及以上
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// The emptyView id is looked up by name at run time, so only layouts that contain a
			// view with that id have it made visible.
			int id = view.getResources().getIdentifier("emptyView", "id", activity.getPackageName());

			if (view != null && view.findViewById(id) != null) {
				view.findViewById(id).setVisibility(View.VISIBLE);
			}

			// 5.0及以上
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			}
		}
	}
}
