/*
 * Deletes three storage areas on a worker thread: the legacyDataDir tree on external storage, the
 * PdfFiles folder under the app's files directory, and the app's cache directory. Each area is
 * removed depth first, and only if it exists. The intent's contents are never read.
 */
package com.dorrator.video.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

/**
 * A custom {@link Service} to handle deleting legacy downloads.
 */
public class DeleteLegacyDownloadsService extends IntentService {

    private static final String TAG = DeleteLegacyDownloadsService.class.getSimpleName();

    /**
     * Computed once at class load from the external storage root, for example "/sdcard" + "/" +
     * "dorratorData".
     */
    public static final String legacyDataDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dorratorData";

    /**
     * Standard constructor.
     */
    public DeleteLegacyDownloadsService() {
        super("DeleteLegacyDownloadsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IV
        File ivDataDir = new File(legacyDataDir);
        if (ivDataDir.exists()) {
            deleteRecursively(ivDataDir);
        }

        // Documents
        String documentsDir = getFilesDir() + File.separator + "PdfFiles";
        File documentsDirFile = new File(documentsDir);
        if (documentsDirFile.exists()) {
            deleteRecursively(documentsDirFile);
        }

        // Cache
        File playerAppDir = getCacheDir();
        // The cache directory itself is deleted, not only its contents.
        if (playerAppDir.exists()) {
            deleteRecursively(playerAppDir);
        }
    }

    /**
     * Children go before their parent because File.delete fails on a non-empty directory. Delete
     * results are ignored, so a child that fails to delete leaves its parent in place. When
     * listFiles returns null, the entry itself is still tried.
     */
    private void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null) {
                for (File child : fileOrDirectory.listFiles()) {
                    deleteRecursively(child);
                }
            }

            fileOrDirectory.delete();
        }
    }
}
