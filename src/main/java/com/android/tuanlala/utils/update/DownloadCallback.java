/*
 * Makes an OkHttp callback parse the whole response body as JSON into an UpVersion before
 * subclasses receive it.
 */
package com.android.tuanlala.utils.update;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class DownloadCallback extends Callback<UpVersion> {

    @Override
    public UpVersion parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), UpVersion.class);
    }
}
