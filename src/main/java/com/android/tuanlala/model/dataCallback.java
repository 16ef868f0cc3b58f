/*
 * Parses each reply body into a data envelope with a fresh Gson; subclasses add only the result
 * handlers.
 */
package com.android.tuanlala.model;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class dataCallback extends Callback<data> {

    @Override
    public data parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), data.class);
    }
}
