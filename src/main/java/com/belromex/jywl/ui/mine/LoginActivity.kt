/*
 * Reads the phone and code fields on each tap and checks only that they are non-empty before
 * sending a request. Replies arrive in onSuccess keyed by request path. The code reply only shows
 * a toast. The login reply is parsed with Gson into a UserVo before MainActivity opens. That
 * cached user is what MainActivity checks: without one it sends the app back here.
 */
package com.belromex.jywl.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.belromex.jywl.R
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.obj.UserVo
import com.belromex.jywl.ui.base.BaseActivity
import com.belromex.jywl.ui.home.MainActivity

/**
 * 登录: phone and SMS code. A successful login caches the user and opens the main screen.
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    /**
     * Nothing is read from the intent, because this screen takes no extras.
     */
    override fun getData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_login)
        findView()
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "登录"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_getCode).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login).setOnClickListener(this)
    }

    override fun onSuccess(res: String?, url: String?) {
        when (url) {
            "/common/getValidCode" -> showToast("验证码已发送")
            "/agy/agency/login" -> {
                saveUser(Gson().fromJson<UserVo>(res, UserVo::class.java))
                openActivity(MainActivity::class.java)
                // Finishing removes login from the back stack, so back from the main screen does
                // not return here.
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden before the id check, so every tap closes it, including back.
        hideKeyboard(v)
        // The phone is read once for both branches. Only emptiness is checked, so any non-empty
        // text is sent as entered.
        val phone = findViewById<EditText>(R.id.et_phone).text.toString()
        when (v!!.id) {
            R.id.ll_back -> finish()
            R.id.tv_getCode -> {
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号")
                    return
                }
                ApiRequests.sendLoginCode(this, phone)
            }
            R.id.tv_login -> {
                val code = findViewById<EditText>(R.id.et_code).text.toString()
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号")
                    return
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码")
                    return
                }
                ApiRequests.loginAgency(this, phone, code)
            }
        }
    }
}
