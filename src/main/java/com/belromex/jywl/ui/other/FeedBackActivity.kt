/*
 * Feedback screen. The title bar's save button submits the typed text for the current user. Once
 * the server confirms the add request, the screen shows a toast and closes. The back button closes
 * without sending anything.
 */
package com.belromex.jywl.ui.other

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belromex.jywl.R
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.ui.base.BaseActivity

class FeedBackActivity:BaseActivity(), View.OnClickListener{
    private var jumpType= ""

    override fun getData() {
    }

    override fun onSuccess(res: String?, url: String?) {
        // `onSuccess` may receive responses for other endpoints; only the feedback add URL
        // triggers the toast and close.
        if ("/agy/feedback/add" == url) {
            showToast("提交成功")
            finish()
        }
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "意见反馈"
        findViewById<TextView>(R.id.tv_titlesave).text = "提交"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_titlesave).setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_feedback)
        findView()
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden before either branch runs, so it is also dismissed when going
        // back.
        hideKeyboard(v)
        when (v!!.id) {
            R.id.ll_back -> {
                finish()
            }
            R.id.tv_titlesave -> {
                val et = findViewById<EditText>(R.id.et_content)
                //输入为空
                if (TextUtils.isEmpty(et.text.toString())) {
                    showToast("请输入您的意见")
                    return
                }
                ApiRequests.submitFeedback(this, getUserData().id!!, findViewById<EditText>(R.id.et_content).text.toString())
            }
        }
    }
}
