/*
 * Hands every client the one stub created with the service, so all binds get the same binder
 * object.
 */
package com.minebex.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that the app's screens bind.
 */
public class MusicService extends Service {
    private final IBinder binder = new IMusicService.MusicServiceStub();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
