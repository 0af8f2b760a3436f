/*
 * Holds fixed key strings for screen metrics, user and city data, search history, launch and
 * password flags, gesture settings, cached data and a phone number. The string values, not the
 * Java names, are the actual keys, and several share a travelagency_ prefix.
 */
package com.belromex.jywl.finals;

public class PrefKeys {
  public static final String KEY_SCREEN_WIDTH = "width";

  public static final String KEY_SCREEN_HEIGHT = "height";

  public static final String KEY_SCREEN_DENSITY = "density";

  public static final String KEY_USER = "travelagency_user";

  public static final String KEY_CITIES = "travelagency_citys";

  public static final String KEY_SEARCH_HISTORY = "travelagency_search";

  public static final String KEY_IS_FIRST_LAUNCH = "travelagency_isFirst";

  public static final String KEY_IS_PASSWORD_SET = "travelagency_isSetpass";

  public static final String KEY_GESTURE_LOGIN = "isGestureLogin";

  public static final String KEY_GESTURE_ENABLED = "isGestureBoolean";

  public static final String KEY_CACHE_DATA = "travelagency_cachedata";

  public static final String KEY_PHONE_NO = "travelagency_zs_phone_no";
}
