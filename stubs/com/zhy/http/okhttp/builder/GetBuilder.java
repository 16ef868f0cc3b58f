/*
 * Stand-in for okhttputils' GetBuilder (com.zhy:okhttputils, not served), written from this
 * project's callers: a GET whose params are appended to the URL's query.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall("GET", url, headers, params, id);
    }
}
