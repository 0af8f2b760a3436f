/*
 * Receives the result of the profile screen's permission request. Only when it is granted does it
 * open the photo dialog with that screen's handler; a denial or an error does nothing.
 */
package com.belromex.jywl.ui.mine

import com.belromex.jywl.widget.PhotoDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class MyDatasPhotoPermissionObserver(private val activity: MyDatasActivity, private val title: String) : Observer<Boolean> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(granted: Boolean) {
        if (granted) {
            PhotoDialog.show(activity, activity.myHandler, title, 1, 2)
        }
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
