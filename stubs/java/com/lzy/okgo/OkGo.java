// Stands in for OkGo, the request library HttpHelper calls: post and get start a request.
package com.lzy.okgo;

import com.lzy.okgo.request.BaseRequest;

public class OkGo {
    public static BaseRequest post(String url) {
        return new BaseRequest(url, true);
    }

    public static BaseRequest get(String url) {
        return new BaseRequest(url, false);
    }
}
