/*
 * Parses the sign-in reply: the whole body as text goes to Gson, producing SignInData for the
 * subclass to handle.
 */
package com.android.tuanlala.model.member;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class SignInDataCallback extends Callback<SignInData> {

    @Override
    public SignInData parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), SignInData.class);
    }
}
