package com.belromex.jywl.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belromex.jywl.R;
import com.belromex.jywl.ui.base.BaseActivity;
import com.belromex.jywl.ui.mine.LoginActivity;

/**
 * 主页: the launcher. Without a cached user it goes to login. Otherwise the four tab fragments
 * are added once to fl_content and switched by show/hide, so their onHiddenChanged reloads run.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG_PREFIX = "main_tab_";
	private LinearLayout[] tabLayouts;
	private Fragment[] fragments;
	private int currentTab = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getUserData() == null) {
			openActivity(LoginActivity.class);
			finish();
			return;
		}
		setContentView(R.layout.act_main);
		findView();
		initFragments();
		selectTab(0);
	}

	private void findView() {
		tabLayouts = new LinearLayout[] {
				(LinearLayout) findViewById(R.id.ll_home),
				(LinearLayout) findViewById(R.id.ll_order),
				(LinearLayout) findViewById(R.id.ll_message),
				(LinearLayout) findViewById(R.id.ll_mine) };
		for (LinearLayout tab : tabLayouts) {
			tab.setOnClickListener(this);
		}
	}

	/**
	 * Adds the fragments in one transaction. After a recreation the fragment manager has them
	 * back already, so they are looked up by tag instead of added twice.
	 */
	private void initFragments() {
		FragmentManager manager = getSupportFragmentManager();
		fragments = new Fragment[4];
		for (int i = 0; i < fragments.length; i++) {
			fragments[i] = manager.findFragmentByTag(TAG_PREFIX + i);
		}
		if (fragments[0] != null) {
			return;
		}
		fragments[0] = new HomeFragment();
		fragments[1] = new ContainerFragment();
		fragments[2] = new MessageListFragment();
		fragments[3] = new MineFragment();
		FragmentTransaction transaction = manager.beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			transaction.add(R.id.fl_content, fragments[i], TAG_PREFIX + i);
			if (i != 0) {
				transaction.hide(fragments[i]);
			}
		}
		transaction.commit();
	}

	/**
	 * Shows the fragment of the given tab and hides the others; the tab row marks it selected
	 * (its text turns #0069FF through @color/sel_text_blue).
	 */
	private void selectTab(int index) {
		if (index == currentTab) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (i == index) {
				transaction.show(fragments[i]);
			} else {
				transaction.hide(fragments[i]);
			}
			tabLayouts[i].setSelected(i == index);
		}
		transaction.commit();
		currentTab = index;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_home:
			selectTab(0);
			break;
		case R.id.ll_order:
			selectTab(1);
			break;
		case R.id.ll_message:
			selectTab(2);
			break;
		case R.id.ll_mine:
			selectTab(3);
			break;
		}
	}
}
