/* Stand-in for OkGo 3: a POST request whose body is JSON. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    /** The body to send, with content type application/json. */
    public PostRequest<T> upJson(String json) {
        this.json = json == null ? "" : json;
        return this;
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).tag(tag).post(RequestBody.create(JSON, json)).build();
    }
}
