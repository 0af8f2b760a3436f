/*
 * Reacts to a stream of Boolean results: each true value opens a photo dialog for the given key on
 * the activity's handler, while false, errors and completion are ignored.
 */
package com.belromex.jywl.ui.selectitem

import com.belromex.jywl.widget.PhotoDialog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class PhotoObserver(
        private val activity: DriverDatasActivity,
        private val photoKey: String
) : Observer<Boolean> {
    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(b: Boolean?) {
        if (b!!) {
            PhotoDialog.show(activity, activity.handler, photoKey, 1, 2)
        }
    }

    override fun onError(e: Throwable) {}
}
