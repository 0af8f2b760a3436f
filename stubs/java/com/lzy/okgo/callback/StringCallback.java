// Stands in for OkGo's StringCallback, which HttpHelper's callbacks extend; BaseRequest calls it
// on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {
    /** Success: the response body as text. */
    public abstract void onSuccess(String body, Call call, Response response);

    /** Progress: current bytes, total bytes, fraction done, speed. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /** Failure: call or response may be null. Subclasses call super. */
    public void onError(Call call, Response response, Exception e) {
    }
}
