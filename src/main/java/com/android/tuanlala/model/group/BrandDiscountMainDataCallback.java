/*
 * Reads the full response body and binds it to BrandDiscountMainData with a new Gson; malformed
 * JSON throws, and an empty body gives null.
 */
package com.android.tuanlala.model.group;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class BrandDiscountMainDataCallback extends Callback<BrandDiscountMainData> {

    @Override
    public BrandDiscountMainData parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), BrandDiscountMainData.class);
    }
}
