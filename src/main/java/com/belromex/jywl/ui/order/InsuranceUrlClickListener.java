/*
 * Dialog button listener that opens the activity's insuranceUrl through ActivityUtil, then
 * dismisses the dialog. The URL is read at click time, not when the listener is built.
 */
package com.belromex.jywl.ui.order;

import android.content.DialogInterface;

import com.belromex.jywl.utils.ActivityUtil;

class InsuranceUrlClickListener implements DialogInterface.OnClickListener {
  final CreateOrderActivity activity;

  InsuranceUrlClickListener(CreateOrderActivity activity) {
    this.activity = activity;
	}

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ActivityUtil.openUrl(activity, activity.insuranceUrl);
    dialog.dismiss();
  }
}
