/*
 * Shows whatever text arrives under "url" rather than loading it as a link. Both extras fall back
 * to "" when absent. A missing or non-map extra leaves title and content empty.
 */
package com.belromex.jywl.ui.other

import android.os.Bundle
import androidx.core.text.HtmlCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.belromex.jywl.R
import com.belromex.jywl.ui.base.BaseActivity

/**
 * Shows a content page: "url" carries the text itself (HTML when it starts with '<'),
 * "titleName" the title.
 */
class Public_TextView : BaseActivity(), View.OnClickListener {
    private var content = ""
    private var titleName = ""

    override fun getData() {
        val map = intent.getSerializableExtra("data") as? HashMap<*, *> ?: return
        content = map["url"]?.toString() ?: ""
        titleName = map["titleName"]?.toString() ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_public_text)
        findView()
    }

    fun findView() {
        // The title is empty when no titleName was passed.
        findViewById<TextView>(R.id.tv_title).text = titleName
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        val contentView = findViewById<TextView>(R.id.tv_content)
        // Only a leading '<' after trimming decides. "<p>Hi</p>" is rendered as HTML with its tags
        // removed, while "Hi <b>x</b>" is shown literally with its tags visible.
        if (content.trim().startsWith("<")) {
            contentView.text = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            contentView.text = content
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_back -> finish()
        }
    }
}
