/*
 * Stand-in for okhttputils' PostFormBuilder (com.zhy:okhttputils, not served), written from this
 * project's callers: a POST whose params go as a form body.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    @Override
    public RequestCall build() {
        return new RequestCall("POST", url, headers, params, id);
    }
}
