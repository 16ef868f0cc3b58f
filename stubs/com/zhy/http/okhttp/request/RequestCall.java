/*
 * Stand-in for okhttputils' RequestCall (com.zhy:okhttputils, not served), written from this
 * project's callers: execute(callback) sends the request through one shared OkHttpClient, parses
 * the answer on OkHttp's thread with callback.parseNetworkResponse, then calls onResponse or
 * onError on the main looper. A status outside 2xx, a failed call or a parse exception goes to
 * onError.
 *
 * Setting: when the system property "shop.api.url" is set (e.g. http://127.0.0.1:8123), every
 * request goes to that scheme, host and port instead, keeping the URL's path and query; the Host
 * header still names the host the app asked for, as a reverse proxy would.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestCall {
    /** The shared client keeps the cookies servers set (a login session) and sends them back. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().cookieJar(new CookieJar() {
        private final Map<String, List<Cookie>> cookies = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            cookies.put(url.host(), list);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = cookies.get(url.host());
            return list == null ? new ArrayList<Cookie>() : list;
        }
    }).build();

    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final List<FileInput> files;
    private final int id;

    /** A file part of a multipart form: its field name, the file name sent and the file. */
    public static class FileInput {
        final String name;
        final String filename;
        final File file;

        public FileInput(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }

    public RequestCall(String method, String url, Map<String, String> headers, Map<String, String> params, int id) {
        this(method, url, headers, params, Collections.<FileInput>emptyList(), id);
    }

    public RequestCall(String method, String url, Map<String, String> headers, Map<String, String> params, List<FileInput> files, int id) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.files = files;
        this.id = id;
    }

    public void execute(final Callback callback) {
        final Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            // A URL that can't be parsed never goes out; it is reported like any other failure.
            deliverError(callback, null, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("HTTP " + response.code() + " for " + request.url()));
                        return;
                    }
                    deliverResponse(callback, callback.parseNetworkResponse(response, id));
                } catch (Exception e) {
                    deliverError(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private Request buildRequest() {
        HttpUrl asked = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = asked.newBuilder();
        Request.Builder builder = new Request.Builder();
        String base = System.getProperty("shop.api.url");
        if (base != null && !base.isEmpty()) {
            HttpUrl target = HttpUrl.get(base);
            urlBuilder.scheme(target.scheme()).host(target.host()).port(target.port());
            builder.header("Host", asked.host());
            // the stand-in's JDK server refuses characters such as '|' left raw in a query
            urlBuilder.query(null);
            for (int i = 0; i < asked.querySize(); i++) {
                urlBuilder.addQueryParameter(asked.queryParameterName(i), asked.queryParameterValue(i));
            }
        }
        // A null value can't go on the wire: that header or param is left out.
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                builder.addHeader(e.getKey(), e.getValue());
            }
        }
        if ("POST".equals(method) && !files.isEmpty()) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            for (FileInput f : files) {
                form.addFormDataPart(f.name, f.filename, RequestBody.create(MediaType.get("application/octet-stream"), f.file));
            }
            builder.post(form.build());
        } else if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            builder.post(form.build());
        } else {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
        }
        return builder.url(urlBuilder.build()).build();
    }

    private void deliverResponse(final Callback callback, final Object result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                callback.onResponse(result, id);
            }
        });
    }

    private void deliverError(final Callback callback, final Call call, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
