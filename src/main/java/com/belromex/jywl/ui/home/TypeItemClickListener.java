/*
 * Click handler for one item in the type popup: it copies that item's text into the fragment's
 * type selector, reloads all four order lists, then closes the popup if it is showing.
 */
package com.belromex.jywl.ui.home;

import android.view.View;
import android.widget.TextView;

class TypeItemClickListener implements View.OnClickListener {

    final  ContainerFragment container;
    final TextView textView;

    TypeItemClickListener(ContainerFragment container, TextView textView) {
        this.container = container ;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Uses the TextView captured at construction, not the clicked view v.
        container.typeSelector.setText(textView.getText().toString());
        container.allOrders.reload(container.getRequestParam());
        container.unpaidOrders.reload(container.getRequestParam());
        container.ongoingOrders.reload(container.getRequestParam());
        container.completedOrders.reload(container.getRequestParam());
        if(container.typePopup!=null && container.typePopup.isShowing()){
            container.typePopup.dismiss();
        }
    }
}
