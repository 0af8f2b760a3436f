/*
 * Handles a string response from OkGo. It closes the loading dialog if one was shown, then sorts
 * the answer into an HTML error page, a BaseModel error, code 101 or success. On success, respData
 * goes through deliver, so a subclass can change which onSuccess overload is called.
 */
package com.belromex.jywl.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.belromex.jywl.R;
import com.belromex.jywl.log.LogUtil;
import com.belromex.jywl.obj.BaseModel;
import com.belromex.jywl.ui.base.BaseActivity;
import com.belromex.jywl.widget.LoadingDialog;
import com.lzy.okgo.callback.StringCallback;

/**
 * Context-side twin of ResponseCallback: respData goes to the activity's onSuccess(data, url).
 */
class SignedPostCallback extends StringCallback {
  final boolean showLoading;

  final Context context;

  final String tag;

  SignedPostCallback(boolean showLoading, Context context, String tag) {
    this.showLoading = showLoading;
    this.context = context;
    this.tag = tag;
  }

  @Override public void onSuccess(String response, okhttp3.Call call, okhttp3.Response httpResponse) {
    LogUtil.log("response=" + response);
    if (showLoading) LoadingDialog.dismiss();
    // An empty body ends here after the dialog is closed, with no toast and no delivery.
    if (TextUtils.isEmpty(response)) {
      return;
    }
    // context must be a BaseActivity, or this cast throws ClassCastException.
    BaseActivity activity = (BaseActivity) context;
    if (response.startsWith("<html>")) {
      activity.showToast("服务器异常");
    } else {
      BaseModel baseModel = new Gson().fromJson(response, BaseModel.class);
      // A body without respCode parses to 0 with Gson and takes the error branch; a null respMsg
      // then shows no toast.
      if (baseModel.getRespCode() == 0) {
        activity.showToast(baseModel.getRespMsg());
      } else if (baseModel.getRespCode() == 101) {
        activity.overridePendingTransition(R.anim.show_up, R.anim.show_down);
      } else {
        // Parsed again with fastjson to read respData as text; an object value arrives as its JSON
        // string.
        String data = JSON.parseObject(response).getString("respData");
        LogUtil.log("data=" + data);
        deliver(activity, data);
      }
    }
  }

  void deliver(BaseActivity activity, String data) {
    activity.onSuccess(data, tag);
  }

  @Override public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}

  @Override public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
    super.onError(call, response, e);
    if (showLoading) LoadingDialog.dismiss();
    ((BaseActivity) context).showToast(context.getResources().getString(R.string.err_net));
  }
}
