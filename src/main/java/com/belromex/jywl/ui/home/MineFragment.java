/*
 * Profile screen fragment. It shows the cached user's name, phone, avatar, rating and real-name
 * status, and routes taps on its rows to other activities, content requests, a support call, a
 * version check or logout. Agency info is fetched again on every resume and whenever the fragment
 * is shown; onResult saves it through saveUser, and refreshUserInfo then redraws from the cache.
 * Content and version responses arrive in onResult too, and the version comparison is handed to
 * VersionCheckHandler through message 5.
 */
package com.belromex.jywl.ui.home;

import android.app.AlertDialog;
import android.graphics.Color;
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
import com.belromex.jywl.obj.CommonVo;
import com.belromex.jywl.obj.UserVo;
import com.belromex.jywl.obj.VersionObj;
import com.belromex.jywl.ui.base.BaseFragment;
import com.belromex.jywl.ui.mine.AuthDatasActivity;
import com.belromex.jywl.ui.mine.MyDatasActivity;
import com.belromex.jywl.ui.other.FeedBackActivity;
import com.belromex.jywl.ui.other.Public_TextView;
import com.belromex.jywl.ui.other.TipsActivity;
import com.belromex.jywl.utils.glideutil.GlideLoader;

import java.util.HashMap;

/**
 * 我
 * 
 * 
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
	// 头像
	private ImageView headImage;
	private LinearLayout feedbackLayout, tipsLayout, myDatasLayout,
			aboutLayout, xieyiLayout, callLayout;
	private TextView nameView, phoneView;
	private LinearLayout versionCodeLayout, logoutLayout;
	private TextView versionCodeView;
	// 评分
	private TextView appraiseView;
	// 认证
	private TextView realNameStatus;
	private ImageView statusIcon;
	/**
	 * Package-private so VersionCheckHandler can read it; each version response replaces it.
	 */
	VersionObj versionInfo;
	private Handler versionHandler = new Handler(new VersionCheckHandler(this));

	public MineFragment() {
		super(R.layout.fag_mine, 0);
	}

	/**
	 * Every getUser() call reads the cache again. A blank name falls back to the phone number, so
	 * with phone "138..." and no name both lines show the phone.
	 */
	private void refreshUserInfo() {
		if (TextUtils.isEmpty(getUser().getName())) {
			nameView.setText(getUser().getPhone());
		} else {
			nameView.setText(getUser().getName());
		}
		phoneView.setText(getUser().getPhone());
		GlideLoader.loadImage(getActivity(), headImage, ServerUrls.getFileHost(4) + getUser().getHeadPhoto(), R.mipmap.none_2dp);
		appraiseView.setText(getUser().getEstimatePoint());
		// isRealname codes: 0 shows 立即认证 and 1 shows 认证通过, both in grey. -1 shows 驳回 in red and is
		// the only case that makes statusIcon visible. 2 shows 审核中 in orange. Any other value
		// leaves the label as it was.
		if (getUser().isRealname() == 0) {
			statusIcon.setVisibility(View.GONE);
			realNameStatus.setText("立即认证");
			realNameStatus.setTextColor(Color.parseColor("#333333"));
		} else if (getUser().isRealname() == 1) {
			statusIcon.setVisibility(View.GONE);
			realNameStatus.setText("认证通过");
			realNameStatus.setTextColor(Color.parseColor("#333333"));
		} else if (getUser().isRealname() == -1) {
			statusIcon.setVisibility(View.VISIBLE);
			realNameStatus.setText("驳回");
			realNameStatus.setTextColor(Color.parseColor("#FF403B"));
		} else if (getUser().isRealname() == 2) {
			statusIcon.setVisibility(View.GONE);
			realNameStatus.setText("审核中");
			realNameStatus.setTextColor(Color.parseColor("#FCA22C"));
		}
	}

	/**
	 * Uses the framework AlertDialog, not the AppCompat one in BaseFragment; the cancel label sits
	 * on the positive button and the confirm label on the negative button.
	 */
	public void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("是否退出登陆");
		builder.setTitle("提示");
		builder.setPositiveButton("取消", new DismissDialogListener(this));
		builder.setNegativeButton("确定", new LogoutDialogListener(this));
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tips:
			// Uses the same status codes as refreshUserInfo: 0 opens AuthDatasActivity, and the
			// others open TipsActivity with a string extra, for example -1 (rejected) sends "1".
			if (getUser().isRealname() == 0) {
				openActivity(AuthDatasActivity.class);
			} else if (getUser().isRealname() == 1) {
				openActivityWithData(TipsActivity.class, "0");
			} else if (getUser().isRealname() == -1) {
				openActivityWithData(TipsActivity.class, "1");
			} else if (getUser().isRealname() == 2) {
				openActivityWithData(TipsActivity.class, "2");
			}
			break;
		case R.id.ll_feedback:
			openActivity(FeedBackActivity.class);
			break;
		case R.id.ll_about:
			// The response comes back to onResult as /common/content/get and opens
			// Public_TextView.
			ApiRequests.fetchContent(this, "0e7ff194b03b4b06a7b584f53f0c1619");
			break;
		case R.id.ll_mydatas:
			openActivity(MyDatasActivity.class);
			break;
		case R.id.ll_xieyi:
			ApiRequests.fetchContent(this, "cc2e8083f9d8478f831b2ea852e5c17b");
			break;
		case R.id.ll_call:
			callPhoneWithPermission("4000000000");
			break;
		case R.id.ll_versionCode:
			// Manual check: a response without a tid and a matching version both end in the 无最新版本
			// toast.
			ApiRequests.fetchLatestVersion(this);
			break;
		case R.id.ll_loginout:
			showLogoutDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Same reason as in HomeFragment: show and hide do not trigger onResume.
			ApiRequests.fetchAgencyInfo(this, getUser().getId());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ApiRequests.fetchAgencyInfo(this, getUser().getId());
	}

	@Override
	protected void initViews() {
		headImage = (ImageView) findViewByResId(R.id.iv_logo);
		feedbackLayout = (LinearLayout) findViewByResId(R.id.ll_feedback);
		feedbackLayout.setOnClickListener(this);
		tipsLayout = (LinearLayout) findViewByResId(R.id.ll_tips);
		tipsLayout.setOnClickListener(this);
		myDatasLayout = (LinearLayout) findViewByResId(R.id.ll_mydatas);
		myDatasLayout.setOnClickListener(this);
		aboutLayout = (LinearLayout) findViewByResId(R.id.ll_about);
		aboutLayout.setOnClickListener(this);
		xieyiLayout = (LinearLayout) findViewByResId(R.id.ll_xieyi);
		xieyiLayout.setOnClickListener(this);
		callLayout = (LinearLayout) findViewByResId(R.id.ll_call);
		callLayout.setOnClickListener(this);
		nameView = (TextView) findViewByResId(R.id.tv_agencyName);
		versionCodeLayout = (LinearLayout) findViewByResId(R.id.ll_versionCode);
		versionCodeLayout.setOnClickListener(this);
		logoutLayout = (LinearLayout) findViewByResId(R.id.ll_loginout);
		logoutLayout.setOnClickListener(this);
		phoneView = (TextView) findViewByResId(R.id.tv_phone);
		appraiseView = (TextView) findViewByResId(R.id.tv_appraise);
		versionCodeView = (TextView) findViewByResId(R.id.tv_versionCode);
		statusIcon = (ImageView) findViewByResId(R.id.iv_status);
		realNameStatus = (TextView) findViewByResId(R.id.tv_realNameStatus);
		// Set once per view creation from the installed versionName; for example 1.2.0 shows
		// 版本号:(v1.2.0).
		versionCodeView.setText("版本号:(v" + getVersionName() + ")");
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onResult(String data, String url) {
		switch (url) {
		case "/agy/agency/getInfo":
			UserVo user = new Gson().fromJson(data, UserVo.class);
			// saveUser must come before refreshUserInfo, because refreshUserInfo reads every field
			// back from the cache.
			saveUser(user);
			refreshUserInfo();
			break;
		case "/common/content/get":
			CommonVo commonVo = new Gson().fromJson(data, CommonVo.class);
			// The content value becomes "url", the category name becomes "titleName", and "flag"
			// is "0"; the map is sent as the "data" extra.
			HashMap<String, String> dataMap = new HashMap<>();
			dataMap.put("url", commonVo.getValue());
			dataMap.put("titleName", commonVo.getCategoryName());
			dataMap.put("flag", "0");
			openActivityWithData(Public_TextView.class, dataMap);
			break;
		case "/common/findLatestVersionByDeviceType":
			versionInfo= new Gson().fromJson(data,
                    VersionObj.class);
			// Without a tid the toast appears at once; otherwise VersionCheckHandler compares
			// versions.
			if (versionInfo != null && !TextUtils.isEmpty(versionInfo.getTid())) {
				versionHandler.sendEmptyMessage(5);
			} else {
				showToast("无最新版本");
			}
			break;
		default:
			break;

		}
	}
}
