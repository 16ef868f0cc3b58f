/*
 * Reads the response body as a string and has Gson bind it to CityChooseData; parse errors
 * propagate to the caller.
 */
package com.android.tuanlala.model.group;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class CityChooseDataCallback extends Callback<CityChooseData> {

    @Override
    public CityChooseData parseNetworkResponse(Response response, int id) throws Exception {
        return new Gson().fromJson(response.body().string(), CityChooseData.class);
    }
}
