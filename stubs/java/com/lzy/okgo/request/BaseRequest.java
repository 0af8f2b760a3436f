// Stands in for OkGo's request builders (PostRequest, GetRequest), which OkGo.post and OkGo.get
// start: a chained OkHttp request with tag, multipart flag, params and files; execute sends it.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType OCTET = MediaType.get("application/octet-stream");

    private final String url;
    private final boolean post;
    private Object tag;
    private boolean multipart;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String> fileKeys = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public BaseRequest(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** Tag kept on the request; nothing cancels by it. */
    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Forces a multipart body even without files. */
    public BaseRequest isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    /** Adds the params; with replace false a key already set keeps its value. */
    public BaseRequest params(Map<String, String> params, boolean replace) {
        if (params == null) {
            return this;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // With replace false a key already set keeps only its first value, whereas OkGo's
            // HttpParams adds the new value beside the old one and sends the key twice.
            if (replace || !this.params.containsKey(entry.getKey())) {
                this.params.put(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public BaseRequest addFileParams(String key, List<File> files) {
        if (files != null) {
            for (File file : files) {
                params(key, file);
            }
        }
        return this;
    }

    public BaseRequest params(String key, File file) {
        if (file != null) {
            fileKeys.add(key);
            files.add(file);
        }
        return this;
    }

    /** Sends the request; the callback hears of it on the main thread. */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        final long sent;
        try {
            request = build();
            sent = request.body() != null ? request.body().contentLength() : 0L;
        } catch (IOException | RuntimeException e) {
            main.post(() -> callback.onError(null, null, e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() != null ? response.body().string() : "";
                } catch (IOException e) {
                    response.close();
                    main.post(() -> callback.onError(call, response, e));
                    return;
                }
                response.close();
                if (!response.isSuccessful()) {
                    IOException e = new IOException("HTTP " + response.code());
                    main.post(() -> callback.onError(call, response, e));
                    return;
                }
                main.post(() -> {
                    // The body went out whole: report it as one finished step of progress.
                    if (request.body() != null) {
                        // OkGo reports upload progress repeatedly while the body is written. Here
                        // it comes only once, after a successful response, and a failed request
                        // gets none.
                        callback.upProgress(sent, sent, 1f, 0L);
                    }
                    callback.onSuccess(body, call, response);
                });
            }
        });
    }

    private Request build() {
        Request.Builder builder = new Request.Builder().tag(Object.class, tag);
        if (!post) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body;
        if (multipart || !files.isEmpty()) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                form.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(file, OCTET));
            }
            body = form.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            body = form.build();
        }
        return builder.url(url).post(body).build();
    }
}
