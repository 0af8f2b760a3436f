/*
 * Carries the generic type ArrayList<DriverVo> so Gson can deserialize driver lists.
 */
package com.belromex.jywl.ui.selectitem

import com.google.gson.reflect.TypeToken
import com.belromex.jywl.obj.DriverVo

internal class DriverVoListTypeToken : TypeToken<ArrayList<DriverVo>>()
