package com.fw.basemodules.net;

import android.content.Context;

import java.io.IOException;

import me.onemobile.cache.CacheEntry;
import me.onemobile.http.request.HttpRequest;

/**
 * Stand-in for the network library's request thread, which can't be had here: sends the request
 * that buildRequest gives and hands the answer, or null when it fails, to parseResponse.
 */
public abstract class RequestTask extends Thread {
    protected final Context context;
    private final String path;

    public RequestTask(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    protected abstract HttpRequest buildRequest(String action, String path, String... params);

    protected abstract Object parseResponse(HttpRequest result, String action, String[] params);

    protected abstract Object parseCache(CacheEntry item, String[] data);

    @Override
    public void run() {
        HttpRequest request = buildRequest(null, path);
        try {
            request.send();
        } catch (IOException e) {
            request = null;
        }
        parseResponse(request, null, new String[0]);
    }
}
