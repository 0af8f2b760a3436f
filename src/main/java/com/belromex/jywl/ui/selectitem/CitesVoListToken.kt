/*
 * Captures the generic type ArrayList<CitesVo> so Gson can deserialize typed lists despite
 * erasure.
 */
package com.belromex.jywl.ui.selectitem

import com.google.gson.reflect.TypeToken
import com.belromex.jywl.obj.CitesVo

class CitesVoListToken internal constructor() : TypeToken<ArrayList<CitesVo>>() {
}
