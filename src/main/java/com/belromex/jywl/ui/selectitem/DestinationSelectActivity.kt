/*
 * Lets the user choose airports, railway stations or scenic spots, picked by dtype, and returns
 * the chosen ones to the caller. getData reads cityId, dtype and all from an intent map. findView
 * sets up a spot list and an area list, then either requests spots for cityId directly or requests
 * the areas first. onSuccess fills whichever adapter matches the response path, and loading areas
 * goes on to request the first area's spots. The save button returns every entry of list whose
 * isselect is 1.
 */
package com.belromex.jywl.ui.selectitem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.belromex.jywl.R
import com.belromex.jywl.adapter.ProvinceAdapter
import com.belromex.jywl.adapter.ScenicPotsAdapter
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.obj.AreaVo
import com.belromex.jywl.obj.ScenicPotsVo
import com.belromex.jywl.ui.base.BaseActivity
import com.belromex.jywl.utils.DividerDecoration
import kotlinx.android.synthetic.main.act_destinationselect.*

class DestinationSelectActivity : BaseActivity(), View.OnClickListener {

    // These accessors let code that holds the activity, such as the click listeners given this in
    // findView, read its private adapters, dtype, list and user data.
    companion object {
        fun getAreaAdapter(a: DestinationSelectActivity) = a.mProvinceAdapter
        fun getSpotAdapter(a: DestinationSelectActivity) = a.adapter
        fun getDtype(a: DestinationSelectActivity) = a.dtype
        fun getList(a: DestinationSelectActivity) = a.list
        fun getUser(a: DestinationSelectActivity) = a.userData
    }

    private var cityId = ""

    private var dtype = ""

    private var all = ""

    // Selected spots: the save button filters it by isselect, and onSuccess marks incoming spots
    // whose id matches one of its entries. findView creates it empty.
    private var  list : ArrayList<ScenicPotsVo>? = null

    private var adapter : ScenicPotsAdapter? = null
    private var mProvinceAdapter : ProvinceAdapter? = null
    private var  addlist: ArrayList<ScenicPotsVo>? = null
    private var  list1: ArrayList<AreaVo>? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mLinearLayoutManager2: LinearLayoutManager? = null

    fun findView() {
        // Any other dtype, including "null" from a missing key, gets the scenic-spot title.
        if ("AIR" == dtype) {
            tv_title.text = "选择机场"
        } else if ("RAILWAY" == dtype) {
            tv_title.text = "选择火车站"
        }else{
            tv_title.text = "选择景点"
        }
        tv_titlesave.text = "确定"
        tv_titlesave.setOnClickListener(this)
        ll_back.setOnClickListener(this)
        list = ArrayList()
        addlist = ArrayList()
        mLinearLayoutManager = LinearLayoutManager(this)
        lv_list.setLayoutManager(mLinearLayoutManager)
        lv_list.addItemDecoration(DividerDecoration.Builder(this)
                .setDividerHeight(R.dimen.dp_1)
                .setDividerColor(R.color.tF0F0F0)
                .build())
        adapter = ScenicPotsAdapter(this)
        // The spot adapter starts on the empty addlist until a spot response arrives.
        adapter!!.replaceItems(addlist)
        lv_list.setAdapter(adapter)

        list1 = ArrayList()
        mLinearLayoutManager2 = LinearLayoutManager(this)
        lv_plist.setLayoutManager(mLinearLayoutManager2)
        lv_plist.addItemDecoration(DividerDecoration.Builder(this)
                .setDividerHeight(R.dimen.dp_1)
                .setDividerColor(R.color.tF0F0F0)
                .build())
        mProvinceAdapter = ProvinceAdapter(this)
        mProvinceAdapter!!.replaceItems(list1)
        lv_plist.setAdapter(mProvinceAdapter)
        adapter!!.setOnItemClickListener(DestinationSelectItemClickListener(this))
        mProvinceAdapter!!.setOnItemClickListener(DestinationAreaClickListener(this))

        // With all "0" the area column is hidden and spots for cityId load at once; any other
        // value, including "null", shows the areas and lists them first. Both paths need
        // getUserData() and its id to be non-null, or a NullPointerException is thrown.
        if("0" == all){
            lv_plist.visibility = View.GONE
            ApiRequests.getScenicSpots(this,getUserData()!!.id!!,cityId,dtype)
        }else{
            lv_plist.visibility = View.VISIBLE
            ApiRequests.listAreas(this)
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_back -> finish()
            // For example, if list holds A with isselect 1 and B with isselect 0, only A is
            // returned, as a Serializable extra named "data" with RESULT_OK.
            R.id.tv_titlesave -> {
                val selectList = ArrayList<ScenicPotsVo>()
                for(item in list!!){
                    if(1 == item.isselect){
                        selectList.add(item)
                    }
                }
                val intent =  Intent()
                intent.putExtra("data",selectList)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_destinationselect)
        findView()
    }

    override fun getData() {
        // The cast is unchecked and throws if the "data" extra is absent.
        val map = intent.getSerializableExtra("data") as HashMap<String,String>
        // A missing key yields the text "null", not an empty string, because toString on a null
        // String? returns "null".
        cityId = map["cityId"].toString()
        dtype = map["dtype"].toString()
        all = map["all"].toString()

    }

    override fun onSuccess(res: String?, url: String?) {
        // url is the request path, so each branch handles one API response.
        when (url) {
            "/agy/area/list" ->{
                // The token's type gives Gson the generic ArrayList<AreaVo> element type, which a
                // plain class literal would lose.
                val areas = Gson().fromJson<ArrayList<AreaVo>>(res,AreaVoListToken().type)
                mProvinceAdapter!!.clearItems()
                mProvinceAdapter!!.appendItems(areas)
                mProvinceAdapter!!.notifyDataSetChanged()
                // Spots for the first area load straight away; an empty area list loads none.
                if (mProvinceAdapter!!.items.isNotEmpty())
                    ApiRequests.getScenicSpots(this,getUserData()!!.id!!,mProvinceAdapter!!.items[0].id!!,dtype)
            }
            "/agy/area/getScenicPots" ->{
                val spots = Gson().fromJson<ArrayList<ScenicPotsVo>>(res,ScenicPotsVoListToken().type)
                // Spots whose id matches an entry already in list are marked selected. The nested
                // loop costs list.size × spots.size comparisons.
                for(i in 0 until list!!.size){
                    for(k in 0 until spots.size) {
                        if(list!![i].id!!.equals(spots[k].id)){
                            spots[k].isselect = 1
                        }
                    }
                }
                // The new spots replace the old ones entirely, so a mark that is not backed by an
                // entry in list does not survive a reload.
                adapter!!.clearItems()
                adapter!!.appendItems(spots)
                adapter!!.notifyDataSetChanged()
            }
        }

    }


}
