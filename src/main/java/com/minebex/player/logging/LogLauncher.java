package com.minebex.player.logging;

/**
 * Has no members; the ad-log thread is LogLauncher$1.
 */
public final class LogLauncher {
}
