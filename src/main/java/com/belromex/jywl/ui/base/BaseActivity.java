package com.belromex.jywl.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belromex.jywl.R;
import com.belromex.jywl.finals.PrefKeys;
import com.belromex.jywl.obj.UserVo;
import com.belromex.jywl.utils.CacheUtil;

import java.io.Serializable;

/**
 * Base for the app's activities. getData runs in onCreate, before the subclass sets its content
 * view, so it reads the intent only. Request results come back through the onSuccess overloads.
 */
public abstract class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getData();
	}

	protected void getData() {

	}

	/**
	 * Receives respData and the request path; subclasses switch on the path.
	 */
	public void onSuccess(String data, String url) {

	}

	/**
	 * Same as onSuccess(data, url), with the index the request was sent with.
	 */
	public void onSuccess(String data, String url, int index) {

	}

	public void onSelectResult(String num, String type) {

	}

	/**
	 * Null or empty text shows nothing.
	 */
	public void showToast(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		View toastView = LayoutInflater.from(this).inflate(R.layout.toast, null);
		((TextView) toastView.findViewById(R.id.toast_notice)).setText(text);
		Toast toast = new Toast(this);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastView);
		toast.show();
	}

	public void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (null != imm && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * The user is cached under "travelagency_user", as BaseFragment keeps it.
	 */
	public UserVo getUserData() {
		return (UserVo) CacheUtil.readObject(this, PrefKeys.KEY_USER);
	}

	public void saveUser(UserVo user) {
		CacheUtil.saveObject(this, PrefKeys.KEY_USER, user);
	}

	public void openActivity(Class<?> cls) {
		openActivityWithData(cls, null);
	}

	/**
	 * obj must implement Serializable. It is sent under the key "data"; a null obj sends no extra.
	 */
	public void openActivityWithData(Class<?> cls, Object obj) {
		Intent intent = new Intent(this, cls);
		if (obj != null) {
			intent.putExtra("data", (Serializable) obj);
		}
		startActivity(intent);
	}

	public void openActivityForResult(Class<?> cls, Object obj, int requestCode) {
		Intent intent = new Intent(this, cls);
		if (obj != null) {
			intent.putExtra("data", (Serializable) obj);
		}
		startActivityForResult(intent, requestCode);
	}
}
