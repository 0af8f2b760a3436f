/*
 * Shows the server's areas as a selectable city list. findView wires the RecyclerView with a
 * CityAdapter and its click listener before onCreate asks ApiRequests for the areas, so the
 * adapter exists by the time the answer arrives. onSuccess parses that answer into CitesVo rows
 * and replaces the list, and getAdapter lets code holding only the activity reach those rows.
 */
package com.belromex.jywl.ui.selectitem

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.belromex.jywl.R
import com.belromex.jywl.adapter.CityAdapter
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.obj.CitesVo
import com.belromex.jywl.ui.base.BaseActivity

/**
 * 选择城市: the server's areas as a city list; a tapped city goes back through
 * CitySelectItemClickListener.
 */
class CitySelectActivity : BaseActivity(), View.OnClickListener {
    private var adapter: CityAdapter? = null

    /**
     * Takes no extras; the screen needs nothing from its caller.
     */
    override fun getData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_cityselect)
        findView()
        ApiRequests.listAreas(this)
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "选择城市"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.lv_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CityAdapter(this)
        adapter!!.setOnItemClickListener(CitySelectItemClickListener(this))
        recyclerView.adapter = adapter
    }

    override fun onSuccess(res: String?, url: String?) {
        when (url) {
            "/agy/area/list" -> {
                // The JSON array is read through a TypeToken subclass so Gson builds CitesVo
                // elements instead of untyped maps; answers for other urls are ignored.
                val cities = Gson().fromJson<ArrayList<CitesVo>>(res, CitesVoListToken().type)
                adapter!!.replaceItems(cities)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_back -> finish()
        }
    }

    companion object {
        @JvmStatic
        fun getAdapter(activity: CitySelectActivity): CityAdapter? {
            return activity.adapter
        }
    }
}
