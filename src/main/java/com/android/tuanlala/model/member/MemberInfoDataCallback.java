/*
 * Parses the member-centre response into MemberInfoData with Gson; subclasses still supply the
 * success and error handlers that the base Callback declares.
 */
package com.android.tuanlala.model.member;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class MemberInfoDataCallback extends Callback<MemberInfoData> {

    @Override
    public MemberInfoData parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), MemberInfoData.class);
    }
}
