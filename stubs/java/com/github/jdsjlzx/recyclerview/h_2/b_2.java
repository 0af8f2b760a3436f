// Stands in for the pull-to-refresh list library's view-holder base class.
package com.github.jdsjlzx.recyclerview.h_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class b_2 extends RecyclerView.ViewHolder {
    public b_2(View itemView) {
        super(itemView);
    }
}
