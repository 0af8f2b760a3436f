/*
 * Dialog button listener whose click only dismisses the dialog it belongs to, whichever button was
 * pressed.
 */
package com.belromex.jywl.ui.order;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {
  final CreateOrderActivity activity;
  DismissOnClickListener(
          CreateOrderActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
