/*
 * Abstract base for the app's fragments. It inflates one layout per instance, records the screen
 * size, then runs the subclass hooks initData, initViews and initListener in that order before
 * returning the root view. Subclasses get network responses through onResult and the onDataError
 * overloads, whose defaults show the server message in a custom toast. Shared helpers cover
 * toasts, a top snackbar, starting activities with a Serializable "data" extra, permission-gated
 * phone calls, update dialogs, and reading or writing the cached UserVo under PrefKeys.KEY_USER.
 * The activity field is only set in onAttach, and several helpers read it, so they need an
 * attached fragment.
 */
package com.belromex.jywl.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belromex.jywl.R;
import com.belromex.jywl.TravelAgencyApplication;
import com.belromex.jywl.finals.FinishBroadcast;
import com.belromex.jywl.finals.PrefKeys;
import com.belromex.jywl.obj.BaseModel;
import com.belromex.jywl.obj.UserVo;
import com.belromex.jywl.utils.CacheUtil;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {
	protected static final int TYPE_NORMAL = 0;
	protected static final int TYPE_ONE = 1;
	protected static final int TYPE_TWO = 2;
	/**
	 * showToastRes treats NO_VALUE the same as 0: either resource ID returns early and shows no
	 * toast.
	 */
	protected static final int NO_VALUE = -1;
	protected static final int STATE_IDLE = 0;
	/**
	 * Assigned in onAttach and null before that; callPhone, callPhoneWithPermission, showSnackbar
	 * and overridePendingAnim use it directly rather than getActivity().
	 */
	public Activity activity;
	protected TextView titleView;
	protected TextView subtitleView;
	protected ImageView backIcon;
	protected ImageView rightIcon;
	protected ImageView shareIcon;
	protected ImageView moreIcon;
	protected RelativeLayout headerLayout;
	protected LinearLayout contentLayout;
	protected LinearLayout bottomLayout;
	protected boolean autoLoad = true;
	protected FinishBroadcast finishReceiver;
	protected int screenWidth;
	protected int screenHeight;
	/**
	 * Replaced by a brand-new Toast on every showToast or showToastRes call, so each message gets
	 * a freshly inflated R.layout.toast view.
	 */
	protected Toast mToast;
	protected int layoutRes = 0;
	/**
	 * The one-argument constructor sets this to 1; HomeFragment and MineFragment pass 0 through
	 * the two-argument form.
	 */
	protected int layoutFlags;
	/**
	 * Kept across view recreation: onCreateView inflates only while this is null, so a fragment
	 * coming back reuses the same view tree, while the three init hooks still run again on it.
	 */
	protected View rootView;

	/**
	 * Only strings starting with "http", which also covers "https", are handed to ACTION_VIEW;
	 * anything else, such as "tel:123", is ignored without feedback, and a null url throws
	 * NullPointerException.
	 */
	final void openUrl(String url) {
		if (url.startsWith("http")) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
	}

	/**
	 * 根据资源ID获取字符串
	 * 
	 * @param resId
	 *            资源ID
	 */
	protected String getResString(int resId) {
		return getResources().getString(resId);
	}

	/**
	 * 显示Toast
	 * 
	 * @param resId
	 *            资源ID
	 */
	public void showToastRes(int resId) {
		if (resId == 0 || resId == NO_VALUE) {
			return;
		}
		if (mToast == null) {
			mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
		}
		// The toast text goes into the toast_notice TextView of the inflated layout, which becomes
		// the view of a new Toast.
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View toastView = inflater.inflate(R.layout.toast, null);
		mToast = new Toast(getActivity());
		mToast.setView(toastView);
		TextView noticeView = (TextView) toastView
				.findViewById(R.id.toast_notice);
		noticeView.setText(getResString(resId));
		mToast.show();
	}

	/**
	 * Looks up this app's own package; any exception, including one from a detached fragment where
	 * getActivity() is null, is caught and turns into "".
	 */
	public String getVersionName() {
		PackageInfo packInfo;
		String version;
		try {
			PackageManager packageManager = getActivity().getPackageManager();
			packInfo = packageManager.getPackageInfo(getActivity()
					.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			version = "";
		}
		return version;
	}

	/**
	 * Null or empty text returns before any toast is built; otherwise the toast is built the same
	 * way as in showToastRes.
	 */
	public void showToast(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		if (mToast == null) {
			mToast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
		}
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View toastView = inflater.inflate(R.layout.toast, null);
		mToast = new Toast(getActivity());
		mToast.setView(toastView);
		TextView noticeView = (TextView) toastView
				.findViewById(R.id.toast_notice);
		noticeView.setText(text);
		mToast.show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	/**
	 * flags is stored unchanged as layoutFlags; the one-argument constructor below fixes it at 1.
	 */
	public BaseFragment(int layoutRes, int flags) {
		this.layoutRes = layoutRes;
		this.layoutFlags = flags;
	}


	public BaseFragment(int layoutRes) {
		this.layoutRes = layoutRes;
		this.layoutFlags = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = getActivity().getLayoutInflater().inflate(layoutRes, null);
		}
		// Width and height are read in pixels before the init hooks, so subclasses can already use
		// screenWidth and screenHeight in initData and initViews.
		WindowManager wm = getActivity().getWindowManager();
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// initData runs before initViews, so view fields that subclasses assign in initViews are
		// still unset while initData runs; initListener runs last, when the views exist.
		initData();
		initViews();
		initListener();
		return rootView;
	}

	protected abstract void initData();
	
	protected abstract void initViews();

	protected abstract void initListener();

	/**
	 * Receives the raw response body and the request path; subclasses switch on url to tell their
	 * requests apart.
	 */
	public abstract void onResult(String data, String url);

	/**
	 * The default ignores the result; override it when the request code matters.
	 */
	public void onResultWithCode(String data, String url, int requestCode) {

	}

	/**
	 * Default error handling shows respMsg; a null or empty message shows nothing, because
	 * showToast returns early.
	 */
	public void onDataError(BaseModel errorModel, String url) {
		showToast(errorModel.getRespMsg());
	}

	public void onNotice(String message) {

	}

	/**
	 * Same default as the two-argument form; requestCode is not used here.
	 */
	public void onDataError(BaseModel errorModel, String url, int requestCode) {
		showToast(errorModel.getRespMsg());
	}

	/**
	 * Same toast as the other overloads; requestCode and flag are not used.
	 */
	public void onDataError(BaseModel errorModel, String url, int requestCode,
			int flag) {
		showToast(errorModel.getRespMsg());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 显示Snackbar
	 * 
	 * @param text
	 *            显示内容
	 * @param iconRes
	 *            图标资源ID
	 */
	public void showSnackbar(String text, int iconRes) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		// The bar is attached to the activity's decor view, so this needs the activity field from
		// onAttach.
		TSnackbar snackbar = TSnackbar.a(
				activity.getWindow().getDecorView(), text,
				TSnackbar.LENGTH_SHORT);
		snackbar.a(iconRes, 16.0F);
		snackbar.d(15);
		View snackView = snackbar.d();
		// Top padding comes from TravelAgencyApplication.statusBarHeight. The bar has a white
		// background with black text.
		snackView.setPadding(0, TravelAgencyApplication.statusBarHeight, 0, 0);
		snackView.setBackgroundColor(Color.parseColor("#FFFFFF"));
		TextView textView = (TextView) snackView
				.findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.parseColor("#000000"));
		snackbar.g();
	}

	public void hideKeyboard(View v) {
		// The keyboard is hidden for whichever view currently has focus in the activity; with no
		// focused view nothing happens.
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm && getActivity().getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Dials directly with ACTION_CALL. If the permission check returns anything other than
	 * PERMISSION_GRANTED, no call is placed. Use callPhoneWithPermission to request the permission first.
	 */
	public void callPhone(String phone) {
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phone));
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		activity.startActivity(intent);
	}

	/**
	 * The dialog can't be cancelled; the positive button carries the cancel label (取消) with
	 * UpdateCancelListener, and the negative button carries the update label (更新) with
	 * UpdateConfirmListener and the url.
	 */
	public void showUpdateDialog(String content, final String url) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(content);
		builder.setTitle("版本更新");
		builder.setCancelable(false);
		builder.setPositiveButton("取消", new UpdateCancelListener(this));
		builder.setNegativeButton("更新", new UpdateConfirmListener(this, url));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void showForceUpdateDialog(String content, final String url) {
		// The update button is created with a null listener, and the real one is set on the Button
		// after show(), because the buttons exist only once the dialog is shown. A View listener
		// on the button also skips the dialog's automatic dismiss, so the dialog stays open after
		// the click.
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("版本更新")
				.setMessage(content).setCancelable(false).setNegativeButton("更新", null).create();
		dialog.show();
		Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		button.setOnClickListener(new ForceUpdateClickListener(this, url));

	}

	public void openActivity(Class<?> cls) {
		openActivityWithData(cls, null);
	}

	/**
	 * A non-null obj must implement Serializable or the cast throws ClassCastException; the
	 * HashMap and String values used by subclasses both do. It travels under the "data" extra key.
	 */
	public void openActivityWithData(Class<?> cls, Object obj) {
		Intent intent = new Intent(getActivity(), cls);
		if (obj != null) {
			intent.putExtra("data", (Serializable) obj);
		}
		startActivity(intent);
	}

	/**
	 * Same "data" extra rule as openActivityWithData; the result comes back with requestCode.
	 */
	public void openActivityForResult(Class<?> cls, Object obj, int requestCode) {
		Intent intent = new Intent(getActivity(), cls);
		if (obj != null) {
			intent.putExtra("data", (Serializable) obj);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * RxPermissions asks for CALL_PHONE, and CallPermissionObserver receives the grant result
	 * together with the number.
	 */
	public void callPhoneWithPermission(String phone) {
		new RxPermissions(activity)
				.request(Manifest.permission.CALL_PHONE).subscribe(
				new CallPermissionObserver(this, phone));
	}

	/**
	 * Returns whatever CacheUtil stored under KEY_USER, cast to UserVo; the home fragments call
	 * getId() on it directly.
	 */
	public UserVo getUser() {
		return (UserVo) CacheUtil.readObject(
				getActivity(), PrefKeys.KEY_USER);
	}

	/**
	 * LogoutDialogListener passes null here to drop the cached user.
	 */
	public void saveUser(UserVo user) {
		CacheUtil.saveObject(
				getActivity(), PrefKeys.KEY_USER, user);
	}

	/**
	 * Unlike the update dialogs, this one stays cancelable; the confirm listener gets the number.
	 */
	public void showCallDialog(final String phone) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(phone);
		builder.setTitle("是否拨打电话");
		builder.setPositiveButton("取消", new CallCancelListener(this));
		builder.setNegativeButton("确定", new CallConfirmListener(this, phone));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * The generic return lets callers assign without a cast; it needs rootView, so it works only
	 * from initData onward.
	 */
	public <T extends View> T findViewByResId(int resId) {
		return rootView.findViewById(resId);
	}

	public void overridePendingAnim() {
		activity.overridePendingTransition(R.anim.show_up, R.anim.show_down);
	}
}
