/*
 * Finishes the activity it was registered on when the broadcast carries
 * AppConfig.FINISH_ALL_ACTIVITY_ACTION; the cast assumes an Activity context.
 */
package com.belromex.jywl.finals;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishBroadcast extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (AppConfig.FINISH_ALL_ACTIVITY_ACTION.equals(action)) {
      ((Activity) context).finish();
    }
  }
}
