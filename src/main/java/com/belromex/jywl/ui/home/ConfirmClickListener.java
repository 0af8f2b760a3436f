/*
 * Dialog button handler bound to one notice id: a click sends a delete request for that id through
 * ApiRequests, with the fragment as owner, then closes the dialog.
 */
package com.belromex.jywl.ui.home;

import android.content.DialogInterface;

import com.belromex.jywl.api.ApiRequests;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final MessageListFragment owner;
    final String noticeId;

    ConfirmClickListener(MessageListFragment owner, String noticeId) {
        this.owner = owner;
        this.noticeId = noticeId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequests.deleteNotice(owner,noticeId);
        dialog.dismiss();
    }
}
