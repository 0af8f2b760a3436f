/*
 * Asks the fragment to show its call dialog only when the permission result is true. Subscription,
 * errors and completion are all ignored, so a denial or a failed request ends without any message.
 */
package com.belromex.jywl.ui.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Result of the CALL_PHONE request: when granted, the call dialog asks before dialing.
 */
class CallPermissionObserver implements Observer<Boolean> {
    final BaseFragment fragment;
    final String phone;

    CallPermissionObserver(BaseFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel the request itself.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Boolean granted) {
        if (granted) {
            fragment.showCallDialog(phone);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
