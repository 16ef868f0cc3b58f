/*
 * Reads the body once as a string and lets Gson build a MainThematicActivity_Insert from it; the
 * class stays abstract so subclasses add handlers.
 */
package com.android.tuanlala.model.group;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MainThematicActivity_InsertCallback extends Callback<MainThematicActivity_Insert> {

    @Override
    public MainThematicActivity_Insert parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), MainThematicActivity_Insert.class);
    }
}
