/*
 * Shows the name and photo from the launching map and collects three star ratings and a remark. On
 * submit it sends the order's serial and the scores as strings to the evaluate request. The screen
 * closes only when that request's reply arrives. findView reads name and headPhoto, so getData
 * must have filled them before it runs.
 */
package com.belromex.jywl.ui.order

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.belromex.jywl.R
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.finals.ServerUrls
import com.belromex.jywl.ui.base.BaseActivity
import com.belromex.jywl.utils.glideutil.GlideLoader

/**
 * 评价: the agency rates a finished order's driver (准时, 态度, 印象, one to five) with a remark.
 */
class CommentsActivity : BaseActivity(), View.OnClickListener {
    private var name = ""
    private var headPhoto = ""
    private var serialNo = ""

    /**
     * The cast to HashMap<String, Any?> cannot be checked at runtime. A missing extra makes the
     * non-null cast throw. The map's "flag" entry is never read here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getData() {
        // {name, headPhoto, serialNo, flag} from the order row or the details screen.
        val map = intent.getSerializableExtra("data") as HashMap<String, Any?>
        // A missing or null entry becomes "". A value that is present but not a String throws
        // ClassCastException at the cast.
        name = map["name"] as String? ?: ""
        headPhoto = map["headPhoto"] as String? ?: ""
        serialNo = map["serialNo"] as String? ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_comments)
        findView()
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "评价"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_submit).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_name).text = name
        // headPhoto is a relative path appended to file host 4. An empty headPhoto leaves the host
        // alone as the address.
        GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_head), ServerUrls.getFileHost(4) + headPhoto, R.mipmap.none_2dp)
    }

    override fun onClick(v: View?) {
        hideKeyboard(v)
        when (v!!.id) {
            R.id.ll_back -> finish()
            R.id.tv_submit -> {
                // rating is a float, and toInt truncates it. So 2.5 stars is sent as 2, and a half
                // star (0.5) becomes 0 and fails the check below.
                val ontime = findViewById<RatingBar>(R.id.rb_ontime).rating.toInt()
                val attitude = findViewById<RatingBar>(R.id.rb_attitude).rating.toInt()
                val impression = findViewById<RatingBar>(R.id.rb_impression).rating.toInt()
                // Every item needs at least one star.
                if (ontime <= 0 || attitude <= 0 || impression <= 0) {
                    showToast("请评分")
                    return
                }
                // The cached user must have an id, or the !! throws. The remark is sent even when
                // empty.
                ApiRequests.evaluateOrder(this, getUserData().id!!, serialNo, ontime.toString(), attitude.toString(),
                        impression.toString(), findViewById<EditText>(R.id.et_remark).text.toString())
            }
        }
    }

    /**
     * Replies for any other path are ignored, and the screen stays open.
     */
    override fun onSuccess(res: String?, url: String?) {
        when (url) {
            "/agy/order/evaluate" -> {
                showToast("评价成功")
                finish()
            }
        }
    }
}
