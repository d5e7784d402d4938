/*
 * Sets the three injected fields of a TVLoginActivity from their providers: the login presenter,
 * the analytics tracker and the named authority string. A null activity is rejected with a
 * NullPointerException before any field is touched.
 */
package com.dorrator.video.ui.tv.activity;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.video.ui.tv.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link TVLoginActivity}.
 */
public final class TVLoginActivity_MembersInjector implements MembersInjector<TVLoginActivity> {
    private final Provider<LoginPresenter> loginPresenterProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<String> authorityProvider;

    public TVLoginActivity_MembersInjector(
            Provider<LoginPresenter> loginPresenterProvider,
            Provider<Tracker> trackerProvider,
            Provider<String> authorityProvider) {
        // These null checks run only with Java assertions enabled.
        assert loginPresenterProvider != null;
        this.loginPresenterProvider = loginPresenterProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert authorityProvider != null;
        this.authorityProvider = authorityProvider;
    }

    public static MembersInjector<TVLoginActivity> create(
            Provider<LoginPresenter> loginPresenterProvider,
            Provider<Tracker> trackerProvider,
            Provider<String> authorityProvider) {
        return new TVLoginActivity_MembersInjector(
                loginPresenterProvider, trackerProvider, authorityProvider);
    }

    @Override
    public void injectMembers(TVLoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per injection, so injecting again may hand out new objects,
        // depending on each provider's scope.
        instance.loginPresenter = loginPresenterProvider.get();
        instance.tracker = trackerProvider.get();
        instance.authority = authorityProvider.get();
    }
}
