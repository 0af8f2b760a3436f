package com.belromex.jywl.api;

import android.content.Context;

import com.belromex.jywl.ui.base.BaseActivity;

/**
 * SignedPostCallback that hands respData on with the index the request was sent with.
 */
final class IndexedPostCallback extends SignedPostCallback {
  final int position;

  IndexedPostCallback(boolean showLoading, Context context, String tag, int position) {
    super(showLoading, context, tag);
    this.position = position;
  }

  @Override void deliver(BaseActivity activity, String data) {
    activity.onSuccess(data, tag, position);
  }
}
