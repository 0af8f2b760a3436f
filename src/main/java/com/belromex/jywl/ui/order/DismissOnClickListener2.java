package com.belromex.jywl.ui.order;

import android.content.DialogInterface;

/**
 * Only closes the dialog. The stored activity is never read here.
 */
class DismissOnClickListener2 implements DialogInterface.OnClickListener {
  final CreateOrderActivity activity;
  DismissOnClickListener2(
          CreateOrderActivity jsActivity) {
    this.activity = jsActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

}
