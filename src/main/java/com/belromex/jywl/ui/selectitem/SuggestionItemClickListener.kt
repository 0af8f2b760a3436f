/*
 * Turns a tapped search suggestion into the result of BaiduMapActivity. It reaches the activity
 * and its adapter through the SuggestionResultListener that created it. From the suggestion it
 * builds an address string and returns it with latitude and longitude as a String map under
 * "data", with RESULT_OK. Then it finishes the activity.
 */
package com.belromex.jywl.ui.selectitem

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.belromex.jywl.R
import com.belromex.jywl.adapter.OnItemClickListener

class SuggestionItemClickListener internal constructor(private val resultListener: SuggestionResultListener) : OnItemClickListener {

    override fun onItemClick(view: View?, i: Int) {
        // The keyboard is hidden for any clicked view, before the id check.
        resultListener.activity.hideKeyboard(view)
        when (view!!.id) {
            R.id.ll_item -> {
                val adapter = BaiduMapActivity.getAdapter(resultListener.activity)
                val suggestionInfo = adapter!!.items[i]
                // Empty parts are left out of the "-" joined address. For example, city "A", an
                // empty district and key "K" give "A-K", and city, district and key all set give
                // "A-D-K". Whenever the key is empty, every branch fails and the address is "".
                val addr: String = if (!TextUtils.isEmpty(suggestionInfo.city) && !TextUtils.isEmpty(suggestionInfo.district) && !TextUtils.isEmpty(suggestionInfo.key)) {
                    suggestionInfo.city + "-" + suggestionInfo.district + "-" + suggestionInfo.key
                } else if (TextUtils.isEmpty(suggestionInfo.city) && !TextUtils.isEmpty(suggestionInfo.district) && !TextUtils.isEmpty(suggestionInfo.key)) {
                    suggestionInfo.district + "-" + suggestionInfo.key
                } else if (TextUtils.isEmpty(suggestionInfo.city) && TextUtils.isEmpty(suggestionInfo.district) && !TextUtils.isEmpty(suggestionInfo.key)) {
                    suggestionInfo.key
                } else if (!TextUtils.isEmpty(suggestionInfo.city) && TextUtils.isEmpty(suggestionInfo.district) && !TextUtils.isEmpty(suggestionInfo.key)) {
                    suggestionInfo.city + "-" + suggestionInfo.key
                } else {
                    ""
                }
                val intent = Intent()
                val map = HashMap<String, String>()
                map["addr"] = addr
                // pt is non-null here because SuggestionResultListener only puts suggestions that
                // have a point into the adapter. The coordinates become strings to fit the
                // String-to-String map.
                map["lat"] = suggestionInfo.pt.latitude.toString()
                map["lon"] = suggestionInfo.pt.longitude.toString()
                intent.putExtra("data", map)
                resultListener.activity.setResult(Activity.RESULT_OK, intent)
                resultListener.activity.finish()
            }
        }
    }

}
