/*
 * Routes messages sent to the order form's handler. What 1, 2 and 4 copy the message object's text
 * into the adult count, child count and vehicle type fields, and what 3 opens AuthDatasActivity.
 */
package com.belromex.jywl.ui.order;

import android.os.Handler;
import android.os.Message;

import com.belromex.jywl.ui.mine.AuthDatasActivity;

class CreateOrderHandler implements Handler.Callback {
  final CreateOrderActivity activity;

  CreateOrderHandler(CreateOrderActivity activity) {
    this.activity = activity;
	}

  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      case 1:
        activity.adultNumText.setText(message.obj.toString());
        break;
      case 2:
        activity.childNumText.setText(message.obj.toString());
        break;
      case 3:
        activity.openActivity(AuthDatasActivity.class);
        break;
        case 4:
                activity.vehTypeText.setText(message.obj.toString());
               break;
    }
    // Returning false lets the Handler's own handleMessage run after this callback as well.
    return false;
  }
}
