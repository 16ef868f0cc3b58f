/*
 * Reads the whole response body as a string and binds it to a paydetail with a new Gson;
 * subclasses supply the remaining callbacks.
 */
package com.android.tuanlala.model.detail;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class paydetailCallback extends Callback<paydetail> {

    @Override
    public paydetail parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), paydetail.class);
    }
}
