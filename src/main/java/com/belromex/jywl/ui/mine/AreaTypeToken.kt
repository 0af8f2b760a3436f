/*
 * Gson type token describing a list of AreaVo, for deserializing JSON arrays.
 */
package com.belromex.jywl.ui.mine

import com.google.gson.reflect.TypeToken
import com.belromex.jywl.obj.AreaVo

class AreaTypeToken : TypeToken<ArrayList<AreaVo>>()
