/*
 * Turns a Boolean permission result into opening the system contacts picker from the given
 * activity; false, errors and completion do nothing.
 */
package com.belromex.jywl.ui.selectitem

import android.content.Intent
import android.provider.ContactsContract

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 联系人授权观察者
 */
class ContactPickObserver(private val activity: AddContactActivity) : Observer<Boolean> {

    override fun onComplete() {

    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(granted: Boolean?) {
        if (granted!!) {
            val pickIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            // The pick result returns to the activity's onActivityResult under request code 1100.
            activity.startActivityForResult(pickIntent, 1100)
        }
    }

    override fun onError(e: Throwable) {

    }
}
