/*
 * Decodes the body into AddressListData; if data is not a JSON array, Gson throws and the request
 * ends in the error handler.
 */
package com.android.tuanlala.model.member;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class AddressListDataCallback extends Callback<AddressListData> {

    @Override
    public AddressListData parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), AddressListData.class);
    }
}
