/*
 * Gates the TV main screen on a signed-in user. onStart restores the session, and with no current
 * user it opens the splash activity and finishes. Otherwise it shows progress, applies the stored
 * user's theme at once and then fetches fresh user details. Either fetch outcome ends with the
 * browse fragment refreshed and shown, and on success the theme is reapplied first.
 */
package com.dorrator.video.ui.tv.presenter;

import android.content.Intent;

import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVMainActivity;
import com.dorrator.video.ui.tv.activity.TVSplashActivity;

import javax.inject.Inject;

public class MainPresenter extends Presenter<TVMainActivity> {
    private IVDataRepository repository;

    private UserManager userManager;

    @Inject
    public MainPresenter(UserManager userManager, IVDataRepository repository) {
        this.userManager = userManager;
        this.repository = repository;
    }

    @Override
    public void onStart() {
        super.onStart();

        userManager.restoreSession();

        if (userManager.getCurrentUser() == null) {
            // No user, return to the splash screen
            Intent intent = new Intent(getView(), TVSplashActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a splash activity already in the back stack and
            // drops the activities above it, instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            getView().startActivity(intent);
            getView().finish();
        } else {
            showLoadingState();
            applyTheme();
            updateTheme();
        }
    }

    private void updateTheme() {
        repository.fetchUser(new IVDataRepository.UserDetailsCallback() {
            @Override
            public void onUserDetailsSuccess(UserDetailsResponse restResponse) {
                // The session is restored again before the theme is reapplied, so applyTheme reads
                // the user from userManager rather than from restResponse.
                userManager.restoreSession();
                onUserDetailsLoaded(restResponse);
            }

            // On error the browse content is shown with the cached theme already applied.
            @Override
            public void onUserDetailsError() {
                showMainScreen();
                showContentState();
            }
        });
    }

    private void onUserDetailsLoaded(UserDetailsResponse restResponse) {
        applyTheme();
        showMainScreen();
        showContentState();
    }

    private void showMainScreen() {
        getView().refreshBrowseFragment();
    }

    private void showLoadingState() {
        getView().setProgressBarVisible(true);
        getView().setBrowseFragmentVisible(false);
    }

    private void showContentState() {
        getView().setProgressBarVisible(false);
        getView().setBrowseFragmentVisible(true);
    }

    /**
     * Apply the current user's theme
     */
    private void applyTheme() {
        // Requires a current user that has a config; it is only reached after onStart has found a
        // current user.
        getView().applyTheme(userManager.getCurrentUser().getConfig().getTheme());
    }
}
