package com.belromex.jywl.ui.home;

import android.view.View;
import android.widget.TextView;

/**
 * Sets the selector text from this item and reloads all four order lists. Closing the popup comes
 * last, and only happens when it is showing.
 */
class TypeItemClickListener4 implements View.OnClickListener {

    final  ContainerFragment container;
    final TextView textView;

    TypeItemClickListener4(ContainerFragment container, TextView textView) {
        this.container = container ;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        container.typeSelector.setText(textView.getText().toString());
        container.allOrders.reload(container.getRequestParam());
        container.unpaidOrders.reload(container.getRequestParam());
        container.ongoingOrders.reload(container.getRequestParam());
        container.completedOrders.reload(container.getRequestParam());
        if(container.typePopup!=null && container.typePopup.isShowing()){
            container.typePopup.dismiss();;
        }
    }
}
