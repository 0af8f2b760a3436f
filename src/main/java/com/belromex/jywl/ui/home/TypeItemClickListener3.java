package com.belromex.jywl.ui.home;

import android.view.View;
import android.widget.TextView;

/**
 * Copies the picked item's text into the selector and reloads every order list. The popup is
 * dismissed last, only if it is non-null and showing.
 */
class TypeItemClickListener3 implements View.OnClickListener {

    final  ContainerFragment container;
    final TextView textView;

    TypeItemClickListener3(ContainerFragment container, TextView textView) {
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
