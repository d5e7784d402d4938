/*
 * Drives the phone app end to end under Robolectric against a server shared by the whole class:
 * each test signs in through the splash and login screens, then walks home rows, product details,
 * the player service, favourites, downloads, search, categories, the account list and connectivity
 * loss. Asynchronous work moves forward only through pump and pumpUntil, which advance the paused
 * main looper and sleep in turn so that replies from background threads can be posted and handled.
 * Helper methods find shown views by type or by text in layout order. The open helper builds the
 * activity that an earlier click recorded as started. signIn stores the MainActivity controller in
 * mainController so that later steps can pause, stop, restart or destroy it.
 */
package com.dorrator.video;

import static com.dorrator.video.AppStartTest.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.championship.video.R;
import com.dorrator.data.model.EventLog;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.User;
import com.dorrator.stub.api.ApiServer;
import com.dorrator.video.service.IVPlayerService;
import com.dorrator.video.service.ProductDownloadService;
import com.dorrator.video.ui.mobile.activity.LoginActivity;
import com.dorrator.video.ui.mobile.activity.MainActivity;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
import com.dorrator.video.ui.mobile.activity.ProductDetailsActivity;
import com.dorrator.video.ui.mobile.activity.SplashActivity;
import com.dorrator.video.ui.mobile.activity.UserSpecificListActivity;
import com.dorrator.video.ui.widget.ExpandableTextView;
import com.dorrator.video.ui.widget.FavoriteToggleView;
import com.dorrator.video.ui.widget.FullWidthImageListCardView;
import com.dorrator.video.ui.widget.ListCardView;
import com.dorrator.video.ui.widget.OfflineToggleView;
import com.dorrator.video.ui.widget.SectionHeaderView;
import com.dorrator.video.ui.widget.SmallImageListCardView;
import com.dorrator.video.ui.widget.SmallWidthImageListCardView;
import com.dorrator.video.ui.widget.UserHeaderView;
import com.dorrator.video.utils.CardUtils;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The phone screens' jobs as a user walks them after logging in from the splash: home rows, purchases,
 * a product and its media, playing, favourites, downloading and search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MobileScreensTest
{
  /**
   * Set once per class from AppStartTest's server after it starts; stopServer stops it and
   * loggedEvents reads the events it has received.
   */
  static ApiServer server;
  /**
   * Lifecycle controller of the MainActivity that signIn builds; tests stop it while a details
   * screen is in front, then restart and resume it to return to the home.
   */
  private ActivityController<MainActivity> mainController;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Uses AppStartTest's start-up, then copies its server into this class's field, which
    // stopServer and loggedEvents rely on.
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

  /**
   * Each round idles the main looper for 20 ms of looper time, which runs due posts and delayed
   * tasks, then sleeps 10 ms of real time; for example, pump(25) covers 500 ms of looper time and
   * at least 250 ms of wall time.
   */
  static void pump(int times) throws InterruptedException
  {
    for (int i = 0; i < times; i++)
    {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      // The real sleep gives threads outside the looper time to deliver, because idling alone only
      // moves looper time forward.
      Thread.sleep(10);
    }
  }

  /** Every shown view of the type under root, in layout order. */
  static <V extends View> List<V> all(View root, Class<V> type)
  {
    List<V> found = new ArrayList<>();
    // A view counts only while isShown is true, so views under a hidden parent or a closed drawer
    // are left out, and their children fail the same check.
    if (type.isInstance(root) && root.isShown())
    {
      found.add(type.cast(root));
    }
    if (root instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
      {
        // Depth first, with a parent before its children and children in index order, which gives
        // the layout order that callers index with get(0).
        found.addAll(all(((ViewGroup) root).getChildAt(i), type));
      }
    }
    return found;
  }

  private MainActivity signIn(String email, String password) throws Exception
  {
    // Password sign-in, with the PIN switch left off.
    return signIn(email, password, false);
  }

  private MainActivity signIn(String email, String password, boolean pin) throws Exception
  {
    // Single-element arrays act as out-parameters: LoginTest.start is given them, and they are
    // read back after the call for the splash activity and the intent that started the login.
    Intent[] loginIntent = new Intent[1];
    Activity[] splash = new Activity[1];
    LoginActivity login = LoginTest.start(SplashActivity.class, LoginActivity.class, loginIntent, splash);
    LoginTest.type(login, R.id.text_username, email);
    login.findViewById(R.id.btn_next).performClick();
    // The password field shows only after the username step is answered, so the test polls for it
    // instead of pumping a fixed count.
    pumpUntil(() -> login.findViewById(R.id.text_password).isShown());
    if (pin)
    {
      // With pin set, the switch link is tapped before the code is typed, and one pump lets the
      // click's change apply.
      login.findViewById(R.id.text_switch_login_type).performClick();
      pump(1);
    }
    LoginTest.type(login, R.id.text_password, password);
    login.findViewById(R.id.btn_login).performClick();
    // The login finishes itself once sign-in succeeds, and its result intent is then handed to the
    // splash by hand, since Robolectric does not pass results between activities.
    pumpUntil(login::isFinishing);
    shadowOf(splash[0]).receiveResult(loginIntent[0], Activity.RESULT_OK, shadowOf(login).getResultIntent());
    // The splash records MainActivity as started in answer to that result, and the test builds it
    // from that intent and keeps its controller.
    mainController = Robolectric.buildActivity(MainActivity.class, shadowOf(splash[0]).getNextStartedActivity()).setup().visible();
    MainActivity main = mainController.get();
    // The home counts as loaded once any shown card is in its list, and the 20 further pumps let
    // the remaining rows arrive before assertions run.
    pumpUntil(() -> !all(main.findViewById(R.id.recycler_view), ListCardView.class).isEmpty());
    pump(20);
    return main;
  }

  private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception
  {
    // Fails with a message when the click started nothing, and checks that the started intent
    // names the expected class before building it; the 30 pumps give the new screen's first
    // requests time to answer.
    assertNotNull("nothing started", intent);
    assertEquals(type.getName(), intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
    pump(30);
    return activity;
  }

  private static void section(MainActivity main, int id) throws Exception
  {
    // Calls the activity's navigation handler directly with the menu item, as a tap on that item
    // would, without opening the drawer; 50 pumps let the section's page load.
    main.onNavigationItemSelected(((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().findItem(id));
    pump(50);
  }

  /** The clickable row or button that shows the text. */
  static View row(View root, String text)
  {
    for (TextView view : all(root, TextView.class))
    {
      if (view.getText().toString().equals(text))
      {
        View row = view;
        // Climbs from the label to the nearest ancestor with a click listener, so the row or
        // button gets the click and not its text view.
        while (!row.hasOnClickListeners())
        {
          row = (View) row.getParent();
        }
        return row;
      }
    }
    // Only the first match in layout order is used, and no match fails the test with the text it
    // looked for.
    throw new AssertionError("nothing shows " + text);
  }

  private static void openAccountList(MainActivity main) throws Exception
  {
    ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
    pump(10);
    main.findViewById(R.id.user_header_dropdown).performClick();
    pump(10);

  }

  private static String title(ListCardView card)
  {
    return ((TextView) card.findViewById(R.id.card_title)).getText().toString();
  }

  private static void assertFillWidth(RecyclerView list, List<? extends View> rows)
  {
    assertTrue("no rows", rows.size() > 0);
    // Rows must span the list's inner width; for example, a 400 px list with 16 px padding on each
    // side needs every row to be 368 px wide.
    int width = list.getWidth() - list.getPaddingLeft() - list.getPaddingRight();
    for (View row : rows)
    {
      assertEquals("row width", width, row.getWidth());
    }
  }

  /** A product card of the SVOD home: its description counts media. */
  private static SmallWidthImageListCardView productCard(MainActivity main)
  {
    // Returns the first small-width card in layout order whose description contains Media, and
    // skips cards of this type whose description does not.
    for (SmallWidthImageListCardView card : all(main.findViewById(R.id.recycler_view), SmallWidthImageListCardView.class))
    {
      if (((TextView) card.findViewById(R.id.card_description)).getText().toString().contains("Media"))
      {
        return card;
      }
    }
    throw new AssertionError("no product card on the home rows");
  }

  @Test
  public void svodHomeRowsFillTheListAndTheAccountHeaderListsTheUserOnce() throws Exception
  {
    MainActivity main = signIn("svod@example.com", "svod-pass");

    RecyclerView home = main.findViewById(R.id.recycler_view);
    List<View> rows = new ArrayList<>();
    // Only the children currently attached to the list are checked, that is, the rows laid out on
    // the tall test screen.
    for (int i = 0; i < home.getChildCount(); i++)
    {
      rows.add(home.getChildAt(i));
    }
    assertFillWidth(home, rows);
    assertTrue(all(home, SmallWidthImageListCardView.class).size() >= 4);
    // The first attached child must be adapter position 0 at top 0, so the list is at its very
    // start and cannot scroll up.
    assertEquals(0, home.getChildAdapterPosition(rows.get(0)));
    assertEquals(0, rows.get(0).getTop());
    assertFalse("a pull at the top must refresh", home.canScrollVertically(-1));

    User user = IVApplication.getInstance().getComponent().getUserManager().getCurrentUser();
    UserHeaderView header = (UserHeaderView) ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0);
    // The header's user list must hold the signed-in user exactly once.
    assertEquals(List.of(user), header.getUsers());
    assertEquals(user.getEmail(), ((TextView) header.findViewById(R.id.user_header_text_email)).getText().toString());
  }

  @Test
  public void tvodPurchasesOpenAProductWhoseMediaPlaysThroughThePlayerService() throws Exception
  {
    MainActivity main = signIn("tvod@example.com", "tvod-pass");
    RecyclerView home = main.findViewById(R.id.recycler_view);
    List<FullWidthImageListCardView> purchases = all(home, FullWidthImageListCardView.class);
    // This account's home must show exactly three full-width purchase cards, each as wide as the
    // list's inner width.
    assertEquals(3, purchases.size());
    assertFillWidth(home, purchases);

    String product = title(purchases.get(0));
    purchases.get(0).findViewById(R.id.card_view).performClick();
    ProductDetailsActivity details = open(ProductDetailsActivity.class, shadowOf(main).getNextStartedActivity());
    RecyclerView list = details.findViewById(R.id.recycler_view);
    pumpUntil(() -> !all(list, SmallImageListCardView.class).isEmpty());
    // The details list must show the tapped purchase's title as one of its texts.
    assertTrue(all(list, TextView.class).stream().anyMatch(t -> t.getText().toString().equals(product)));
    List<SmallImageListCardView> media = all(list, SmallImageListCardView.class);
    assertFillWidth(list, media);

    Application app = RuntimeEnvironment.getApplication();
    // The player service is created by hand and registered as the binder for its component, so a
    // bindService call for it reaches this instance and the test can read its media.
    IVPlayerService service = Robolectric.buildService(IVPlayerService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IVPlayerService.class), service.onBind(new Intent()));
    String first = title(media.get(0));
    media.get(0).findViewById(R.id.card_view).performClick();
    ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(details).getNextStartedActivity()).setup().visible();
    // Waits until the bound service holds media and isPlaying2 is true, then checks that the media
    // is the first card tapped.
    pumpUntil(() -> service.getMedia() != null && service.isPlaying2());
    assertEquals(first, service.getMedia().getTitle());

    // The download's quality choice closes when the player is made anew, having lost its qualities.
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // The toggle is clicked with storage permission already granted, and one pump must bring up
    // the fragment tagged media_quality.
    all(player.get().getWindow().getDecorView(), OfflineToggleView.class).get(0).performClick();
    pump(1);
    assertNotNull(player.get().getSupportFragmentManager().findFragmentByTag("media_quality"));
    // recreate rebuilds the activity as a configuration change would, and after five pumps the new
    // fragment manager must no longer hold that tag.
    player.recreate();
    pump(5);
    assertNull(player.get().getSupportFragmentManager().findFragmentByTag("media_quality"));
  }

  @Test
  public void aProductFavouritedAndDownloadedFromItsDetails() throws Exception
  {
    MainActivity main = signIn("svod@example.com", "svod-pass");
    User user = IVApplication.getInstance().getComponent().getUserManager().getCurrentUser();
    SmallWidthImageListCardView card = productCard(main);
    String product = title(card);
    card.findViewById(R.id.card_view).performClick();
    // Main is paused and stopped as it would be behind the details screen, and is restarted
    // further down to check the favourites.
    mainController.pause().stop();
    ProductDetailsActivity details = open(ProductDetailsActivity.class, shadowOf(main).getNextStartedActivity());
    pumpUntil(() -> !all(details.getWindow().getDecorView(), FavoriteToggleView.class).isEmpty());

    // Marks the product as a favourite; the result is checked in the favourites section at the
    // end.
    all(details.getWindow().getDecorView(), FavoriteToggleView.class).get(0).performClick();

    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    all(details.getWindow().getDecorView(), OfflineToggleView.class).get(0).performClick();
    pump(10);
    // Clearing the started services first means that the next one recorded is the service that the
    // dialog's positive button starts.
    shadowOf(app).clearStartedServices();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    pump(5);
    Intent download = shadowOf(app).getNextStartedService();
    assertNotNull("no download started", download);
    assertEquals(ProductDownloadService.class.getName(), download.getComponent().getClassName());
    // Robolectric does not run a started service on its own, so the recorded intent is run through
    // a built ProductDownloadService with flags 0 and start id 1.
    Robolectric.buildService(ProductDownloadService.class, download).create().startCommand(0, 1);
    // Completion shows as a download_complete event, whether it is still stored on the device or
    // already sent to the server, and afterwards at least one offline record must exist for the
    // user.
    pumpUntil(() -> loggedEvents(user).contains("download_complete"));
    assertTrue(IVApplication.getInstance().getComponent().getOfflineManager().findOfflinesByUser(user).size() > 0);

    // After returning to main, the favourites section must list exactly one card: the product
    // favourited above.
    mainController.restart().resume();
    section(main, R.id.main_nav_favorites);
    List<ListCardView> favourites = all(main.findViewById(R.id.main_content_container), ListCardView.class);
    assertEquals(1, favourites.size());
    assertEquals(product, title(favourites.get(0)));
    View flag = favourites.get(0).findViewById(R.id.card_favorite_flag);
    assertTrue(flag.isShown());
    // Draws the flag's parent into a 400 by 400 bitmap-backed canvas, whose shadow records paths,
    // so a drawn path shows that the flag is painted and not only laid out.
    Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
    ((View) flag.getParent()).draw(canvas);
    assertTrue("the favourite flag is not drawn", shadowOf(canvas).hasDrawnPath());
  }

  /** Event types of the user stored on the device or already uploaded to the API stand-in. */
  private static List<String> loggedEvents(User user)
  {
    // Device events come first, then the server's; an event can be found in either place, so the
    // list can hold the same type more than once.
    List<String> types = new ArrayList<>();
    for (EventLog event : IVApplication.getInstance().getComponent().getEventLogManager().loadEventLogs(user))
    {
      types.add(event.getType());
    }
    for (JsonObject event : server.getEvents())
    {
      // Server events without a user_id are skipped, and the rest count only when their id equals
      // the given user's.
      if (event.has("user_id") && event.get("user_id").getAsInt() == user.getUserId())
      {
        types.add(event.get("type").getAsString());
      }
    }
    return types;
  }

  @Test
  public void searchShowsProductAndMediaSections() throws Exception
  {
    MainActivity main = signIn("svod@example.com", "svod-pass");
    section(main, R.id.main_nav_search);
    EditText field = main.findViewById(R.id.edit_text_search);
    field.setText("Tides");
    // Setting the text alone does not search; the editor action with IME_ACTION_SEARCH starts the
    // search.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // Waits for exactly two section headers, which must read products then media, with more than
    // one result card and at least one title containing the query.
    pumpUntil(() -> all(main.findViewById(R.id.main_content_container), SectionHeaderView.class).size() == 2);

    List<String> headers = new ArrayList<>();
    for (SectionHeaderView header : all(main.findViewById(R.id.main_content_container), SectionHeaderView.class))
    {
      // The first shown text view inside each header is taken as its title.
      headers.add(all(header, TextView.class).get(0).getText().toString());
    }
    assertEquals(List.of(main.getString(R.string.text_products), main.getString(R.string.text_media)), headers);
    List<ListCardView> results = all(main.findViewById(R.id.main_content_container), ListCardView.class);
    assertTrue(results.size() > 1);
    assertTrue(results.stream().anyMatch(result -> title(result).contains("Tides")));
  }

  @Test
  public void aRecentlyViewedProductOpensFromTheRecentlyViewedList() throws Exception
  {
    MainActivity main = signIn("svod@example.com", "svod-pass");
    SmallWidthImageListCardView card = productCard(main);
    String product = title(card);
    card.findViewById(R.id.card_view).performClick();
    // Opening the details once is the step under test; main is stopped and then restarted so that
    // its home loads again afterwards.
    mainController.pause().stop();
    open(ProductDetailsActivity.class, shadowOf(main).getNextStartedActivity());
    mainController.restart().resume();
    pump(20);

    // The row is found by the svod_title_unknown string, and the list it opens must start with the
    // product just viewed.
    row(main.findViewById(R.id.recycler_view), main.getString(R.string.svod_title_unknown)).performClick();
    UserSpecificListActivity list = open(UserSpecificListActivity.class, shadowOf(main).getNextStartedActivity());
    List<FullWidthImageListCardView> viewed = all(list.getWindow().getDecorView(), FullWidthImageListCardView.class);
    assertEquals(product, title(viewed.get(0)));
    viewed.get(0).findViewById(R.id.card_view).performClick();
    // Tapping a viewed card must start product details.
    assertEquals(ProductDetailsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void manageAccountsInTheAccountListOpensTheAccountSettings() throws Exception
  {
    MainActivity main = signIn("svod@example.com", "svod-pass");
    openAccountList(main);
    row(main.findViewById(R.id.navigation_view), main.getString(R.string.user_header_list_item_manage_users)).performClick();
    // The manage-users action must start an intent with the system sync settings action.
    assertEquals(Settings.ACTION_SYNC_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
  }

  @Test
  public void backWalksUpTheCategoryBreadcrumbBeforeLeaving() throws Exception
  {
    MainActivity main = signIn("svod@example.com", "svod-pass");
    section(main, R.id.main_nav_categories);
    View content = main.findViewById(R.id.main_content_container);
    // Waits for the top categories, then taps one and waits for the subcategory Wildlife to
    // appear.
    pumpUntil(() -> all(content, TextView.class).stream().anyMatch(t -> t.getText().toString().equals("Documentaries")));
    row(content, "Documentaries").performClick();
    pumpUntil(() -> all(content, TextView.class).stream().anyMatch(t -> t.getText().toString().equals("Wildlife")));

    main.onBackPressed();
    pump(10);
    // The first back press stays inside the activity and returns to the parent level, where
    // Documentaries shows again and Wildlife is gone.
    assertFalse(main.isFinishing());
    assertTrue(all(content, TextView.class).stream().anyMatch(t -> t.getText().toString().equals("Documentaries")));
    assertFalse(all(content, TextView.class).stream().anyMatch(t -> t.getText().toString().equals("Wildlife")));
    // Back before a category's subcategories come, then leaving while a tapped category loads: each
    // answer comes to a page that is gone.
    row(content, "Documentaries").performClick();
    // The categories section's child fragment manager holds the pages opened; one entry means the
    // tap has pushed its page, and back is pressed before the subcategories are loaded.
    FragmentManager pages = main.getSupportFragmentManager().findFragmentByTag("section_main_nav_categories").getChildFragmentManager();
    pumpUntil(() -> pages.getBackStackEntryCount() == 1);
    main.onBackPressed();
    pump(30);
    row(content, "Drama").performClick();
    // Back straight after this tap, with no pump between, must finish the activity while the tap's
    // request is still open.
    main.onBackPressed();
    assertTrue(main.isFinishing());
    // Destroying main and then pumping lets the late replies arrive after the pages are gone; the
    // test passes only if nothing throws.
    mainController.pause().stop().destroy();
    pump(20);
  }

  @Test
  public void categoriesAreInTheDrawerOnlyForUsersWhoseConfigDisplaysThem() throws Exception
  {
    // The PIN account signs in through the PIN switch, and its drawer must hide the categories
    // item.
    MainActivity main = signIn("pin@example.com", "4321", true);
    NavigationView navigation = main.findViewById(R.id.navigation_view);
    assertFalse(navigation.getMenu().findItem(R.id.main_nav_categories).isVisible());

    openAccountList(main);
    row(navigation, main.getString(R.string.user_header_list_item_add_user)).performClick();
    // Add user starts a login for a result, and the test builds that login itself from the
    // recorded intent.
    Intent addAccount = shadowOf(main).getNextStartedActivityForResult().intent;
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, addAccount).setup().get();
    LoginTest.type(login, R.id.text_username, "svod@example.com");
    login.findViewById(R.id.btn_next).performClick();
    pumpUntil(() -> login.findViewById(R.id.text_password).isShown());
    LoginTest.type(login, R.id.text_password, "svod-pass");
    login.findViewById(R.id.btn_login).performClick();
    pumpUntil(login::isFinishing);
    // Handing the login's result back to main adds the second account, after which the categories
    // item must become visible in the drawer.
    shadowOf(main).receiveResult(addAccount, Activity.RESULT_OK, shadowOf(login).getResultIntent());
    pumpUntil(() -> navigation.getMenu().findItem(R.id.main_nav_categories).isVisible());
  }

  @Test
  public void aLongDescriptionIsCutWithItsLineBreaksAndShortLinesCutCleanly()
  {
    ExpandableTextView text = new ExpandableTextView(RuntimeEnvironment.getApplication());
    text.setLayoutParams(new ViewGroup.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));
    text.setMaxLines(3);
    text.setText("First line of the story\nSecond line of the story\nThird line of the story\nFourth");
    // The view is measured and laid out at 600 px wide and then drawn, and the text is checked
    // only after that draw.
    text.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    text.layout(0, 0, 600, text.getMeasuredHeight());
    text.draw(new Canvas(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)));
    // Four lines under a three-line limit must keep the first line break and end with the more
    // marker.
    assertTrue(text.getText().toString(), text.getText().toString().startsWith("First line of the story\nSecond"));
    assertTrue(text.getText().toString().endsWith("... more"));

    // Four one-letter lines still exceed three lines, so they too must end with the more marker
    // after one more draw.
    text.setText("A\nB\nC\nD");
    text.draw(new Canvas(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)));
    assertTrue(text.getText().toString().endsWith("... more"));
  }

  @Test
  public void theHomeShowsTheOfflineViewWhenTheConnectionIsLost() throws Exception
  {
    MainActivity main = signIn("svod@example.com", "svod-pass");
    Application app = RuntimeEnvironment.getApplication();
    // Android 7 and later deliver this broadcast to a manifest receiver only below that target.
    assertTrue(app.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.N);
    // Clearing the active network and sending the connectivity broadcast with the no-connectivity
    // extra set makes the connection lost; after five pumps the offline view must show.
    shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
    pump(5);
    assertTrue(main.findViewById(R.id.offline_view).isShown());
  }

  @Test
  public void aSessionStartedOnTheReceiverTakesThePlayingMediaAndEndingItLeavesCastMode() throws Exception
  {
    MainActivity main = signIn("tvod@example.com", "tvod-pass");
    all(main.findViewById(R.id.recycler_view), FullWidthImageListCardView.class).get(0).findViewById(R.id.card_view).performClick();
    ProductDetailsActivity details = open(ProductDetailsActivity.class, shadowOf(main).getNextStartedActivity());
    RecyclerView list = details.findViewById(R.id.recycler_view);
    pumpUntil(() -> !all(list, SmallImageListCardView.class).isEmpty());
    Application app = RuntimeEnvironment.getApplication();
    IVPlayerService service = Robolectric.buildService(IVPlayerService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IVPlayerService.class), service.onBind(new Intent()));
    all(list, SmallImageListCardView.class).get(0).findViewById(R.id.card_view).performClick();
    PlayerActivity player = open(PlayerActivity.class, shadowOf(details).getNextStartedActivity());
    pumpUntil(() -> service.getMedia() != null && service.isPlaying2());
    Media playing = service.getMedia();
    // The player's options menu must hold the media route item.
    assertNotNull(shadowOf(player).getOptionsMenu().findItem(R.id.media_route_menu_item));

    // Starting a session on the shared cast context's session manager must load the playing media
    // on the receiver, and the JSON that i() returns on the loaded media info is read back.
    SessionManager sessions = CastContext.getSharedInstance(app).getSessionManager();
    sessions.startSession();
    JSONObject custom = sessions.getCurrentCastSession().getRemoteMediaClient().getMediaInfo().i();
    // That JSON must carry the media's resource id, title and image URL, and the product id from
    // the details intent.
    assertEquals((int) playing.getResourceId(), custom.getInt("id"));
    assertEquals(playing.getTitle(), custom.getString("title"));
    assertEquals(CardUtils.getImageUrl(playing), custom.getString("imageUrl"));
    assertEquals(details.getIntent().getIntExtra("extra_product_id", -1), custom.getInt("productId"));
    // Moving playback to the session must stop the player service, leave it not playing and hide
    // the fullscreen control.
    assertEquals(IVPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    assertFalse(service.isPlaying2());
    View fullscreen = player.findViewById(R.id.fullscreen);
    assertEquals(View.GONE, fullscreen.getVisibility());

    // Ending the session with true must bring the fullscreen control back.
    sessions.endCurrentSession(true);
    assertEquals(View.VISIBLE, fullscreen.getVisibility());
  }
}
