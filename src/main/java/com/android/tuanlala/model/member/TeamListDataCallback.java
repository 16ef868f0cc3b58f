/*
 * Reads the whole reply body as text and has Gson turn it into TeamListData, leaving the result to
 * the subclass.
 */
package com.android.tuanlala.model.member;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class TeamListDataCallback extends Callback<TeamListData> {

    @Override
    public TeamListData parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), TeamListData.class);
    }
}
