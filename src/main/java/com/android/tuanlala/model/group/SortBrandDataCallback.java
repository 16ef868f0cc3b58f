/*
 * Reads the response body as one string and lets Gson build SortBrandData; subclasses supply the
 * success and error handling.
 */
package com.android.tuanlala.model.group;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SortBrandDataCallback extends Callback<SortBrandData> {

    @Override
    public SortBrandData parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SortBrandData.class);
    }
}
