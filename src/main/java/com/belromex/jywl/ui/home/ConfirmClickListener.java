package com.belromex.jywl.ui.home;

import android.content.DialogInterface;

import com.belromex.jywl.api.ApiRequests;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final MessageListFragment owner;
    final String finalNoticeId;

    /**
     * The first argument is the owning fragment and the second is the id of the notice to delete.
     */
    ConfirmClickListener(MessageListFragment finalNoticeId, String noticeId) {
        owner = finalNoticeId;
        this.finalNoticeId = noticeId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes right after the request is sent; the row itself is removed later, in
        // onResult.
        ApiRequests.deleteNotice(owner,finalNoticeId);
        dialog.dismiss();
    }
}
