/*
 * Exercises the managers from IVApplication's AppComponent against the app database under
 * Robolectric. Helpers build User, Product and Media objects from JSON with Gson, and users are
 * saved as they are built. Most tests write data for two users and check that favourites, history,
 * event logs and offline records are counted and listed per user. The remaining tests cover
 * account restore and expiry in UserAccountManager, downloads shared between users in
 * OfflineManager, and cleanup of a removed account through AccountAuthenticator and
 * DeleteDownloadsService. The last one covers the download notification receiver.
 */
package com.dorrator.video.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dorrator.data.model.EventLog;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaInstance;
import com.dorrator.data.model.Offline;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.User;
import com.dorrator.video.IVApplication;
import com.dorrator.video.di.component.AppComponent;
import com.dorrator.video.account.AccountAuthenticator;
import com.dorrator.video.receiver.DownloadNotificationReceiver;
import com.dorrator.video.service.DeleteDownloadsService;
import com.dorrator.video.service.IVPlayerService;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
import com.google.gson.Gson;
import com.novoda.downloadmanager.lib.Query;
import com.raizlabs.android.dbflow.list.FlowCursorList;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The local jobs: favourites, recently viewed, users, events and offline records, through the
 * managers on the real database that IVApplication opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest
{
  /**
   * Every manager in a test is taken from or built on this component, so all of them work on the
   * same database.
   */
  private final AppComponent component = IVApplication.getInstance().getComponent();

  /**
   * Builds the user from JSON field names, fills its account name, sets drift offset 0 and saves
   * it. The later account and selection steps rely on getAccountName and on the saved row.
   */
  public static User user(int id, String email, int accountId)
  {
    User user = new Gson().fromJson("{\"user_id\":" + id + ",\"email\":\"" + email + "\",\"account_id\":" + accountId + "}", User.class);
    user.generateAccountName();
    user.setDriftOffset(0);
    user.save();
    return user;
  }

  /**
   * Every product built here has account 10, the same account as the users these tests create with
   * 10.
   */
  static Product product(int productId, String title)
  {
    return new Gson().fromJson("{\"product_id\":" + productId + ",\"account_id\":10,\"title\":\"" + title + "\"}", Product.class);
  }

  static Media media(int resourceId, String title)
  {
    return new Gson().fromJson("{\"resource_id\":" + resourceId + ",\"title\":\"" + title + "\",\"type\":\"video\"}", Media.class);
  }

  @Test
  public void favouritesArePerUserAndCanBeRemoved()
  {
    FavoritesManager favorites = new FavoritesManager(component.getUserManager());
    User ann = user(1, "ann@example.com", 10);
    User bob = user(2, "bob@example.com", 10);
    Product product = product(5, "Collection");
    Media media = media(7, "Clip");

    favorites.addProductFavorite(ann, product);
    // The media favourite records 5 as the product it came from. The listing below reads that back
    // as getFromProductId 5.
    favorites.addMediaFavorite(ann, media, 5L);

    assertTrue(favorites.isProductFavorite(ann, product));
    assertTrue(favorites.isMediaFavorite(ann, media));
    assertFalse(favorites.isProductFavorite(bob, product));
    assertEquals(2, favorites.countUserFavorites(ann));
    FlowCursorList<Favorite> listed = component.getIVDataRepository().getAllFavorites(ann);
    assertEquals(2, listed.getCount());
    // The listing is expected to hold the media favourite at index 0 and the product favourite at
    // index 1.
    assertEquals("Clip", listed.getItem(0).getMedia().getTitle());
    assertEquals(Long.valueOf(5), listed.getItem(0).getFromProductId());
    assertEquals("Collection", listed.getItem(1).getProduct().getTitle());
    // Releases the cursor the list holds before the removals below.
    listed.close();

    favorites.removeProductFavorite(ann, product);
    favorites.removeMediaFavorite(ann, media);
    assertFalse(favorites.isProductFavorite(ann, product));
    assertFalse(favorites.isMediaFavorite(ann, media));
    assertEquals(0, favorites.countUserFavorites(ann));
  }

  @Test
  public void recentlyViewedIsListedMostRecentFirst() throws Exception
  {
    RecentlyViewedManager history = component.getRecentlyViewedManager();
    User ann = user(1, "ann@example.com", 10);
    history.recordMediaView(ann, media(7, "First"));
    // Each 5 ms pause gives the next view a later time. The fourth view repeats media 7, so the
    // list keeps 3 entries with First moved to the front: First, Third, Second.
    Thread.sleep(5);
    history.recordProductView(ann, product(5, "Second"));
    Thread.sleep(5);
    history.recordMediaView(ann, media(8, "Third"));
    Thread.sleep(5);
    history.recordMediaView(ann, media(7, "First"));

    FlowCursorList<RecentlyViewed> listed = component.getIVDataRepository().getAllRecentlyViewed(ann);
    assertEquals(3, listed.getCount());
    assertEquals("First", listed.getItem(0).getMedia().getTitle());
    assertEquals("Third", listed.getItem(1).getMedia().getTitle());
    assertEquals("Second", listed.getItem(2).getProduct().getTitle());
    listed.close();
    assertEquals(3, history.countHistory(ann));

    // Bob belongs to account 11. Recording his view leaves ann's count at 3.
    User bob = user(2, "bob@example.com", 11);
    history.recordMediaView(bob, media(7, "First"));
    assertEquals(3, history.countHistory(ann));
    assertEquals(1, history.countHistory(bob));
  }

  @Test
  public void theSelectedUserIsRestoredAndUsersWithoutAccountAreDropped()
  {
    User ann = user(1, "ann@example.com", 10);
    User bob = user(2, "bob@example.com", 11);
    UserAccountManager accounts = new UserAccountManager(android.accounts.AccountManager.get(IVApplication.getInstance()), "com.championship.video", "com.championship.video");
    // Only bob gets a platform account, created now with a 3600 s lifetime. Ann is still saved as
    // the selected account on the next line.
    accounts.addOrUpdateAccount(bob.getAccountName(), "access", "refresh", System.currentTimeMillis() / 1000, 3600);
    component.getSharedPreferencesManager().saveSelectedAccount(ann.getAccountName());

    UserManager users = component.getUserManager();

    // Even though ann was selected, the current user and token are bob's, because bob has an
    // account. Ann's user row is then gone from the repository.
    assertEquals(bob.getAccountName(), users.getCurrentUser().getAccountName());
    assertEquals("access", users.getAuthToken());
    assertNull(component.getIVDataRepository().getUser(ann.getAccountName()));
  }

  @Test
  public void eventsAreSavedWithTheirSegments()
  {
    EventLogManager events = component.getEventLogManager();
    User ann = user(1, "ann@example.com", 10);
    Media media = media(7, "Clip");

    // The segment runs from 3 to 9. The same start and end are read back from the first loaded
    // log.
    events.logViewSegment(ann, media, new Gson().fromJson("{\"resolution\":\"720p\",\"format\":\"mp4\"}", MediaInstance.class), false, false, 3, 9);
    events.logMediaFavorite(ann, media);

    List<EventLog> logs = events.loadEventLogs(ann);
    assertEquals(2, logs.size());
    // Logs load in the order they were written: the view segment first, then the favourite.
    assertEquals("view_segment", logs.get(0).getType());
    assertEquals(3, logs.get(0).getSegment().getStart());
    assertEquals(9, logs.get(0).getSegment().getEnd());
    assertEquals("favorite", logs.get(1).getType());
    // Bob is a new user with no events of his own, so ann's two logs don't count for him.
    assertEquals(0, events.countEventLogs(user(2, "bob@example.com", 10)));
  }

  @Test
  public void offlineRecordsAreKeptPerUser()
  {
    OfflineManager offline = component.getOfflineManager();
    User ann = user(1, "ann@example.com", 10);
    User bob = user(2, "bob@example.com", 10);
    Media media = media(7, "Clip");
    Offline record = new Offline();
    record.setUserId(ann.getUserId());
    record.setMediaId(media.getResourceId());
    record.setMedia(media);
    record.setOfflineId(42);
    // The media and the offline record are both saved directly, without OfflineManager, so only
    // its lookups are tested.
    media.save();
    record.save();

    assertTrue(offline.hasOffline(ann, media));
    assertFalse(offline.hasOffline(bob, media));
    assertEquals(42, offline.findOfflineById(42).getOfflineId());
    assertEquals(1, offline.findOfflinesByUser(ann).size());
    assertEquals(1, component.getIVDataRepository().getAllOffline(ann).getCount());
  }

  @Test
  public void anAccountExpiresOnceItsLifetimeHasPassed()
  {
    UserAccountManager accounts = new UserAccountManager(android.accounts.AccountManager.get(IVApplication.getInstance()), "com.championship.video", "com.championship.video");
    long now = System.currentTimeMillis() / 1000;

    // Created 7200 s ago with a 3600 s lifetime, the first account is past its end and expired.
    // The second, created now, is not.
    assertTrue(accounts.isExpired(accounts.addOrUpdateAccount("old", "a", "r", now - 7200, 3600)));
    assertFalse(accounts.isExpired(accounts.addOrUpdateAccount("new", "a", "r", now, 3600)));
  }

  /** A media with a file to download from a port of this machine where nothing listens. */
  static Media downloadable(int resourceId)
  {
    return new Gson().fromJson("{\"resource_id\":" + resourceId + ",\"title\":\"Clip\",\"type\":\"video\",\"cover_art\":{\"small\":\"s.png\"}}", Media.class);
  }

  static MediaInstance instance()
  {
    return new Gson().fromJson("{\"resolution\":\"720p\",\"format\":\"mp4\",\"url\":\"http://127.0.0.1:9/clip.mp4\"}", MediaInstance.class);
  }

  private static int downloads(OfflineManager offline, long id)
  {
    return offline.getDownloadManager().a(new Query().a(id)).getCount();
  }

  @Test
  public void aSharedDownloadIsCancelledOnlyWhenItsLastUserRemovesIt()
  {
    OfflineManager offline = component.getOfflineManager();
    User ann = user(1, "ann@example.com", 10);
    User bob = user(2, "bob@example.com", 10);
    Media media = downloadable(7);
    long id = offline.startDownloadWithToken("token", ann, media, instance(), null);
    // A second user starting the same media gets the same download id, so the download is shared.
    assertEquals(id, offline.startDownloadWithToken("token", bob, media, instance(), null));

    offline.removeOffline(ann, media);
    assertFalse(offline.hasOffline(ann, media));
    // Ann's removal drops only her offline record. The download stays, because bob still holds it.
    assertEquals(1, downloads(offline, id));

    offline.removeOffline(bob, media);
    assertEquals(0, downloads(offline, id));
  }

  @Test
  public void removingAnAccountDeletesItsUsersDownloadsButNotSharedOnes() throws Exception
  {
    OfflineManager offline = component.getOfflineManager();
    User ann = user(1, "ann@example.com", 10);
    User bob = user(2, "bob@example.com", 10);
    // Media 7 is downloaded only by ann ("own"), while media 8 is started by both ann and bob
    // ("shared").
    long own = offline.startDownloadWithToken("token", ann, downloadable(7), instance(), null);
    long shared = offline.startDownloadWithToken("token", ann, downloadable(8), instance(), null);
    offline.startDownloadWithToken("token", bob, downloadable(8), instance(), null);
    Application app = RuntimeEnvironment.getApplication();
    UserAccountManager accounts = new UserAccountManager(AccountManager.get(app), "com.championship.video", "com.championship.video");
    Account account = accounts.addOrUpdateAccount(ann.getAccountName(), "a", "r", System.currentTimeMillis() / 1000, 3600);

    AccountAuthenticator authenticator = new AccountAuthenticator(IVApplication.getInstance(), AccountManager.get(app), accounts, "com.championship.video", "com.championship.video");
    // Allowing the removal must start DeleteDownloadsService. Robolectric only records the start,
    // so the service is created and given a command by hand.
    assertTrue(authenticator.getAccountRemovalAllowed(null, account).getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals(DeleteDownloadsService.class.getName(), started.getComponent().getClassName());
    Robolectric.buildService(DeleteDownloadsService.class, started).create().startCommand(0, 1);
    // Polls up to 200 times at 10 ms each, about 2 s, while ann still has offline records. The
    // asserts below report a timeout.
    for (int i = 0; i < 200 && !offline.findOfflinesByUser(ann).isEmpty(); i++)
    {
      Thread.sleep(10);
    }

    assertTrue(offline.findOfflinesByUser(ann).isEmpty());
    assertEquals(0, downloads(offline, own));
    // Only ann's own download is cancelled. The shared one keeps bob's offline record and its
    // download.
    assertEquals(1, downloads(offline, shared));
    assertEquals(1, offline.findOfflinesByUser(bob).size());
  }

  @Test
  public void aDownloadNotificationOpensThePlayerAndSwitchesOnlyToAnotherUser()
  {
    OfflineManager offline = component.getOfflineManager();
    User ann = user(1, "ann@example.com", 10);
    User bob = user(2, "bob@example.com", 10);
    long id = offline.startDownloadWithToken("token", ann, downloadable(7), instance(), null);
    Application app = RuntimeEnvironment.getApplication();
    // Imitates a click on the download notification for this one download id.
    Intent clicked = new Intent("com.novoda.downloadmanager.DOWNLOAD_NOTIFICATION_CLICKED")
        .putExtra("extra_click_download_ids", new long[] {id});

    component.getUserManager().setCurrentUser(ann);
    new DownloadNotificationReceiver().onReceive(app, clicked);
    Intent player = shadowOf(app).getNextStartedActivity();
    assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
    assertEquals(7, player.getIntExtra("extra_media_id", 0));
    // With the download's owner as the current user, the player opens with only
    // FLAG_ACTIVITY_NEW_TASK and no service is stopped.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, player.getFlags());
    assertNull(shadowOf(app).getNextStoppedService());

    component.getUserManager().setCurrentUser(bob);
    new DownloadNotificationReceiver().onReceive(app, clicked);
    // When another user is current, the task is cleared, the player service is stopped, and the
    // current user becomes ann, the owner of the download.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, shadowOf(app).getNextStartedActivity().getFlags());
    assertEquals(IVPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertEquals(ann, component.getUserManager().getCurrentUser());
  }
}
