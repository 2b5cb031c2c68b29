/*
 * Binds MusicService and returns a token holding the context and connection together, because
 * unbinding needs that same pair; the static service field holds the interface for other code.
 */
package com.minebex.player;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class MusicUtils {
    public static IMusicService service;

    public static final class ServiceToken {
        final Context context;
        final ServiceConnection connection;

        ServiceToken(Context context, ServiceConnection connection) {
            this.context = context;
            this.connection = connection;
        }
    }

    /**
     * Binds MusicService; null when the bind fails.
     */
    public static ServiceToken bindToService(Context context, ServiceConnection connection) {
        // BIND_AUTO_CREATE creates the service if it is not running; a false return gives null,
        // which callers must check before calling unbindFromService, since it dereferences the
        // token.
        if (context.bindService(new Intent(context, MusicService.class), connection, Context.BIND_AUTO_CREATE)) {
            return new ServiceToken(context, connection);
        }
        return null;
    }

    public static void unbindFromService(ServiceToken token) {
        token.context.unbindService(token.connection);
    }
}
