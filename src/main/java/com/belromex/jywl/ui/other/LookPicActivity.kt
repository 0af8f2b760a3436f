/*
 * Copies the path list and start index out of the launching map, then gives the copy to
 * PhotoPagerAdapter. A page listener keeps the counter in step with swipes. A missing or non-map
 * extra leaves the list empty and the index at 0.
 */
package com.belromex.jywl.ui.other

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.belromex.jywl.R
import com.belromex.jywl.adapter.PhotoPagerAdapter
import com.belromex.jywl.ui.base.BaseActivity

/**
 * 查看图片: pages through the "list" of image paths, starting at "index"; tv_index shows
 * "current/total".
 */
class LookPicActivity : BaseActivity(), View.OnClickListener {
    private var list = ArrayList<String>()
    private var index = 0

    override fun getData() {
        val map = intent.getSerializableExtra("data") as? HashMap<*, *> ?: return
        // A value that is not an ArrayList is ignored. Each entry is converted with toString, so
        // non-String entries still become text.
        val paths = map["list"] as? ArrayList<*>
        if (paths != null) {
            for (path in paths) {
                list.add(path.toString())
            }
        }
        // Accepts an Int or a numeric string. For five paths, "2" opens the third picture and
        // shows "3/5".
        index = map["index"]?.toString()?.toIntOrNull() ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_lookpic)
        findView()
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "查看图片"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = PhotoPagerAdapter(list, this)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showIndex(position)
            }
        })
        // ViewPager clamps an out-of-range index to the last page, so the counter reads
        // currentItem rather than index. Showing it directly also covers page 0, where no page
        // change may be reported.
        viewPager.currentItem = index
        showIndex(viewPager.currentItem)
    }

    private fun showIndex(position: Int) {
        // An empty list clears the counter instead of showing "1/0".
        if (list.isEmpty()) {
            findViewById<TextView>(R.id.tv_index).text = ""
        } else {
            findViewById<TextView>(R.id.tv_index).text = "${position + 1}/${list.size}"
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_back -> finish()
        }
    }
}
