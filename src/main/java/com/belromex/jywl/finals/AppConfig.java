/*
 * Collects app-wide constants: a display label, the two keys, a timeout in seconds, storage paths,
 * a connectivity check URL, small numeric codes, the finish-all broadcast action and the page
 * size.
 */
package com.belromex.jywl.finals;

import android.os.Environment;

public class AppConfig {

  public static final String DISPLAY_LABEL = "水幕";

  public static final String SIGNATURE_KEY = "YOUR_SIGNATURE_KEY";

  public static final String SECONDARY_KEY = "YOUR_SECONDARY_KEY";

  public static final int TIMEOUT_SECONDS = 300;

  /**
   * Read once when the class loads; the image, cache and ttf directories are all built from it.
   */
  public static final String EXTERNAL_ROOT_DIR =
      Environment.getExternalStorageDirectory().getPath() + "/jy_shuimu/";

  public static final String IMAGE_DIR = AppConfig.EXTERNAL_ROOT_DIR + "image/";

  public static final String CACHE_DIR = AppConfig.EXTERNAL_ROOT_DIR + "cache/";

  public static final String TTF_DIR = AppConfig.EXTERNAL_ROOT_DIR + "ttf/";

  public static final String CONNECTIVITY_CHECK_URL = "http://www.baidu.com";

  public static final int STATUS_ZERO = 0;

  public static final int STATUS_ONE = 1;

  public static final int STATUS_TWO = 2;

  public static final int VALUE_SEVEN = 7;

  public static final int VALUE_EIGHT = 8;

  public static final String FINISH_ALL_ACTIVITY_ACTION = "com.belromex.jywl.finshAllActivity";

  /**
   * Kept as a string so it can go directly into the HashMap<String, String> request parameters.
   */
  public static final String PAGE_SIZE = "10";

}
