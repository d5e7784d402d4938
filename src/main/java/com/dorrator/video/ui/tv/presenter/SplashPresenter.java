/*
 * Runs the TV splash screen. Each onStart schedules updateTheme on the UI thread after a 5 second
 * delay, and onStop cancels it, so a screen hidden before the delay ends never navigates.
 * updateTheme restores any saved session and opens the main screen if a user is signed in;
 * otherwise it opens the login screen for a result. onLoginResult then opens the main screen if
 * login succeeded, and closes the splash either way.
 */
package com.dorrator.video.ui.tv.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVLoginActivity;
import com.dorrator.video.ui.tv.activity.TVMainActivity;
import com.dorrator.video.ui.tv.activity.TVSplashActivity;

import javax.inject.Inject;

public class SplashPresenter extends Presenter<TVSplashActivity> {

    /**
     * The delay before navigation, in milliseconds.
     */
    private static int splashDelayMs = 5000;

    @SuppressWarnings("FieldCanBeLocal")
    private UserManager userManager;
    private UserAccountManager userAccountManager;
    private SharedPreferencesManager sharedPreferencesManager;
    /**
     * Created along with the presenter, so it posts to the looper of the thread that constructs
     * it.
     */
    private Handler handler = new Handler();

    @Inject
    public SplashPresenter(UserManager userManager, UserAccountManager userAccountManager, SharedPreferencesManager sharedPreferencesManager) {
        this.userManager = userManager;
        this.userAccountManager = userAccountManager;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Scheduled on every onStart, so returning to the screen restarts the full delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // wait for the duration of the splash screen
                if (getView() != null) {
                    // the view may already be gone when the delayed task runs
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateTheme();
                        }
                    });
                }
            }
        }, splashDelayMs);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null); // cancel any pending splash delay
    }

    // restores the session and opens either the login or the main screen
    public void updateTheme() {
        // The user check below depends on the session this restores.
        userManager.restoreSession();
        if (userManager.getCurrentUser() == null) {
            Intent loginIntent = new Intent(getView(), TVLoginActivity.class);
            // Request code 9999 is what onLoginResult matches; the splash stays open until that
            // result arrives.
            getView().startActivityForResult(loginIntent, 9999);
        } else {
            startMainActivity();
            // Finishing removes the splash from the back stack once the main screen is started.
            getView().finish();
        }
    }

    public void onLoginResult(int requestCode, int resultCode, Intent data) {
        // A cancelled login, a different request code, or an OK result with no current user all
        // skip the main screen.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            if (userManager.getCurrentUser() != null) {
                startMainActivity();
            }
        }
        // Runs for every result, so the splash closes even when login did not succeed.
        getView().finish();
    }

    private void startMainActivity() {
        Intent mainIntent = new Intent(getView(), TVMainActivity.class);
        getView().startActivity(mainIntent);
    }
}
