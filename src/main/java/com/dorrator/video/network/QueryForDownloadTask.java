/*
 * Looks up the local URI of a download off the main thread and hands it to a weakly held callback.
 * queryDownloadUri runs the first Query through the download manager and walks every returned row.
 * It keeps the local_uri of the last row, and the cursor is closed even when a column read throws.
 * onPostExecute forwards the parsed Uri, or null, to deliverUri, which calls the callback only
 * while it is still reachable.
 */
package com.dorrator.video.network;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.novoda.downloadmanager.lib.DownloadManager;
import com.novoda.downloadmanager.lib.Query;

import java.lang.ref.WeakReference;

public class QueryForDownloadTask extends AsyncTask<Query, Void, Uri> {
    private static final String TAG = QueryForDownloadTask.class.getSimpleName();

    public interface QueryForDownloadCallback {
        void onDownloadUri(Uri uri);
    }

    private final DownloadManager downloadManager;
    /**
     * Held weakly so a pending task does not keep the callback alive, and once the callback is
     * garbage collected the result is discarded.
     */
    private final WeakReference<QueryForDownloadCallback> callbackRef;

    @Override
    protected Uri doInBackground(Query... queries) {
        return queryDownloadUri(queries);
    }

    @Override
    protected void onPostExecute(Uri uri) {
        deliverUri(uri);
    }

    /**
     * Factory that wraps the callback in the WeakReference the constructor expects.
     */
    public static QueryForDownloadTask create(DownloadManager downloadManager, QueryForDownloadCallback callback) {
        return new QueryForDownloadTask(downloadManager, new WeakReference<QueryForDownloadCallback>(callback));
    }
    
    public QueryForDownloadTask(DownloadManager downloadManager, WeakReference<QueryForDownloadCallback> callbackWeak) {
        this.downloadManager = downloadManager;
        this.callbackRef = callbackWeak;
    }
    
    protected Uri queryDownloadUri(Query... params) {
        String uriString = null;
        Query query = params[0];

        Cursor cursor = downloadManager.a(query);
        try {
            // Each row overwrites uriString, so with several matching rows the last row's
            // local_uri wins, and zero rows leave it null.
            while(cursor.moveToNext()) {
                String batchTitle;
                String filename;
                int status;
                long id;

                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing,
                // which aborts the loop, but the finally block still closes the cursor.
                batchTitle = cursor.getString(cursor
                        .getColumnIndexOrThrow("batch_title"));
                filename = cursor.getString(cursor
                        .getColumnIndexOrThrow("local_filename"));
                status = cursor.getInt(cursor
                        .getColumnIndexOrThrow("status"));
                id = cursor.getInt(cursor
                        .getColumnIndexOrThrow("batch_id"));

                uriString = cursor.getString(cursor
                        .getColumnIndexOrThrow("local_uri"));
            }
        } finally {
            cursor.close();
        }

        // No matching row or no local URI yields no result
        return uriString != null ? Uri.parse(uriString) : null;
    }

    protected void deliverUri(Uri uri) {
        super.onPostExecute(uri);
        // Nothing is delivered when the task was built with a null reference or the callback has
        // already been collected.
        if (callbackRef != null && callbackRef.get() != null) {
            callbackRef.get().onDownloadUri(uri);
        }
    }
}
