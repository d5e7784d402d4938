/*
 * Routes the user away from the splash screen. Once the view starts, a timer waits DELAY_MILLIS
 * and then, on the UI thread, opens the main screen for a signed-in user, or starts login and
 * waits for its result. Stopping the view before the delay ends cancels the pending routing. When
 * login returns, the main screen opens only for an OK result with a current user, and the splash
 * view finishes in every case.
 */
package com.dorrator.video.ui.mobile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.LoginActivity;
import com.dorrator.video.ui.mobile.activity.MainActivity;
import com.dorrator.video.ui.mobile.activity.SplashActivity;

import javax.inject.Inject;

public class SplashPresenter extends Presenter<SplashActivity> {

    /**
     * Each onStart waits the full delay again, because onStop has dropped the earlier post.
     */
    private static int DELAY_MILLIS = 5000;

    private UserManager userManager;
    private UserAccountManager userAccountManager;
    private SharedPreferencesManager sharedPreferencesManager;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the presenter.
     */
    private Handler handler = new Handler();

    @Inject
    public SplashPresenter(UserManager userManager,
                           UserAccountManager userAccountManager,
                           SharedPreferencesManager sharedPreferencesManager) {
        this.userManager = userManager;
        this.userAccountManager = userAccountManager;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public void onStart() {
        super.onStart();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread keeps the activity calls in updateTheme on the UI thread, whatever
                // looper the handler posts to.
                getView().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateTheme();
                    }
                });
            }
        }, DELAY_MILLIS);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Passing null removes every pending callback and message on this handler, including the
        // delayed routing.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * With no current user the splash screen stays open and waits for the login result under
     * request code 9999; with a user it opens the main screen and finishes straight away.
     */
    public void updateTheme() {
        if (userManager.getCurrentUser() == null) {
            Intent intent = new Intent(getView(), LoginActivity.class);
            getView().startActivityForResult(intent, 9999);
        } else {
            openMainActivity();
            getView().finish();
        }
    }

    /**
     * Only request 9999 can open the main screen, and only when login returned RESULT_OK and a
     * user is now current. Any other outcome still finishes the splash screen, so a cancelled
     * login closes it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9999) {
            if (resultCode == Activity.RESULT_OK) {
                if (userManager.getCurrentUser() != null) {
                    openMainActivity();
                }
            }
        }
        getView().finish();
    }

    private void openMainActivity() {
        Intent intent = new Intent(getView(), MainActivity.class);
        getView().startActivity(intent);
    }
}
