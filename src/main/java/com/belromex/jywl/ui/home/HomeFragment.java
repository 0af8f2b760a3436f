/*
 * Home screen for the agency. It shows the agency's area and avatar, the online driver count, a
 * call button and four tabs that each open CreateOrderActivity with the same city data and a type
 * from "1" to "4". initData requests the latest version and the online drivers once per view
 * creation, while agency info is fetched again on every resume and whenever the fragment is shown.
 * onResult dispatches on the request path, caches the fetched user, and hands the version check to
 * HomeVersionHandler by sending message 5 through versionHandler.
 */
package com.belromex.jywl.ui.home;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belromex.jywl.R;
import com.belromex.jywl.api.ApiRequests;
import com.belromex.jywl.finals.ServerUrls;
import com.belromex.jywl.obj.UserVo;
import com.belromex.jywl.obj.VersionObj;
import com.belromex.jywl.ui.base.BaseFragment;
import com.belromex.jywl.ui.order.CreateOrderActivity;
import com.belromex.jywl.utils.glideutil.GlideLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 一级页面
 *
 */
public class HomeFragment extends BaseFragment implements
		View.OnClickListener {
	private ImageView avatarView,callIcon;
	private TextView addressView,driverCountView;
	private LinearLayout tab1Layout,tab2Layout,tab3Layout,tab4Layout;
	private String cityId;
	/**
	 * The callback is HomeVersionHandler, which reads versionInfo when message 5 arrives.
	 */
	private Handler versionHandler = new Handler(new HomeVersionHandler(this));
	/**
	 * Package-private so HomeVersionHandler can read it; it is assigned before message 5 is sent.
	 */
	VersionObj versionInfo;

	public HomeFragment() {
		super(R.layout.fag_one, 0);
	}

	@Override
	public void onClick(View v) {
		hideKeyboard(v);
		// Each tab sends cityId, cityName (the text currently shown in addressView) and its type;
		// cityId stays null until agency info with a non-empty area has arrived.
		Map<String, String> dataMap = null;
		switch (v.getId()) {
			case R.id.iv_call:
				callPhoneWithPermission("4000000000");
				break;
			case R.id.ll_tab1:
				dataMap = new HashMap<>();
				dataMap.put("cityId",cityId);
				dataMap.put("cityName",addressView.getText().toString());
				dataMap.put("type","1");
				openActivityWithData(CreateOrderActivity.class,dataMap);
				break;
			case R.id.ll_tab2:
				dataMap = new HashMap<>();
				dataMap.put("cityId",cityId);
				dataMap.put("cityName",addressView.getText().toString());
				dataMap.put("type","2");
				openActivityWithData(CreateOrderActivity.class,dataMap);
				break;
			case R.id.ll_tab3:
				dataMap = new HashMap<>();
				dataMap.put("cityId",cityId);
				dataMap.put("cityName",addressView.getText().toString());
				dataMap.put("type","3");
				openActivityWithData(CreateOrderActivity.class,dataMap);
				break;
			case R.id.ll_tab4:
				dataMap = new HashMap<>();
				dataMap.put("cityId",cityId);
				dataMap.put("cityName",addressView.getText().toString());
				dataMap.put("type","4");
				openActivityWithData(CreateOrderActivity.class,dataMap);
				break;
		}
	}

	/**
	 * Fragments switched by show and hide do not get onResume, so the agency info is refreshed
	 * here when the fragment becomes visible again.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			ApiRequests.fetchAgencyInfo(this, getUser().getId());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ApiRequests.fetchAgencyInfo(this, getUser().getId());

	}

	@Override
	protected void initData() {
		ApiRequests.fetchLatestVersion(this);
		ApiRequests.fetchOnlineDrivers(this);
	}

	@Override
	protected void initViews() {
		avatarView = (ImageView) findViewByResId(R.id.iv_logo);
		addressView = (TextView) findViewByResId(R.id.tv_selectAdd);
		driverCountView = (TextView) findViewByResId(R.id.tv_nums);
		callIcon = (ImageView) findViewByResId(R.id.iv_call);
		callIcon.setOnClickListener(this);
		tab1Layout=(LinearLayout)findViewByResId(R.id.ll_tab1);
		tab1Layout.setOnClickListener(this);
		tab2Layout=(LinearLayout)findViewByResId(R.id.ll_tab2);
		tab2Layout.setOnClickListener(this);
		tab3Layout=(LinearLayout)findViewByResId(R.id.ll_tab3);
		tab3Layout.setOnClickListener(this);
		tab4Layout=(LinearLayout)findViewByResId(R.id.ll_tab4);
		tab4Layout.setOnClickListener(this);

	}

	@Override
	protected void initListener() {
	}

	@Override
	public void onResult(String data, String url) {
		switch (url) {
		case "/agy/agency/getInfo":
			UserVo user = new Gson().fromJson(data, UserVo.class);
			saveUser(user);
			// Area and cityId change only for a non-empty area, so an empty area keeps the city
			// shown before.
			if(!TextUtils.isEmpty(user.getArea())){
				addressView.setText(user.getArea());
				cityId = user.getAreaId();
			}
			// The avatar URL is ServerUrls.getFileHost(4) followed by headPhoto, with
			// R.mipmap.none_2dp as the fallback image.
			GlideLoader.loadImage(getActivity(), avatarView, ServerUrls.getFileHost(4) + user.getHeadPhoto(), R.mipmap.none_2dp);
			break;
		case "/common/findLatestVersionByDeviceType":
			versionInfo = new Gson().fromJson(data,
					VersionObj.class);
			// A response without a tid is ignored here without any message, unlike the manual
			// check in MineFragment.
			if (versionInfo != null && !TextUtils.isEmpty(versionInfo.getTid())) {
				versionHandler.sendEmptyMessage(5);
			}
			break;
		case "/agy/driver/getOnlineDriver":
			// data is the raw count string; for example "12" shows 在线司机:12人.
			if(!TextUtils.isEmpty(data)){
				driverCountView.setText("在线司机:"+data+"人");
			}
			break;
		default:
			break;
		}
	}
}
