/*
 * Shows a status page chosen by the "data" intent extra: "0" approved, "1" rejected, "2" under
 * review, "3" withdrawal succeeded. Each code gets its own message and icon. The action button is
 * made visible explicitly only for "0" and "1". For those two codes, tapping it opens
 * `AuthDatasActivity`; the page then closes whatever the code. `findView` reads `jumpType` once,
 * so `getData` must have filled it before `findView` runs.
 */
package com.belromex.jywl.ui.other

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belromex.jywl.R
import com.belromex.jywl.ui.base.BaseActivity
import com.belromex.jywl.ui.mine.AuthDatasActivity

class TipsActivity : BaseActivity(), View.OnClickListener{
    private var jumpType=""

    override fun onSuccess(res: String?, url: String?) {

    }

    fun findView() {
        val hintText=findViewById<TextView>(R.id.tv_hint)
        hintText.typeface = Typeface.defaultFromStyle(Typeface.BOLD) //字体加粗
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_tipsbtn).isSelected = true
        findViewById<TextView>(R.id.tv_tipsbtn).setOnClickListener(this)
        // Any value other than "0" to "3" leaves the hint, icon and button as the layout defines
        // them.
        if ("0" == jumpType){
            findViewById<TextView>(R.id.tv_hint).text="恭喜您,审核通过!"
            findViewById<ImageView>(R.id.iv_tipsicon).setImageResource(R.mipmap.tips_ok)
            findViewById<TextView>(R.id.tv_tipsbtn).visibility=View.VISIBLE
        }else if ("1" == jumpType){
            findViewById<TextView>(R.id.tv_hint).text="很遗憾,您的审核未通过!"
            findViewById<ImageView>(R.id.iv_tipsicon).setImageResource(R.mipmap.tips_warning)
            findViewById<TextView>(R.id.tv_tipsbtn).visibility=View.VISIBLE
        }else if ("2" == jumpType){
            findViewById<TextView>(R.id.tv_hint).text="审核进行中,请耐心等待!"
            findViewById<ImageView>(R.id.iv_tipsicon).setImageResource(R.mipmap.tips_ing)
        }else if ("3" == jumpType){
            findViewById<TextView>(R.id.tv_hint).text="提现成功，预计24小时到账"
            findViewById<ImageView>(R.id.iv_tipsicon).setImageResource(R.mipmap.tips_ok)
        }
    }

    override fun getData() {
        // The extra is read as text, so the codes must be passed as strings, not numbers.
        jumpType=intent.getStringExtra("data")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tips_success)
        findView()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_back -> {
                finish()
            }
            R.id.tv_tipsbtn -> {
                if ("0" == jumpType){
                    openActivity(AuthDatasActivity::class.java)
                }else if ("1" == jumpType){
                    openActivity(AuthDatasActivity::class.java)
                }else if ("2" == jumpType){

                }
                // Reached for every code, including "2" and "3", where nothing else is opened
                // first.
                finish()
            }
        }
    }
}
