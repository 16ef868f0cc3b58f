/*
 * Stand-in for okhttputils' PostFormBuilder (com.zhy:okhttputils, not served), written from this
 * project's callers: a POST whose params go as a form body, and as the text parts of a multipart
 * form when files are added.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final List<RequestCall.FileInput> files = new ArrayList<>();

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new RequestCall.FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall("POST", url, headers, params, files, id);
    }
}
