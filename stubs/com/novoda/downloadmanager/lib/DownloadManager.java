// Stand-in for the Novoda download-manager library 0.3.x (com.novoda.downloadmanager); not the real library.
package com.novoda.downloadmanager.lib;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads enqueued requests on background threads (a GET with the request's headers) into their destination
 * and reports them through query cursors with android.app.DownloadManager's column names and status values.
 * The downloads live in memory, one store per application context; a finished download sends
 * ACTION_BATCH_COMPLETE to the app's package on the main thread.
 */
public class DownloadManager
{

  private static final String ACTION_BATCH_COMPLETE = "com.novoda.downloadmanager.action.BATCH_COMPLETE";
  private static final String EXTRA_BATCH_ID = "com.novoda.downloadmanager.extra.BATCH_ID";

  private static final int STATUS_PENDING = 1;
  private static final int STATUS_RUNNING = 2;
  private static final int STATUS_SUCCESSFUL = 8;
  private static final int STATUS_FAILED = 16;
  private static final int ERROR_UNKNOWN = 1000;
  private static final int ERROR_FILE_ERROR = 1001;

  private static final String[] COLUMNS = {
      "_id", "status", "bytes_so_far", "total_size", "reason",
      "batch_id", "batch_title", "local_filename", "local_uri"
  };

  /**
   * Downloads live only in this in-memory map, keyed by application context, so they vanish with
   * the process, unlike the library, which keeps them in its database across restarts.
   */
  private static final Map<Context, Store> STORES = new WeakHashMap<>();

  private final Context context;
  private final Store store;

  public DownloadManager(Context context)
  {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    synchronized (STORES)
    {
      Store existing = STORES.get(this.context);
      if (existing == null)
      {
        existing = new Store();
        STORES.put(this.context, existing);
      }
      store = existing;
    }
  }

  /**
   * enqueue(request): returns the new download's id, which is also its batch id.
   */
  public long a(Request request)
  {
    Download download = new Download();
    download.request = request;
    synchronized (store)
    {
      download.id = store.nextId++;
      download.file = destination(request, download.id);
      store.downloads.put(download.id, download);
    }
    store.executor.execute(() -> run(download));
    return download.id;
  }

  /**
   * removeDownloads(ids): forgets the downloads, stops the running ones and deletes their files; returns how
   * many were removed.
   */
  public int a(long... ids)
  {
    List<Download> removed = new ArrayList<>();
    synchronized (store)
    {
      for (long id : ids)
      {
        Download download = store.downloads.remove(id);
        if (download != null)
        {
          download.removed = true;
          removed.add(download);
        }
      }
      store.notifyAll();
    }
    for (Download download : removed)
    {
      download.file.delete();
    }
    return removed.size();
  }

  /**
   * query(query): one row per matching download, ordered by id.
   */
  public Cursor a(Query query)
  {
    MatrixCursor cursor = new MatrixCursor(COLUMNS);
    synchronized (store)
    {
      for (Download download : store.downloads.values())
      {
        if (matches(query, download.id))
        {
          cursor.addRow(new Object[] {
              download.id, download.status, download.bytesSoFar, download.totalSize, download.reason,
              download.id, download.request.title == null ? null : download.request.title.toString(),
              download.file.getAbsolutePath(), Uri.fromFile(download.file).toString()
          });
        }
      }
    }
    return cursor;
  }

  /**
   * Waits until no download of this store is pending or running; returns false if the timeout passed first.
   * The BATCH_COMPLETE broadcasts are posted to the main looper, which the caller may then have to run.
   */
  public boolean awaitIdle(long timeoutMillis) throws InterruptedException
  {
    long end = System.currentTimeMillis() + timeoutMillis;
    synchronized (store)
    {
      while (store.busy())
      {
        long left = end - System.currentTimeMillis();
        if (left <= 0)
        {
          return false;
        }
        store.wait(left);
      }
    }
    return true;
  }

  private static boolean matches(Query query, long id)
  {
    if (query == null || query.ids == null)
    {
      return true;
    }
    for (long wanted : query.ids)
    {
      if (wanted == id)
      {
        return true;
      }
    }
    return false;
  }

  private File destination(Request request, long id)
  {
    File base = context.getExternalFilesDir(request.dirType);
    if (base == null)
    {
      base = request.dirType == null ? context.getFilesDir() : new File(context.getFilesDir(), request.dirType);
    }
    if (request.subPath != null)
    {
      base = new File(base, request.subPath);
    }
    String name = request.uri.getLastPathSegment();
    // The file name is prefixed with the id and taken from the URL's last segment, and subPath is
    // used as a folder, whereas the library treats subPath as the file's own path under the chosen
    // directory.
    return new File(base, id + "-" + (name == null || name.isEmpty() ? "download" : name));
  }

  private void run(Download download)
  {
    synchronized (store)
    {
      if (download.removed)
      {
        return;
      }
      download.status = STATUS_RUNNING;
    }
    int status = STATUS_FAILED;
    int reason = ERROR_UNKNOWN;
    HttpURLConnection connection = null;
    try
    {
      connection = (HttpURLConnection) new URL(download.request.uri.toString()).openConnection();
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(30000);
      for (Map.Entry<String, String> header : download.request.headers.entrySet())
      {
        connection.setRequestProperty(header.getKey(), header.getValue());
      }
      int code = connection.getResponseCode();
      if (code / 100 != 2)
      {
        reason = code;
      }
      else
      {
        synchronized (store)
        {
          download.totalSize = connection.getContentLengthLong();
        }
        reason = ERROR_FILE_ERROR;
        download.file.getParentFile().mkdirs();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(download.file))
        {
          reason = ERROR_UNKNOWN;
          byte[] buffer = new byte[8192];
          int read;
          while (!download.removed && (read = in.read(buffer)) != -1)
          {
            out.write(buffer, 0, read);
            synchronized (store)
            {
              download.bytesSoFar += read;
            }
          }
        }
        if (!download.removed)
        {
          status = STATUS_SUCCESSFUL;
          reason = 0;
        }
      }
    }
    catch (IOException e)
    {
      // Any I/O error fails the download at once, unlike the library, which pauses a download
      // after a network failure and retries it later.
      status = STATUS_FAILED;
    }
    finally
    {
      if (connection != null)
      {
        connection.disconnect();
      }
    }
    synchronized (store)
    {
      if (download.removed)
      {
        download.file.delete();
      }
      else
      {
        if (status == STATUS_SUCCESSFUL && download.totalSize < 0)
        {
          download.totalSize = download.bytesSoFar;
        }
        download.status = status;
        download.reason = reason;
        if (status == STATUS_SUCCESSFUL)
        {
          Intent intent = new Intent(ACTION_BATCH_COMPLETE)
              .setPackage(context.getPackageName())
              .putExtra(EXTRA_BATCH_ID, download.id);
          new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(intent));
        }
      }
      store.notifyAll();
    }
  }

  /**
   * The downloads of one application context.
   */
  private static class Store
  {

    final Map<Long, Download> downloads = new TreeMap<>();
    final ExecutorService executor = Executors.newCachedThreadPool(runnable ->
    {
      Thread thread = new Thread(runnable, "download-manager");
      thread.setDaemon(true);
      return thread;
    });
    long nextId = 1;

    boolean busy()
    {
      for (Download download : downloads.values())
      {
        if (download.status == STATUS_PENDING || download.status == STATUS_RUNNING)
        {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * One enqueued download and its progress.
   */
  private static class Download
  {

    long id;
    Request request;
    File file;
    int status = STATUS_PENDING;
    long bytesSoFar;
    long totalSize = -1;
    int reason;
    volatile boolean removed;
  }
}
