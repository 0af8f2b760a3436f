/*
 * Sets a fixed title over a layout with no data and makes no requests. The back row is its only
 * listener.
 */
package com.belromex.jywl.ui.other

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belromex.jywl.R
import com.belromex.jywl.ui.base.BaseActivity

/**
 * 下单流程: a static info page (text in values/screens_info.xml).
 */
class ProcessActivity : BaseActivity(), View.OnClickListener {

    /**
     * No extras are read.
     */
    override fun getData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_process)
        findView()
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "下单流程"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Any other id falls through the when without effect.
            R.id.ll_back -> finish()
        }
    }
}
