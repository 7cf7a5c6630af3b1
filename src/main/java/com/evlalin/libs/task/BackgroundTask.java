package com.evlalin.libs.task;

import android.os.AsyncTask;

/**
 * Runs doInBackground off the main thread, between onPreExecute and onPostExecute on it.
 */
public abstract class BackgroundTask {

    protected void onPreExecute() {
    }

    protected abstract void doInBackground();

    protected void onPostExecute() {
    }

    /** Must be called on the main thread. */
    public void execute() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                BackgroundTask.this.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                BackgroundTask.this.doInBackground();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                BackgroundTask.this.onPostExecute();
            }
        }.execute();
    }
}
