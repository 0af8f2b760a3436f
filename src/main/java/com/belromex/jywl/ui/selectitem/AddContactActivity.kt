/*
 * Collects a name and phone number, either typed in or filled from a contact picked in the device
 * address book, and submits them as a new agency entry through ApiRequests.addAgency. onCreate
 * inflates the layout and calls findView, which routes the back, save and address-book clicks to
 * onClick. The address-book icon first requests READ_CONTACTS through RxPermissions and subscribes
 * a ContactPickObserver. A contact URI arriving in onActivityResult under request code 1100 is
 * resolved by getPhoneContacts into the two text fields. When the server answers on the add path,
 * onSuccess sets RESULT_OK and finishes, so the caller can react to the new entry.
 */
package com.belromex.jywl.ui.selectitem

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import com.tbruyelle.rxpermissions2.RxPermissions
import com.belromex.jywl.R
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.ui.base.BaseActivity
import kotlinx.android.synthetic.main.act_addcontact.*

class AddContactActivity : BaseActivity(), View.OnClickListener {
    // Left empty because this screen needs nothing from the server before the user submits.
    override fun getData() {
    }
    private var jumpType = ""

    fun findView() {
        tv_title.text = "新增联系人"
        tv_titlesave.text = "完成"
        ll_back.setOnClickListener(this)
        tv_titlesave.setOnClickListener(this)

        iv_addressbook.setOnClickListener(this)

    }
    override fun onSuccess(res: String?, url: String?) {
        // Only the add endpoint is handled; responses for any other path are ignored.
        when (url) {
            "/agy/agency/add" -> {
                showToast("添加成功")
                // ContactSelectActivity checks for RESULT_OK before it fetches its list again.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            1100->{
                if (data == null) {
                    return
                }
                val contact = data.data
                val phoneContacts = getPhoneContacts(contact)
                // Index 0 holds the display name and index 1 the first phone number, and each
                // stays an empty string when nothing is found.
                et_name.setText(phoneContacts!![0])
                et_phone.setText(phoneContacts[1])
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    override fun onClick(v: View?) {
        hideKeyboard(v)
        when (v!!.id) {
            R.id.ll_back -> finish()
            R.id.iv_addressbook ->{
                RxPermissions(this).request(Manifest.permission.READ_CONTACTS).subscribe(ContactPickObserver(this))
            }
            R.id.tv_titlesave -> {
                // An empty name or phone shows a toast and returns, so no request is sent.
                if (TextUtils.isEmpty(et_name.text.toString())) {
                    showToast("请填写姓名")
                    return
                }
                if (TextUtils.isEmpty(et_phone.text.toString())) {
                    showToast("请填写手机号")
                    return
                }
                ApiRequests.addAgency(this,getUserData().id!!,et_name.text.toString(),et_phone.text.toString())
            }
        }
    }

    // Builds a two-slot list of name and phone from a contact URI. The display name and _ID come
    // from the first row of the contact query, then the Phone table is queried by CONTACT_ID and
    // only the NUMBER of its first row is kept. It returns null when the contact query gives no
    // cursor.
    private fun getPhoneContacts(uri: Uri?): ArrayList<String>? {
        val contact = ArrayList<String>()
        contact.add("")
        contact.add("")
        val cursor = contentResolver.query(uri!!, null, null, null, null) ?: return null
        cursor.moveToFirst()
        val name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
        contact[0] = name
        //取得联系人ID
        val contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
        val phones = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            null,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
            null,
            null
        )

        // The break means the loop body runs at most once, so it acts as an if that takes the
        // first phone row; a contact with no phone rows leaves slot 1 empty.
        while ((phones) != null && (contact.size > 0) && phones.moveToFirst()) {
            val phoneNumber = phones.getString(
                phones.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                )
            )
            contact[1] = phoneNumber
            break
        }
        phones!!.close()
        cursor.close()
        return contact
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_addcontact)
        findView()
    }
}
