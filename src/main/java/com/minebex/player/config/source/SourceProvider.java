/*
 * Reads this app's installer package from the package manager; LogLauncherTest expects it as the
 * logged source when no server source is saved.
 */
package com.minebex.player.config.source;

import android.content.Context;

public class SourceProvider {
    /**
     * The package that installed the app, "" when there is none.
     */
    public static String getSource(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
