/*
 * Records logins, viewed segments, downloads and favorite changes as EventLog rows in the local
 * database, then sends them to the data repository in batches. Each log method that passes its
 * null checks saves one EventLog row stamped with the account id, the user id and the time in
 * whole seconds. It then calls uploadIfNeeded, which starts an upload once the user has at least
 * ten rows. The uploading flag is shared between that check and the repository callback: it is set
 * before an upload and cleared when the callback reports success or failure.
 */
package com.dorrator.video.managers;

import android.content.pm.PackageManager;

import com.dorrator.data.model.EventLog;
import com.dorrator.data.model.EventLogSegment;
import com.dorrator.data.model.EventLog_Table;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaInstance;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.User;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.IVApplication;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zendesk.sdk.R;

import java.util.List;

public class EventLogManager
{
  private UserManager userManager;
  private IVDataRepository dataRepository;
  private SharedPreferencesManager sharedPreferencesManager;
  /**
   * True from the moment uploadIfNeeded starts an upload until the repository callback runs; it
   * blocks further automatic uploads in between.
   */
  private boolean uploading;

  public EventLogManager(UserManager userManager, SharedPreferencesManager sharedPreferencesManager, IVDataRepository dataRepository)
  {
    this.userManager = userManager;
    this.dataRepository = dataRepository;

    this.sharedPreferencesManager = sharedPreferencesManager;
    // Ensures a device id exists before uploadEventLogs reads it.
    if (this.sharedPreferencesManager.getDeviceId() == null)
    {
      this.sharedPreferencesManager.generateDeviceId();
    }
  }

  /**
   * The user must be non-null, since its ids are read here without a check.
   */
  public void logLogin(User user)
  {
    EventLog eventLog = new EventLog();
    eventLog.setType("login");
    eventLog.setAccountId(user.getAccountId());
    eventLog.setUserId(user.getUserId());
    // Dividing milliseconds by 1000 truncates to whole seconds; for example, 12,345 ms becomes 12.
    eventLog.setOccurredAt(System.currentTimeMillis() / 1000);
    eventLog.save();

    uploadIfNeeded(user);
  }

  public void logViewSegment(User user, Media media, MediaInstance mediaInstance, boolean isDownload, boolean isOffline, int start, int end)
  {
    if (user == null || media == null || mediaInstance == null)
    {
      return;
    }

    EventLog eventLog = new EventLog();
    EventLogSegment eventLogSegment = new EventLogSegment();
    eventLogSegment.setStart(start);
    eventLogSegment.setEnd(end);
    // The segment is saved before the event so that the event's reference points at a stored row.
    eventLogSegment.save();

    eventLog.setType("view_segment");
    eventLog.setAccountId(user.getAccountId());
    eventLog.setUserId(user.getUserId());
    eventLog.setOccurredAt(System.currentTimeMillis() / 1000);
    eventLog.setResourceId(media.getResourceId());
    // isDownload picks the delivery type: true gives download and false gives streaming. isOffline
    // is stored as given.
    eventLog.setDeliveryType(isDownload ? "download" : "streaming");
    eventLog.setMediaFormat(mediaInstance.getFormat());
    eventLog.setMediaLength(media.getDuration());
    eventLog.setMediaType(media.getType());
    eventLog.setMediaResolution(mediaInstance.getResolution());
    eventLog.setOffline(isOffline);

    eventLog.setSegment(eventLogSegment);
    eventLog.save();

    uploadIfNeeded(user);
  }

  /**
   * Unlike logDownloadComplete, this method has no null checks, so user, media and mediaInstance
   * must be non-null. Only product is optional, and it just adds a product id.
   */
  public void logDownloadStart(User user, Media media, MediaInstance mediaInstance, Product product)
  {
    EventLog eventLog = new EventLog();
    eventLog.setType("download_start");
    eventLog.setAccountId(user.getAccountId());
    eventLog.setUserId(user.getUserId());
    eventLog.setOccurredAt(System.currentTimeMillis() / 1000);
    eventLog.setResourceId(media.getResourceId());
    eventLog.setDeliveryType("download");
    eventLog.setMediaFormat(mediaInstance.getFormat());
    eventLog.setMediaLength(media.getDuration());
    eventLog.setMediaType(media.getType());
    eventLog.setMediaResolution(mediaInstance.getResolution());
    eventLog.setOffline(false);
    if (product != null)
    {
      eventLog.setProductId(product.getProductId());
    }
    eventLog.save();

    uploadIfNeeded(user);
  }

  /**
   * Returns without saving when user, media or mediaInstance is null; a null product only leaves
   * the product id unset.
   */
  public void logDownloadComplete(User user, Media media, MediaInstance mediaInstance, Product product)
  {
    if (user == null || media == null || mediaInstance == null)
    {
      return;
    }

    EventLog eventLog = new EventLog();
    eventLog.setType("download_complete");
    eventLog.setAccountId(user.getAccountId());
    eventLog.setUserId(user.getUserId());
    eventLog.setOccurredAt(System.currentTimeMillis() / 1000);
    eventLog.setResourceId(media.getResourceId());
    eventLog.setDeliveryType("download");
    eventLog.setMediaFormat(mediaInstance.getFormat());
    eventLog.setMediaLength(media.getDuration());
    eventLog.setMediaType(media.getType());
    eventLog.setMediaResolution(mediaInstance.getResolution());
    eventLog.setOffline(false);
    if (product != null)
    {
      eventLog.setProductId(product.getProductId());
    }
    eventLog.save();

    uploadIfNeeded(user);
  }

  public void logMediaFavorite(User user, Media media)
  {
    if (user == null || media == null)
    {
      return;
    }

    // Media favorites record the resource id and the media type. Product favorites use the same
    // favorite type string and differ by carrying a product id instead.
    EventLog eventLog = new EventLog();
    eventLog.setType("favorite");
    eventLog.setAccountId(user.getAccountId());
    eventLog.setUserId(user.getUserId());
    eventLog.setOccurredAt(System.currentTimeMillis() / 1000);
    eventLog.setResourceId(media.getResourceId());
    eventLog.setMediaType(media.getType());
    eventLog.save();

    uploadIfNeeded(user);
  }

  public void logProductFavorite(User user, Product product)
  {
    if (user == null || product == null)
    {
      return;
    }

    EventLog eventLog = new EventLog();
    eventLog.setType("favorite");
    eventLog.setAccountId(user.getAccountId());
    eventLog.setUserId(user.getUserId());
    eventLog.setOccurredAt(System.currentTimeMillis() / 1000);
    eventLog.setProductId(product.getProductId());
    eventLog.save();

    uploadIfNeeded(user);
  }

  public void logMediaUnfavorite(User user, Media media)
  {
    if (user == null || media == null)
    {
      return;
    }

    // Mirrors logMediaFavorite with the type unfavorite, so a favorite and a later unfavorite of
    // the same media are both kept until uploaded.
    EventLog eventLog = new EventLog();
    eventLog.setType("unfavorite");
    eventLog.setAccountId(user.getAccountId());
    eventLog.setUserId(user.getUserId());
    eventLog.setOccurredAt(System.currentTimeMillis() / 1000);
    eventLog.setResourceId(media.getResourceId());
    eventLog.setMediaType(media.getType());
    eventLog.save();

    uploadIfNeeded(user);
  }

  public void logProductUnfavorite(User user, Product product)
  {
    if (user == null || product == null)
    {
      return;
    }

    EventLog eventLog = new EventLog();
    eventLog.setType("unfavorite");
    eventLog.setAccountId(user.getAccountId());
    eventLog.setUserId(user.getUserId());
    eventLog.setOccurredAt(System.currentTimeMillis() / 1000);
    eventLog.setProductId(product.getProductId());
    eventLog.save();

    uploadIfNeeded(user);
  }

  // Uploads the pending events once at least ten are stored for the user.
  private void uploadIfNeeded(User user)
  {
    // Counts only this user's rows. For example, nine stored events stay local and the tenth
    // triggers an upload. Rows are removed only in the upload callback, and no further upload
    // starts here before that callback runs.
    int count = countEventLogs(user);
    if (count >= 10 && !uploading)
    {
      uploading = true;
      uploadEventLogs(user);
    }
  }

  /**
   * Neither checks nor sets the uploading flag itself; both callbacks clear it, whoever started
   * the upload.
   */
  public void uploadEventLogs(final User user)
  {
    final List<EventLog> logs = loadEventLogs(user);
    // A null user or no stored rows returns before any request is made.
    if (logs == null || logs.isEmpty())
    {
      return;
    }

    String deviceId = sharedPreferencesManager.getDeviceId();
    // The platform value is the app_name string resource from the imported R class.
    String platform = IVApplication.getInstance().getString(R.string.app_name);
    // Keeps its default if the package lookup fails; the exception is only printed.
    String version = "";
    try
    {
      version = IVApplication.getInstance().getPackageManager().getPackageInfo(IVApplication.getInstance().getPackageName(), 0).versionName;
    }
    catch (PackageManager.NameNotFoundException e)
    {
      e.printStackTrace();
    }

    // Only the rows sent here are deleted, and only from onEventsLogged. Until that runs, they stay
    // and an upload from elsewhere sends them again.
    dataRepository.logEvents(user, logs, deviceId, platform, version, new IVDataRepository.EventLogCallback()
    {
      @Override
      public void onEventsLogged()
      {
        EventLogManager.this.uploading = false;
        // For example, if 12 rows were sent and 2 more were logged during the request, those 2
        // remain for the next batch.
        for (EventLog log : logs)
        {
          log.delete();
        }
      }

      @Override
      public void onEventsFailed()
      {
        // Rows are kept on failure, so the next upload sends them again together with newer ones.
        EventLogManager.this.uploading = false;
      }
    });
  }

  /**
   * Returns null, not an empty list, for a null user; rows are matched on the user id narrowed to
   * int.
   */
  public List<EventLog> loadEventLogs(User user)
  {
    if (user == null)
    {
      return null;
    }
    List<EventLog> eventLogs = new Select().from(EventLog.class).where(EventLog_Table.userId.eq(user.getUserId().intValue())).c();
    return eventLogs;
  }

  public int countEventLogs(User user)
  {
    // Uses the same int user-id filter as loadEventLogs. The user must be non-null, and the result
    // is narrowed to int.
    int count = (int) SQLite.b().from(EventLog.class).where(EventLog_Table.userId.eq(user.getUserId().intValue())).h();
    return count;
  }

  private void deleteEventLogs(User user)
  {
    // Removes every stored event of the user, sent or not, regardless of the uploading flag.
    new Delete().from(EventLog.class).where(EventLog_Table.userId.eq(user.getUserId().intValue())).execute();
  }
}
