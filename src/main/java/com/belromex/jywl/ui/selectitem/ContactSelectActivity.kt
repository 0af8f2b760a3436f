/*
 * Shows the user's agency contacts, fetched from the server, in a recycler list and returns the
 * selected one to the caller. getData requests the list through ApiRequests.listAgencies, and
 * onSuccess parses the JSON with Gson into ContactVo items that replace the adapter's contents.
 * The add button opens AddContactActivity with request code 20011, and a RESULT_OK return triggers
 * a fresh fetch. The save button puts the item at the adapter's selected position into the result
 * intent and finishes.
 */
package com.belromex.jywl.ui.selectitem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.gson.Gson
import com.belromex.jywl.R
import com.belromex.jywl.adapter.ContactAdapter
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.obj.ContactVo
import com.belromex.jywl.ui.base.BaseActivity
import com.belromex.jywl.utils.DividerDecoration
import kotlinx.android.synthetic.main.act_contactselect.*

class ContactSelectActivity : BaseActivity(), View.OnClickListener {
    companion object {
        /**
         * Exposes the private adapter to code outside the class that holds a
         * ContactSelectActivity.
         */
        fun getAdapter(a: ContactSelectActivity) = a.adapter
    }
    private var adapter: ContactAdapter? = null
    private var mLRecyclerViewAdapter: LRecyclerViewAdapter? = null
    override fun getData() {
        ApiRequests.listAgencies(this,getUserData().id!!)
    }
    override fun onSuccess(res: String?, url: String?) {
        when (url) {
            "/agy/agency/list" -> {
                // Gson needs the generic Type from ContactVoListToken to build an ArrayList of
                // ContactVo rather than a raw list.
                val contactVoListToken = ContactVoListToken().type
                val list = Gson().fromJson<ArrayList<ContactVo>>(res, contactVoListToken)
                // Clearing before appending makes each successful response replace the shown items
                // instead of adding to them.
                adapter!!.clearItems()
                adapter!!.appendItems(list)
                adapter!!.notifyDataSetChanged()
            }
        }
    }
    private var jumpType = ""
    // Starts as an empty list handed to the adapter during setup; server data later goes into the
    // adapter, not into this field.
    private var list: ArrayList<ContactVo>? = null
    fun findView() {
        tv_title.text = "选择联系人"
        tv_titlesave.text = "完成"
        tv_titlesave.setOnClickListener(this)
        ll_back.setOnClickListener(this)
        tv_add.setOnClickListener(this)
        list = ArrayList()
        val layoutManager = LinearLayoutManager(this)
        lv_list.setLayoutManager(layoutManager)
        lv_list.setRefreshProgressStyle(22)
        adapter = ContactAdapter(this)
        adapter!!.replaceItems(list)
        val divider = DividerDecoration.Builder(this)
            .setDividerHeight(R.dimen.dp_1)
            .setDividerColor(R.color.tF0F0F0)
            .build()
        lv_list.addItemDecoration(divider)

        // The wrapper, not ContactAdapter itself, is set on lv_list, while items are still changed
        // through the inner adapter.
        mLRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        lv_list.setAdapter(mLRecyclerViewAdapter)
        mLRecyclerViewAdapter!!.k()

        adapter!!.setOnItemClickListener(ContactSelectItemClickListener(this))

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // 20011 matches the request code used when tv_add opens AddContactActivity.
                20011 -> {
                    ApiRequests.listAgencies(this,getUserData().id!!)
                }
            }
        }
    }
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_back -> finish()
            R.id.tv_add -> openActivityForResult(AddContactActivity::class.java, null,20011)
            R.id.tv_titlesave -> {
                val intent = Intent()
                val list = adapter!!.items
                // An empty list shows a toast and keeps the screen open; otherwise the item at
                // selectedPosition is returned.
                if (list.isEmpty()) {
                    showToast("请选择联系人")
                    return
                }
                // The chosen ContactVo goes back under key "data".
                intent.putExtra("data", list[adapter!!.selectedPosition])
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_contactselect)
        findView()
    }
}
