/*
 * Declares the music service's binder interface; MusicServiceStub attaches itself under a fixed
 * descriptor, so asInterface on that same in-process binder returns the stub object itself.
 */
package com.minebex.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The music service's interface, in the AIDL style.
 */
public interface IMusicService extends IInterface {
    class MusicServiceStub extends Binder implements IMusicService {
        private static final String DESCRIPTOR = "com.minebex.player.IMusicService";

        public MusicServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, and so does a binder with no local interface under this
         * descriptor, since queryLocalInterface then finds nothing to cast.
         */
        public static IMusicService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IMusicService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
