/*
 * Captures the generic type ArrayList<ContactVo> so Gson can deserialize typed lists despite
 * erasure.
 */
package com.belromex.jywl.ui.selectitem

import com.google.gson.reflect.TypeToken
import com.belromex.jywl.obj.ContactVo

class ContactVoListToken internal constructor() : TypeToken<ArrayList<ContactVo>>() {
}
