/*
 * Drives the TV screens under Robolectric in a landscape television configuration, using the same
 * server start-up as AppStartTest and the all and pump helpers from MobileScreensTest. Each test
 * signs in through TVSplashActivity and TVLoginActivity, where an account card is tapped between
 * the username and password steps, then builds TVMainActivity from the intent the splash recorded.
 * Browse headers are read from the browse fragment's adapter, and pages are changed by selecting a
 * header position. Cards, grids and texts are found by walking shown views. The tests cover home
 * rows, related media, remote play keys, purchases, a category's view-all grid, paged search, an
 * unreachable server, account switching and disconnecting.
 */
package com.dorrator.video;

import static com.dorrator.video.AppStartTest.pumpUntil;
import static com.dorrator.video.MobileScreensTest.all;
import static com.dorrator.video.MobileScreensTest.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.stub.api.ApiServer;
import com.dorrator.video.ui.tv.activity.TVLoginActivity;
import com.dorrator.video.ui.tv.activity.TVMainActivity;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVSearchActivity;
import com.dorrator.video.ui.tv.activity.TVSplashActivity;
import com.dorrator.video.ui.tv.activity.TVUserCollectionsGridActivity;
import com.dorrator.video.ui.tv.activity.TVVideoPlayerActivity;
import com.dorrator.video.ui.tv.fragment.SVODRowsFragment;
import com.dorrator.video.ui.widget.TVAccountCardView;
import com.dorrator.video.ui.widget.TVMainCardView;
import com.dorrator.video.ui.widget.TVRelatedCardView;
import com.dorrator.video.ui.widget.TVScaleButton;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV screens' jobs as a user walks them after logging in from the splash: browse headers and home
 * rows, the purchases grid, view-all, media details, playing, search, switching account and disconnecting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class TvScreensTest
{
  /**
   * Set once per class from AppStartTest's server; one test stops it and starts it again on the
   * same port.
   */
  static ApiServer server;

  @BeforeClass
  public static void startServer() throws Exception
  {
    AppStartTest.startServer();
    server = AppStartTest.server;
  }

  @AfterClass
  public static void stopServer()
  {
    server.stop();
  }

  @After
  public void settle() throws InterruptedException
  {
    // Lets answers to a screen's last requests land here, not in the next test's fresh app.
    pump(25);
  }

  private static TVMainActivity signIn(String email, String password) throws Exception
  {
    Intent[] loginIntent = new Intent[1];
    Activity[] splash = new Activity[1];
    TVLoginActivity login = LoginTest.start(TVSplashActivity.class, TVLoginActivity.class, loginIntent, splash);
    LoginTest.type(login, R.id.text_username, email);
    login.findViewById(R.id.btn_username_next).performClick();
    // The username step answers with account cards, and the one LoginTest.find returns must be
    // tapped before the password field shows.
    pumpUntil(() -> LoginTest.find(login.getWindow().getDecorView(), TVAccountCardView.class) != null);
    LoginTest.find(login.getWindow().getDecorView(), TVAccountCardView.class).performClick();
    pumpUntil(() -> login.findViewById(R.id.text_password).isShown());
    LoginTest.type(login, R.id.text_password, password);
    login.findViewById(R.id.btn_login).performClick();
    pumpUntil(login::isFinishing);
    // The login's result is handed to the splash by hand, and the splash then records
    // TVMainActivity as started.
    shadowOf(splash[0]).receiveResult(loginIntent[0], Activity.RESULT_OK, shadowOf(login).getResultIntent());
    TVMainActivity main = open(splash[0], TVMainActivity.class);
    // The home counts as loaded once any main card shows, followed by 20 further pumps.
    pumpUntil(() -> !cards(main).isEmpty());
    pump(20);
    return main;
  }

  private static <T extends Activity> T open(Activity from, Class<T> type) throws Exception
  {
    // Consumes the next activity that from started, checks its class and builds it, without making
    // it visible as the phone helper does.
    Intent next = shadowOf(from).getNextStartedActivity();
    assertNotNull("nothing started", next);
    assertEquals(type.getName(), next.getComponent().getClassName());
    T activity = Robolectric.buildActivity(type, next).setup().get();
    pump(30);
    return activity;
  }

  private static List<TVMainCardView> cards(Activity activity)
  {
    return all(activity.getWindow().getDecorView(), TVMainCardView.class);
  }

  private static List<String> headers(TVMainActivity main)
  {
    // Reads each browse row's header name in adapter order, and page selects a header by its index
    // in this list.
    List<String> names = new ArrayList<>();
    ObjectAdapter rows = main.getBrowseFragment().getAdapter();
    for (int i = 0; i < rows.size(); i++)
    {
      names.add(((Row) rows.get(i)).getHeaderItem().getName());
    }
    return names;
  }

  private static void page(TVMainActivity main, String header) throws Exception
  {
    main.getBrowseFragment().setSelectedPosition(headers(main).indexOf(header));
    // 60 pumps let the selected page's fragment and its requests finish.
    pump(60);
  }

  /** The shown text view with this text, or null. */
  private static View button(View root, String text)
  {
    // Returns the first shown match in layout order; null lets callers poll for a text with
    // pumpUntil.
    for (TextView view : all(root, TextView.class))
    {
      if (view.getText().toString().equals(text))
      {
        return view;
      }
    }
    return null;
  }

  /** The ids of the media in the home row under this header. */
  private static List<Integer> mediaIds(TVMainActivity main, ObjectAdapter rows, int header)
  {
    // Every row whose header name matches the string adds its items in order, each cast to Media,
    // so rows sharing a name are joined.
    List<Integer> ids = new ArrayList<>();
    for (int i = 0; i < rows.size(); i++)
    {
      ListRow row = (ListRow) rows.get(i);
      if (row.getHeaderItem().getName().equals(main.getString(header)))
      {
        for (int j = 0; j < row.getAdapter().size(); j++)
        {
          ids.add(((Media) row.getAdapter().get(j)).getResourceId());
        }
      }
    }
    return ids;
  }

  /** What the first home card that opens a media's details starts. */
  private static Intent mediaDetails(TVMainActivity main)
  {
    // Clicks cards in layout order and consumes each started intent, so cards that open something
    // other than media details are passed over and the first details intent is returned.
    for (TVMainCardView card : cards(main))
    {
      card.performClick();
      Intent details = shadowOf(main).getNextStartedActivity();
      if (details.getComponent().getClassName().equals(TVMediaDetailsActivity.class.getName()))
      {
        return details;
      }
    }
    throw new AssertionError("no media on the home rows");
  }

  @Test
  public void svodBrowseShowsHeadersAndHomeRowsAndAMediaOpensItsRelatedMedia() throws Exception
  {
    TVMainActivity main = signIn("svod@example.com", "svod-pass");
    assertEquals(List.of(main.getString(R.string.tab_home), main.getString(R.string.tab_categories), main.getString(R.string.tab_favorites),
        main.getString(R.string.tab_profile), "Switch Account"), headers(main));
    ObjectAdapter rows = ((SVODRowsFragment) main.getBrowseFragment().getMainFragment()).getAdapter();
    // The home needs at least five rows and none empty, and the popular and recently added rows
    // must differ in their media ids.
    assertTrue(rows.size() >= 5);
    for (int i = 0; i < rows.size(); i++)
    {
      assertTrue(((ListRow) rows.get(i)).getAdapter().size() > 0);
    }
    assertNotEquals(mediaIds(main, rows, R.string.svod_title_popular_media), mediaIds(main, rows, R.string.svod_title_recently_added_media));

    Intent details = mediaDetails(main);
    int mediaId = details.getIntExtra("extra_media_id", -1);
    TVMediaDetailsActivity media = Robolectric.buildActivity(TVMediaDetailsActivity.class, details).setup().get();
    pumpUntil(() -> !all(media.getWindow().getDecorView(), TVRelatedCardView.class).isEmpty());
    pump(20);
    TVRelatedCardView related = all(media.getWindow().getDecorView(), TVRelatedCardView.class).get(0);
    // The first related card's top in the window must fall within the decor view's height, so the
    // related row shows without scrolling.
    int[] at = new int[2];
    related.getLocationInWindow(at);
    assertTrue("related row off the screen", at[1] >= 0 && at[1] < media.getWindow().getDecorView().getHeight());

    related.performClick();
    Intent next = shadowOf(media).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(TVMediaDetailsActivity.class.getName(), next.getComponent().getClassName());
    // Using mediaId as the default makes a missing extra fail as well as a repeat of the same
    // media.
    assertNotEquals(mediaId, next.getIntExtra("extra_media_id", mediaId));
  }

  @Test
  public void aMediaPlaysAndTheRemotesPauseAndPlayKeysPauseAndPlayIt() throws Exception
  {
    // Every data source reports a duration of 600000 ms with no preparation delay, and the create
    // listener keeps the MediaPlayer that the player screen builds.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    MediaPlayer[] played = new MediaPlayer[1];
    ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
    TVMainActivity main = signIn("svod@example.com", "svod-pass");
    TVMediaDetailsActivity media = Robolectric.buildActivity(TVMediaDetailsActivity.class, mediaDetails(main)).setup().get();
    pumpUntil(() -> !all(media.getWindow().getDecorView(), TVRelatedCardView.class).isEmpty());
    media.findViewById(R.id.btn_media_play).performClick();
    TVVideoPlayerActivity player = open(media, TVVideoPlayerActivity.class);
    SurfaceView surface = player.findViewById(R.id.video_surface);
    // The fake surface holder does not call back on its own, so each registered callback is told
    // that the surface exists, which lets playback begin.
    for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
    {
      callback.surfaceCreated(surface.getHolder());
    }
    pumpUntil(() -> played[0].isPlaying());

    // Key-up events for the pause and play keys go straight to the activity, and the player's
    // state must change at once, without pumping.
    player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE));
    assertFalse(played[0].isPlaying());
    player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY));
    assertTrue(played[0].isPlaying());
  }

  @Test
  public void tvodHomeIsAGridOfThePurchasedProducts() throws Exception
  {
    TVMainActivity main = signIn("tvod@example.com", "tvod-pass");
    // This account's home must show its three purchases as main cards.
    assertEquals(3, cards(main).size());
  }

  /** The shown grid holding this many items, or null. */
  private static VerticalGridView grid(Activity activity, int items)
  {
    for (VerticalGridView grid : all(activity.getWindow().getDecorView(), VerticalGridView.class))
    {
      // Returns the first shown grid whose adapter holds exactly this many items, so callers can
      // wait for a grid to reach a given size.
      if (grid.getAdapter() != null && grid.getAdapter().getItemCount() == items)
      {
        return grid;
      }
    }
    return null;
  }

  @Test
  public void aCategorysViewAllGridShowsItsTitle() throws Exception
  {
    TVMainActivity main = signIn("svod@example.com", "svod-pass");
    page(main, main.getString(R.string.tab_categories));
    button(main.findViewById(R.id.category_list_view), "Documentaries").performClick();
    pumpUntil(() -> button(main.findViewById(R.id.category_list_view), "Oceans") != null);
    ListView categories = main.findViewById(R.id.category_list_view);
    // Selecting list position 2 and focusing Oceans picks that subcategory, whose grid must come
    // to hold 11 items.
    categories.setSelection(2);
    button(categories, "Oceans").requestFocus();
    pumpUntil(() -> grid(main, 11) != null);

    VerticalGridView items = grid(main, 11);
    // Selecting position 10, the last of 11, brings its view holder into being so that its card
    // can be tapped.
    items.setSelectedPosition(10);
    pump(20);
    LoginTest.find(items.findViewHolderForAdapterPosition(10).itemView, TVMainCardView.class).performClick();
    TVUserCollectionsGridActivity grid = open(main, TVUserCollectionsGridActivity.class);
    assertEquals("Oceans", ((TextView) grid.findViewById(R.id.text_title)).getText().toString());
    // The grid screen must title itself Oceans and load a grid of 14 items.
    pumpUntil(() -> grid(grid, 14) != null);
  }

  @Test
  public void searchShowsResultRowsAndLoadsTheNextPage() throws Exception
  {
    TVMainActivity main = signIn("svod@example.com", "svod-pass");
    LoginTest.find(main.getWindow().getDecorView(), SearchOrbView.class).performClick();
    TVSearchActivity search = open(main, TVSearchActivity.class);
    LoginTest.find(search.getWindow().getDecorView(), EditText.class).setText("coastal");
    // Typing into the search field alone starts the search; the test waits for two result rows,
    // the second holding 10 media.
    pumpUntil(() -> all(search.getWindow().getDecorView(), HorizontalGridView.class).size() == 2);
    pump(20);

    HorizontalGridView media = all(search.getWindow().getDecorView(), HorizontalGridView.class).get(1);
    assertEquals(10, media.getAdapter().getItemCount());
    // Moving the outer grid to row 1 selects the media row before the observer is attached.
    LoginTest.find(search.getWindow().getDecorView(), VerticalGridView.class).setSelectedPosition(1);
    pump(10);
    // Each change to the row is told to its view once, so the view's count follows the adapter's.
    boolean[] outOfStep = new boolean[1];
    RecyclerView.Adapter<?> row = media.getAdapter();
    row.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver()
    {
      // told starts at the current count and moves with each reported insert or remove; for
      // example, 10 plus an insert of 10 gives 20, which matches, and any mismatch sets outOfStep.
      int told = row.getItemCount();

      @Override
      public void onItemRangeInserted(int start, int count)
      {
        told += count;
        outOfStep[0] |= told != row.getItemCount();
      }

      @Override
      public void onItemRangeRemoved(int start, int count)
      {
        told -= count;
        outOfStep[0] |= told != row.getItemCount();
      }
    });
    // Selecting the last of the first 10 items must load the next page, growing the row to 20.
    media.setSelectedPosition(9);
    pumpUntil(() -> media.getAdapter().getItemCount() == 20);
    assertFalse(outOfStep[0]);
  }

  @Test
  public void theHomeShowsItsRowsWhenTheUserDetailsCannotBeFetched() throws Exception
  {
    signIn("svod@example.com", "svod-pass");
    // The port is kept so that the finally block can restart the server there, even if the wait
    // fails, and later tests can still reach it.
    int port = java.net.URI.create(server.getBaseUrl()).getPort();
    server.stop();
    try
    {
      // A fresh main with the server down must still show its browse fragment.
      TVMainActivity main = Robolectric.buildActivity(TVMainActivity.class).setup().get();
      pumpUntil(() -> main.getBrowseFragment().getView().isShown());
    }
    finally
    {
      server.start(port);
    }
  }

  @Test
  public void choosingTheCurrentAccountStartsNothingAndDisconnectLogsOut() throws Exception
  {
    TVMainActivity main = signIn("svod@example.com", "svod-pass");
    page(main, "Switch Account");
    // Clearing earlier starts ties the null check below to this click alone.
    shadowOf(main).clearNextStartedActivities();
    // Choosing the first account card on this page must start nothing.
    all(main.getWindow().getDecorView(), TVAccountCardView.class).get(0).performClick();
    assertNull(shadowOf(main).getNextStartedActivity());

    page(main, main.getString(R.string.tab_profile));
    RecyclerView nav = main.findViewById(R.id.profile_recycler_view);
    View disconnect = nav.getChildAt(nav.getChildCount() - 1);
    (disconnect.isClickable() ? disconnect : LoginTest.find(disconnect, TVScaleButton.class)).performClick();
    pump(10);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    pump(10);
    assertNull(IVApplication.getInstance().getComponent().getUserManager().getCurrentUser());
    assertEquals(TVSplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  /** The view shows whole, to the right of the shown headers and below the search orb. */
  private static void assertClear(TVMainActivity main, View view)
  {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    int[] headers = new int[2];
    View headerList = main.getBrowseFragment().getHeadersFragment().getView();
    headerList.getLocationInWindow(headers);
    int[] orb = new int[2];
    View search = main.getBrowseFragment().getTitleViewAdapter().getSearchAffordanceView();
    search.getLocationInWindow(orb);
    // Compares window coordinates; for example, headers at x 0 that are 200 px wide require the
    // view's left at x 200 or more, and its top must be at or below the orb's bottom.
    assertTrue("under the headers", at[0] >= headers[0] + headerList.getWidth());
    assertTrue("under the search orb", at[1] >= orb[1] + search.getHeight());
  }

  @Test
  public void pagesShowClearOfTheHeadersAndTheAccountEntriesSayWhatTheyAre() throws Exception
  {
    TVMainActivity main = signIn("svod@example.com", "svod-pass");
    page(main, main.getString(R.string.tab_categories));
    assertClear(main, button(main.findViewById(R.id.category_list_view), "Documentaries"));
    page(main, main.getString(R.string.tab_profile));
    RecyclerView profile = main.findViewById(R.id.profile_recycler_view);
    // Every profile entry must be attached at once, so the child count equals the item count.
    assertEquals(profile.getAdapter().getItemCount(), profile.getChildCount());
    assertClear(main, profile.getChildAt(0));
    assertClear(main, main.findViewById(R.id.app_version_number));

    page(main, "Switch Account");
    for (TextView label : all(main.getWindow().getDecorView(), TextView.class))
    {
      if (label.getId() == R.id.header_label)
      {
        // Each header label on the account-switching page must have text.
        assertTrue("a header without a label", label.length() > 0);
      }
    }
    List<TVAccountCardView> accounts = all(main.getWindow().getDecorView(), TVAccountCardView.class);
    // The last account card must hold the add-user text.
    assertNotNull(button(accounts.get(accounts.size() - 1), main.getString(R.string.user_header_list_item_add_user)));
  }
}
