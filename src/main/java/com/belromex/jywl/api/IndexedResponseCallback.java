/*
 * Turns a finished request into a call on a BaseFragment, carrying the request path as tag and the
 * caller's index as position. A reply starting with <html> shows a fixed server-error notice.
 * respCode 0 goes to onDataError and 101 to overridePendingAnim. Any other code delivers the raw
 * respData text to onResultWithCode.
 */
package com.belromex.jywl.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.belromex.jywl.R;
import com.belromex.jywl.log.LogUtil;
import com.belromex.jywl.obj.BaseModel;
import com.belromex.jywl.ui.base.BaseFragment;
import com.belromex.jywl.widget.LoadingDialog;
import com.lzy.okgo.callback.StringCallback;

final class IndexedResponseCallback extends StringCallback {
  final boolean showLoading;

  final BaseFragment view;

  final String tag;

  final int position;

  IndexedResponseCallback(boolean showLoading, BaseFragment view, String tag, int position) {
    this.showLoading = showLoading;
    this.view = view;
    this.tag = tag;
    this.position = position;
  }

  @Override public void onSuccess(String response, okhttp3.Call call, okhttp3.Response httpResponse) {
    LogUtil.log("response=" + response);
    // Dismissed before the empty check, so an empty body still closes the dialog, though no
    // fragment method is then called.
    if (showLoading) LoadingDialog.dismiss();
    if (TextUtils.isEmpty(response)) {
      return;
    }
    if (response.startsWith("<html>")) {
      view.onNotice("服务器异常");
    } else {
      BaseModel baseModel = new Gson().fromJson(response, BaseModel.class);
      if (baseModel.getRespCode() == 0) {
        view.onDataError(baseModel, tag);
      } else if (baseModel.getRespCode() == 101) {
        view.overridePendingAnim();
      } else {
        // respData is read again with fastjson rather than from the Gson model, so it reaches the
        // fragment as JSON text: {"respData":{"id":5}} gives {"id":5}.
        String data = JSON.parseObject(response).getString("respData");
        LogUtil.log("data=" + data);
        view.onResultWithCode(data, tag, position);
      }
    }
  }

  @Override public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {}

  /**
   * Network or HTTP failures also dismiss the dialog and show the err_net string.
   */
  @Override public void onError(okhttp3.Call call, okhttp3.Response response, Exception e) {
    super.onError(call, response, e);
    if (showLoading) LoadingDialog.dismiss();
    view.onNotice(view.getResources().getString(R.string.err_net));
  }
}
