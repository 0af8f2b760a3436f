// Stands in for the WeChat SDK's WXAPIFactory (a billing service): there is no WeChat client, so
// registerApp and sendReq answer false (nothing paid) unless a test has set the next sendReq
// answer with setNextSendReqResult.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static Boolean nextSendReqResult;

    /** For tests: the answer of the next sendReq call only. */
    public static synchronized void setNextSendReqResult(boolean result) {
        nextSendReqResult = result;
    }

    private static synchronized boolean takeNextSendReqResult() {
        Boolean result = nextSendReqResult;
        nextSendReqResult = null;
        return result != null && result;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return req != null && takeNextSendReqResult();
            }
        };
    }
}
