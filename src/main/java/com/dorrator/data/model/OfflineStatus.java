/*
 * Holds one row read from Android's DownloadManager and answers simple questions about it: whether
 * the download is still in progress, whether it finished, and how far it has got.
 */
package com.dorrator.data.model;

import android.app.DownloadManager;
import android.database.Cursor;

public class OfflineStatus {

    public long id;
    public int downloadStatus;
    public long bytesDownloaded;
    public long bytesTotal;
    public int reason;

    /**
     * Pending, running and paused all count as loading, while failed and successful downloads do
     * not.
     */
    public boolean isLoading() {
        return (downloadStatus == DownloadManager.STATUS_RUNNING || downloadStatus == DownloadManager.STATUS_PENDING
                || downloadStatus == DownloadManager.STATUS_PAUSED);
    }

    public boolean isDownloaded(){
        return (downloadStatus == DownloadManager.STATUS_SUCCESSFUL);
    }

    public int getDownloadPercentage(){
        // total size is unknown until the download has started
        if (bytesTotal <= 0) {
            return 0;
        }
        // Multiplying in long before dividing keeps precision. Integer division truncates, so 1023
        // of 1024 bytes gives 99 and 512 of 2048 gives 25.
        return (int)((bytesDownloaded * 100L) / bytesTotal);
    }

    @Override
    public String toString() {
        return "id : " + id + " : status : " + downloadStatus + " : bytesLoaded : " + bytesDownloaded + " : bytesTotal : " + bytesTotal;
    }

    /**
     * The cursor must already be positioned on a row, because each field is read from the current
     * row by column name.
     */
    public static OfflineStatus fromCursor(Cursor cursor){
        OfflineStatus status = new OfflineStatus();
        status.id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        status.downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        status.bytesDownloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
        status.bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        status.reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        return status;
    }
}
