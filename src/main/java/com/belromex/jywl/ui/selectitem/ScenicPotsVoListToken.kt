/*
 * Captures the generic type ArrayList<ScenicPotsVo> so Gson can deserialize typed lists despite
 * erasure.
 */
package com.belromex.jywl.ui.selectitem

import com.google.gson.reflect.TypeToken
import com.belromex.jywl.obj.ScenicPotsVo

class ScenicPotsVoListToken internal constructor() : TypeToken<ArrayList<ScenicPotsVo>>() {
}
