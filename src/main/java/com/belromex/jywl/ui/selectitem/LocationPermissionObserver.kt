/*
 * Starts BaiduMapActivity's location client when the observed Boolean is true. False values,
 * subscription, completion and errors do nothing.
 */
package com.belromex.jywl.ui.selectitem

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class LocationPermissionObserver internal constructor(private val activity: BaiduMapActivity) : Observer<Boolean> {

    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(granted: Boolean?) {
        // A null value throws here because of the !! operator.
        if (granted!!) {
            BaiduMapActivity.getLocationClient(activity)!!.start()
        }
    }

    override fun onError(e: Throwable) {

    }
}
