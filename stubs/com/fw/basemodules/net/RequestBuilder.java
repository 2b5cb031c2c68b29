package com.fw.basemodules.net;

import android.content.Context;
import android.net.Uri;

import me.onemobile.http.request.HttpRequest;

/**
 * Stand-in for the network library's request builder, which can't be had here: a POST to
 * baseUrl/path?query with the body fields form-encoded.
 */
public final class RequestBuilder {
    private final Uri.Builder url;
    private final Uri.Builder body = new Uri.Builder();

    private RequestBuilder(String baseUrl) {
        url = Uri.parse(baseUrl).buildUpon();
    }

    public static RequestBuilder create(Context context, String baseUrl) {
        return new RequestBuilder(baseUrl);
    }

    public RequestBuilder setPath(String path) {
        url.appendEncodedPath(path);
        return this;
    }

    public RequestBuilder addQuery(String name, String value) {
        url.appendQueryParameter(name, value);
        return this;
    }

    public RequestBuilder addBody(String name, Object value) {
        body.appendQueryParameter(name, String.valueOf(value));
        return this;
    }

    public HttpRequest build() {
        return new HttpRequest(url.build().toString(), body.build().getEncodedQuery());
    }
}
