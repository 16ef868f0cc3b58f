/*
 * Turns an HTTP response into a StoreGood by reading the whole body as text and handing it to a
 * new Gson.
 */
package com.android.tuanlala.model.detail;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class StoreGoodCallback extends Callback<StoreGood> {

    @Override
    public StoreGood parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), StoreGood.class);
    }
}
