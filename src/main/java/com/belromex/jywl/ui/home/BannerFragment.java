/*
 * Small fragment on the fag_one layout: its only work is looking up the iv_logo ImageView in
 * initViews; its other hooks, result callback and click handler are empty.
 */
package com.belromex.jywl.ui.home;

import android.view.View;
import android.widget.ImageView;

import com.belromex.jywl.R;
import com.belromex.jywl.ui.base.BaseFragment;

public class BannerFragment extends BaseFragment implements View.OnClickListener {
	private ImageView avatarView;

	public BannerFragment() {
		super(R.layout.fag_one);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		avatarView = (ImageView) findViewByResId(R.id.iv_logo);

	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onResult(String data, String url) {

	}

	@Override
	public void onClick(View v) {
	}
}
