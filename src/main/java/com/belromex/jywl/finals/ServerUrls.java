/*
 * Maps a numeric environment to base hosts and holds the endpoint paths that are joined to them.
 * getApiHost, getFileHost and getLoanApiHost each switch on env 1 to 4 and return an empty string
 * for anything else, so a joined URL would be just the path. Only env 4 of getApiHost and
 * getFileHost reads a system property, falling back to the tertiary hosts. HttpHelper always asks
 * for env 4.
 */
package com.belromex.jywl.finals;

public class ServerUrls {
  /**
   * Endpoint paths start with a slash and are appended to API hosts that do not end with one.
   */
  public static final String ORDER_CANCEL_PATH = "/agy/order/cancel";

  public static final String ORDER_FINISH_PATH = "/agy/order/finish";

  public static final String ORDER_EVALUATE_PATH = "/agy/order/evaluate";

  public static final String ORDER_GET_PATH = "/agy/order/get";

  public static final String CONTENT_GET_PATH = "/common/content/get";

  public static final String ALIPAY_PAY_PATH = "/agy/pay/alipay";

  public static final String WECHAT_PAY_PATH = "/agy/pay/weChatPay";

  public static final String SYS_NOTICES_PATH = "/common/getSysNotices";

  public static final String DRIVER_INFO_PATH = "/agy/driver/getInfo";

  public static final String LATEST_VERSION_PATH = "/common/findLatestVersionByDeviceType";

  public static final String DELETE_NOTICE_PATH = "/common/deleteNotice";

  public static final String CREDIT_PAY_PATH = "/agy/pay/creditPay";

  public static final String LATEST_DRIVER_LOCATION_PATH = "/agy/driver/getLastestDriverLoc";

  public static final String ONLINE_DRIVERS_PATH = "/agy/driver/getOnlineDriver";

  // 一环境：API 接口
  public static final String PRIMARY_API_HOST = "http://203.0.113.10:8082";

  /**
   * Each _ALT host currently equals its plain twin, but the switches read them unevenly. Env 1
   * uses PRIMARY_API_HOST while env 2 and 4 use the _ALT values, so editing only one of a pair
   * changes only the environments that read it.
   */
  public static final String PRIMARY_API_HOST_ALT = "http://203.0.113.10:8082";

  // 一环境：图片服务器

  public static final String PRIMARY_FILE_HOST = "http://203.0.113.10:4869/";
  /**
   * Ends with a slash, unlike LOAN_API_HOST; only getLoanApiHost(3) returns it.
   */
  public static final String LOAN_PROJECT_API_HOST = "https://api.service.example:8080/yuegeche-proj/yuegeche-buss/";
  public static final String LOAN_API_HOST = "https://api.service.example:8080/yuegeche-buss";
  public static final String IMAGE_CDN_HOST = "https://img.service.example/";

  // 二环境： API 接口
  public static final String SECONDARY_API_HOST = "http://203.0.113.20:8082";

  public static final String SECONDARY_API_HOST_ALT = "http://203.0.113.20:8082";

  // 二环境：图片服务器
  public static final String SECONDARY_FILE_HOST = "http://203.0.113.20:4869/";

  // 三环境： API 接口
  public static final String TERTIARY_API_HOST = "http://203.0.113.30:8082";
  public static final String TERTIARY_API_HOST_ALT = "http://203.0.113.30:8082";

  // 三环境：图片服务器
  public static final String TERTIARY_FILE_HOST = "http://203.0.113.30:14869/";

  public static final String UPLOAD_IMAGE_PATH = "/zimg/upload";

  /** 登录接口 */
  public static final String AGENCY_LOGIN_PATH = "/agy/agency/login";
  /** 获取用户基本信息 */
  public static final String AGENCY_INFO_PATH = "/agy/agency/getInfo";
  /** 添加用户头像 */
  public static final String AGENCY_ADD_HEADPHOTO_PATH = "/agy/agency/addHeadphot";
  /** 获取验证码 */
  public static final String VALID_CODE_PATH = "/common/getValidCode";

  public static final String SCENIC_SPOTS_PATH = "/agy/area/getScenicPots";

  public static final String AREA_LIST_PATH = "/agy/area/list";

  public static final String AGENCY_LIST_PATH = "/agy/agency/list";
  /** 添加旅行社 */
  public static final String AGENCY_ADD_PATH = "/agy/agency/add";

  public static final String AGENCY_AUTH_PATH = "/agy/agency/auth";

  public static final String DRIVER_SPEC_LIST_PATH = "/agy/driver/specList";

  public static final String FEEDBACK_ADD_PATH = "/agy/feedback/add";

  public static final String ORDER_CREATE_PATH = "/agy/order/create";

  public static final String ORDER_LIST_PATH = "/agy/order/list";

  /** Settings that point environment 4's API and file hosts at another machine. */
  public static final String API_HOST_SETTING = "jywl.api.host";

  public static final String FILE_HOST_SETTING = "jywl.file.host";

  /**
   * Example: with no jywl.api.host property set, getApiHost(4) returns TERTIARY_API_HOST_ALT, so
   * HttpHelper.post with ORDER_GET_PATH posts to that host followed by /agy/order/get.
   */
  public static String getApiHost(int env) {
    String apiHost;

    switch (env) {
      case 1:
        apiHost = ServerUrls.PRIMARY_API_HOST;
        break;
      case 2:
        apiHost = ServerUrls.SECONDARY_API_HOST_ALT;
        break;
      case 3:
        apiHost = ServerUrls.LOAN_API_HOST;
        break;
      case 4:
        // The property is read on every call, so setting it at run time redirects later requests
        // without a restart.
        apiHost = System.getProperty(API_HOST_SETTING, ServerUrls.TERTIARY_API_HOST_ALT);
        break;
      default:
        apiHost = "";
    }

    return apiHost;
  }

  public static String getFileHost(int env) {
    String imageHost;

    switch (env) {
      case 1:
        imageHost = ServerUrls.PRIMARY_FILE_HOST;
        break;
      case 2:
        imageHost = ServerUrls.SECONDARY_FILE_HOST;
        break;
      case 3:
        // Env 3 serves files from IMAGE_CDN_HOST, while its API host is LOAN_API_HOST.
        imageHost = ServerUrls.IMAGE_CDN_HOST;
        break;
      case 4:
        imageHost = System.getProperty(FILE_HOST_SETTING, ServerUrls.TERTIARY_FILE_HOST);
        break;
      default:
        imageHost = "";
    }

    return imageHost;
  }

  /**
   * Same switch as getApiHost, except env 3 returns LOAN_PROJECT_API_HOST and env 4 ignores
   * jywl.api.host, so an override set for getApiHost does not apply here.
   */
  public static String getLoanApiHost(int env) {
    String loanApiHost;
    switch (env) {
      case 1:
        loanApiHost = ServerUrls.PRIMARY_API_HOST;
        break;
      case 2:
        loanApiHost = ServerUrls.SECONDARY_API_HOST_ALT;
        break;
      case 3:
        loanApiHost = ServerUrls.LOAN_PROJECT_API_HOST;
        break;
      case 4:
        loanApiHost = ServerUrls.TERTIARY_API_HOST_ALT;
        break;
      default:
        loanApiHost = "";
    }
    return loanApiHost;
  }
}
