package com.belromex.jywl.ui.order;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing more. The activity field is never used.
 */
class DismissOnClickListener3 implements DialogInterface.OnClickListener {
  final CreateOrderActivity activity;
  DismissOnClickListener3(
          CreateOrderActivity jsActivity) {
    this.activity = jsActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
