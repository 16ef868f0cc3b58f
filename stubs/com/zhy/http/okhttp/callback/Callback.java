/*
 * Stand-in for okhttputils' Callback (com.zhy:okhttputils, not served): the base of the project's
 * *Callback classes. parseNetworkResponse runs on OkHttp's thread; onResponse and onError are then
 * delivered on the main thread by RequestCall.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Turns the response into the callback's type; runs off the main thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
