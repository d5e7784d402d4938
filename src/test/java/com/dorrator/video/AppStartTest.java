/*
 * Launches the app through its manifest launch intent, either the normal one or the leanback one
 * for TV. It runs the splash screen for just over five seconds of looper time and checks which
 * activity the splash starts. The starting activity is then built, its visible texts are printed,
 * and its window is drawn into a PNG under target/screenshots. NATIVE graphics mode makes the
 * drawing produce real pixels. As in RemoteDataTest, the ApiServer is started once per class and
 * its URL is set as both API base URLs before any test runs.
 */
package com.dorrator.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrator.stub.api.ApiServer;
import com.dorrator.video.ui.mobile.activity.LoginActivity;
import com.dorrator.video.ui.tv.activity.TVLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts one front end as a launcher would, through the manifest, with the API stand-in behind it;
 * prints the texts on screen and writes a screenshot when the splash hands over to the login screen.
 * README's start command runs one of its two tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest
{
  /**
   * Shared by all three tests and started before any activity is built.
   */
  static ApiServer server;

  @BeforeClass
  public static void startServer() throws Exception
  {
    server = new ApiServer();
    String url = server.start(0);
    System.setProperty("api.base.url", url);
    System.setProperty("api.v2.base.url", url);
  }

  @AfterClass
  public static void stopServer()
  {
    server.stop();
  }

  /** Runs the main looper until the condition holds, letting network callbacks arrive. */
  static void pumpUntil(java.util.function.BooleanSupplier condition) throws InterruptedException
  {
    // Each round moves the main looper's clock on 20 ms, so delayed posts become due, and sleeps
    // 10 ms of real time for network threads. There are at most 1000 rounds.
    for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
    {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      Thread.sleep(10);
    }
    assertTrue("timed out", condition.getAsBoolean());
  }

  /** Launches the activity the intent names and returns the next one its splash starts after 5 s. */
  static Intent splashHandsOver(Intent launch) throws Exception
  {
    // getLaunchIntentForPackage and getLeanbackLaunchIntentForPackage return null when the
    // manifest declares no matching activity.
    assertNotNull("no launcher activity in the manifest", launch);
    Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() takes the activity through create, start and resume, so the splash can schedule its
    // hand-over.
    Activity splash = Robolectric.buildActivity(type, launch).setup().get();
    // Advances 5100 ms, 100 ms past five seconds, so a task posted with a five-second delay has
    // run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
    // Takes the next intent recorded as started by this activity; it is null if nothing was
    // started.
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertNotNull("the splash started nothing", next);
    return next;
  }

  /**
   * createBitmap needs a non-zero width and height. The decor view therefore has to be laid out by
   * setup() and the idle before it is drawn.
   */
  static <T extends Activity> T show(Class<T> type, Intent intent, String name) throws Exception
  {
    T activity = Robolectric.buildActivity(type, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    View decor = activity.getWindow().getDecorView();
    StringBuilder texts = new StringBuilder();
    collectTexts(decor, texts);
    System.out.println("Screen " + type.getSimpleName() + ":" + texts);
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    File png = new File("target/screenshots/" + name + ".png");
    png.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(png))
    {
      // PNG compression is lossless, so the quality argument 100 does not change the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: " + png.getAbsolutePath());
    return activity;
  }

  /**
   * Walks the view tree depth first. A view that is not VISIBLE is skipped together with all its
   * children. Each non-empty TextView, buttons included, adds its text on a new indented line.
   */
  private static void collectTexts(View view, StringBuilder texts)
  {
    if (view.getVisibility() != View.VISIBLE)
    {
      return;
    }
    if (view instanceof TextView && ((TextView) view).length() > 0)
    {
      texts.append("\n  ").append(((TextView) view).getText());
    }
    if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        collectTexts(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  @Test
  public void mobile() throws Exception
  {
    Intent launch = IVApplication.getInstance().getPackageManager().getLaunchIntentForPackage(IVApplication.getInstance().getPackageName());
    Intent next = splashHandsOver(launch);
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    // Besides the login screen, a first launch on mobile must also start
    // DeleteLegacyDownloadsService.
    Intent firstRun = shadowOf(IVApplication.getInstance()).getNextStartedService();
    assertEquals(com.dorrator.video.service.DeleteLegacyDownloadsService.class.getName(), firstRun.getComponent().getClassName());
    show(LoginActivity.class, next, "mobile");
  }

  @Test
  @Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
  public void tv() throws Exception
  {
    // The TV qualifiers in @Config make the leanback launch intent resolve, and that intent leads
    // to TVLoginActivity.
    Intent launch = IVApplication.getInstance().getPackageManager().getLeanbackLaunchIntentForPackage(IVApplication.getInstance().getPackageName());
    Intent next = splashHandsOver(launch);
    assertEquals(TVLoginActivity.class.getName(), next.getComponent().getClassName());
    show(TVLoginActivity.class, next, "tv");
  }

  @Test
  public void mobileSplashOpensTheMainScreenForASignedInUser() throws Exception
  {
    com.dorrator.data.model.User user = com.dorrator.video.managers.LocalDataTest.user(1, "ann@example.com", 10);
    // The account gets a creation time of now, in seconds, and a lifetime of 3600. These are the
    // same arguments RemoteDataTest passes from an AuthenticationResponse.
    new com.dorrator.video.managers.UserAccountManager(android.accounts.AccountManager.get(IVApplication.getInstance()), "com.championship.video", "com.championship.video")
        .addOrUpdateAccount(user.getAccountName(), "access", "refresh", System.currentTimeMillis() / 1000, 3600);

    Intent next = splashHandsOver(IVApplication.getInstance().getPackageManager().getLaunchIntentForPackage(IVApplication.getInstance().getPackageName()));

    // With an account in place, the splash goes to MainActivity instead of the login screen.
    assertEquals(com.dorrator.video.ui.mobile.activity.MainActivity.class.getName(), next.getComponent().getClassName());
  }
}
