/*
 * Captures the generic type ArrayList<AreaVo> so Gson can deserialize typed lists despite erasure.
 */
package com.belromex.jywl.ui.selectitem

import com.google.gson.reflect.TypeToken
import com.belromex.jywl.obj.AreaVo

class AreaVoListToken internal constructor() : TypeToken<ArrayList<AreaVo>>() {
}
