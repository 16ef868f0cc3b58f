/*
 * Parses the response body text with a new Gson into MainTab_Nav; subclasses stay responsible for
 * handling the result and errors.
 */
package com.android.tuanlala.model.group;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MainTab_NavCallback extends Callback<MainTab_Nav> {

    @Override
    public MainTab_Nav parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), MainTab_Nav.class);
    }
}
