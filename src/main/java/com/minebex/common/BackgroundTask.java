package com.minebex.common;

import android.os.AsyncTask;

/**
 * Runs doInBackground off the main thread and hands its result to onPostExecute on it.
 */
public abstract class BackgroundTask extends AsyncTask<Object, Object, Object> {
}
