/*
 * Turns an HTTP reply into a DistributionAndSellVolumnData by reading the whole body as one string
 * and parsing it with a new Gson; subclasses handle the outcome.
 */
package com.android.tuanlala.model.group;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class DistributionAndSellVolumnCallback extends Callback<DistributionAndSellVolumnData> {

    @Override
    public DistributionAndSellVolumnData parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), DistributionAndSellVolumnData.class);
    }
}
