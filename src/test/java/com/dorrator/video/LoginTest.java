/*
 * Drives the login flow of both front ends under Robolectric. start() builds the splash activity,
 * advances the main looper and builds the login activity from the intent the splash started. Each
 * test enters the e-mail, moves on to the password step and submits a wrong password, which must
 * show the login-failed dialog and leave the login screen open. It then submits the right
 * password, and expectMainScreen passes the login result back to the splash, checks that the front
 * end's main activity starts and that the logged-in e-mail is the current user.
 */
package com.dorrator.video;

import static com.dorrator.video.AppStartTest.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.championship.video.R;
import com.dorrator.stub.api.ApiServer;
import com.dorrator.video.ui.mobile.activity.LoginActivity;
import com.dorrator.video.ui.mobile.activity.MainActivity;
import com.dorrator.video.ui.mobile.activity.SplashActivity;
import com.dorrator.video.ui.tv.activity.TVLoginActivity;
import com.dorrator.video.ui.tv.activity.TVMainActivity;
import com.dorrator.video.ui.tv.activity.TVSplashActivity;
import com.dorrator.video.ui.widget.TVAccountCardView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Logging in from the start of each front end: a user of the API stand-in reaches the main screen,
 * a wrong password shows the error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest
{
  /**
   * The server instance from AppStartTest, shared by both tests and stopped once after the last of
   * them.
   */
  static ApiServer server;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // AppStartTest.startServer sets AppStartTest.server, and that instance is kept here so that
    // stopServer stops the same server.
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
    MobileScreensTest.pump(25);
  }

  /**
   * Returns the login activity and fills two one-element arrays as extra results: loginIntent[0]
   * gets the intent the splash started and splash[0] gets the splash itself, because
   * expectMainScreen needs both later.
   */
  static <T extends Activity> T start(Class<? extends Activity> splashType, Class<T> loginType, Intent[] loginIntent, Activity[] splash)
  {
    splash[0] = Robolectric.buildActivity(splashType).setup().get();
    // Moves the main looper's clock forward 5100 ms, which runs the tasks the splash posted for
    // that window; getNextStartedActivity then reads whatever activity had been started by that
    // point.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
    loginIntent[0] = shadowOf(splash[0]).getNextStartedActivity();
    // The login activity is built from the splash's own intent, so it receives that intent's
    // extras, and its result can later be matched to the same intent.
    return Robolectric.buildActivity(loginType, loginIntent[0]).setup().get();
  }

  static void type(Activity activity, int id, String text)
  {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  /**
   * A depth-first search that returns the first view of the given type that is shown, or null. A
   * hidden match is skipped but its children are still searched.
   */
  static <V extends View> V find(View view, Class<V> type)
  {
    if (type.isInstance(view) && view.isShown())
    {
      return type.cast(view);
    }
    if (view instanceof ViewGroup)
    {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
      {
        V found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
  }

  private static void expectLoginFailedDialog(Activity activity) throws InterruptedException
  {
    // The latest dialog must exist and be showing. Only then is its message checked.
    pumpUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    TextView message = dialog.findViewById(android.R.id.message);
    assertEquals(activity.getString(R.string.error_login_failed_message), message.getText().toString());
    // A failed login must not finish the activity, so the user stays on the login screen.
    assertFalse(activity.isFinishing());
  }

  private static void expectMainScreen(Activity splash, Activity login, Intent loginIntent, Class<? extends Activity> mainType) throws InterruptedException
  {
    // Robolectric does not pass results between activities built on their own, so the login result
    // is checked here and then handed to the splash by hand.
    pumpUntil(login::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    shadowOf(splash).receiveResult(loginIntent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
    Intent main = shadowOf(splash).getNextStartedActivity();
    assertNotNull(main);
    assertEquals(mainType.getName(), main.getComponent().getClassName());
    Activity shown = Robolectric.buildActivity(mainType, main).setup().get();
    // Runs the tasks the main activity posted during setup. A finish triggered there would then
    // show up in the isFinishing check.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(shown.isFinishing());
    assertEquals("svod@example.com", IVApplication.getInstance().getComponent().getUserManager().getCurrentUser().getEmail());
  }

  @Test
  public void mobileUserLogsInWithPasswordAndWrongPasswordShowsError() throws Exception
  {
    Intent[] loginIntent = new Intent[1];
    Activity[] splash = new Activity[1];
    LoginActivity login = start(SplashActivity.class, LoginActivity.class, loginIntent, splash);
    type(login, R.id.text_username, "svod@example.com");
    login.findViewById(R.id.btn_next).performClick();
    // The e-mail step comes first. The password field only has to become visible after btn_next is
    // clicked.
    pumpUntil(() -> login.findViewById(R.id.text_password).isShown());

    type(login, R.id.text_password, "wrong");
    login.findViewById(R.id.btn_login).performClick();
    expectLoginFailedDialog(login);
    ShadowDialog.getLatestDialog().dismiss();

    type(login, R.id.text_password, "svod-pass");
    login.findViewById(R.id.btn_login).performClick();
    expectMainScreen(splash[0], login, loginIntent[0], MainActivity.class);
  }

  /**
   * These qualifiers give Robolectric a 960×540 dp landscape television configuration, so the
   * resources for the TV layout are loaded.
   */
  @Test
  @Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
  public void tvUserLogsInWithPasswordAndWrongPasswordShowsError() throws Exception
  {
    Intent[] loginIntent = new Intent[1];
    Activity[] splash = new Activity[1];
    TVLoginActivity login = start(TVSplashActivity.class, TVLoginActivity.class, loginIntent, splash);
    type(login, R.id.text_username, "svod@example.com");
    login.findViewById(R.id.btn_username_next).performClick();
    // On TV a TVAccountCardView has to be shown and clicked after the username step, and only then
    // does the password field appear.
    pumpUntil(() -> find(login.getWindow().getDecorView(), TVAccountCardView.class) != null);
    find(login.getWindow().getDecorView(), TVAccountCardView.class).performClick();
    pumpUntil(() -> login.findViewById(R.id.text_password).isShown());

    type(login, R.id.text_password, "wrong");
    login.findViewById(R.id.btn_login).performClick();
    expectLoginFailedDialog(login);
    ShadowDialog.getLatestDialog().dismiss();

    type(login, R.id.text_password, "svod-pass");
    login.findViewById(R.id.btn_login).performClick();
    expectMainScreen(splash[0], login, loginIntent[0], TVMainActivity.class);
  }
}
