/*
 * Sends a DataArray of log records as the "data" body, with an appid query, and ignores the reply
 * and any cache.
 */
package com.minebex.player.logging;

import android.content.Context;

import com.fw.basemodules.net.RequestBuilder;
import com.fw.basemodules.net.RequestTask;

import me.onemobile.cache.CacheEntry;
import me.onemobile.data.DataArray;
import me.onemobile.data.DataObject;
import me.onemobile.http.request.HttpRequest;

public final class ShareLogTask extends RequestTask {
    private DataArray logEvent;

    @Override
    protected final Object parseResponse(HttpRequest result, String action, String[] params) {
        // parseResponse returns null on every path, so this request yields no result to its
        // caller.
        if (result == null) {
            return null;
        }
        final DataObject data = (DataObject) result.getJson();
        if (data == null) {
            return null;
        }
        data.opt("data");
        return null;
    }

    @Override
    protected final Object parseCache(CacheEntry item, String[] data) {
        return null;
    }

    public ShareLogTask(Context context, DataArray event) {
        super(context, "log/facebook");
        logEvent = event;
    }

    @Override
    protected final HttpRequest buildRequest(String action, String path, String... params) {
        // Built with the path passed in by RequestTask; the log records given to the constructor
        // form the body.
        return RequestBuilder.create(context, "http://analytics.example").setPath(path)
                .addQuery("appid", "YOUR_APP_ID").addBody("data", logEvent).build();
    }
}
