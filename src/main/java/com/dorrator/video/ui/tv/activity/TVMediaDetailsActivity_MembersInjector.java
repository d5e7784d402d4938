/*
 * Dagger injector for TVMediaDetailsActivity. It holds one provider per @Inject field: presenter,
 * user manager, event log manager and analytics tracker. Each injectMembers call copies one get()
 * result from every provider into the activity. The static create method builds the injector from
 * the component's providers.
 */
package com.dorrator.video.ui.tv.activity;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.presenter.MediaDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVMediaDetailsActivity_MembersInjector
    implements MembersInjector<TVMediaDetailsActivity> {
  private final Provider<MediaDetailsPresenter> mediaDetailsPresenterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventLogManager> eventLogManagerProvider;

  private final Provider<Tracker> trackerProvider;

  public TVMediaDetailsActivity_MembersInjector(
      Provider<MediaDetailsPresenter> mediaDetailsPresenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<Tracker> trackerProvider) {
    // These null checks run only when Java assertions are enabled; without them, a null provider
    // fails later, at injectMembers.
    assert mediaDetailsPresenterProvider != null;
    this.mediaDetailsPresenterProvider = mediaDetailsPresenterProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<TVMediaDetailsActivity> create(
      Provider<MediaDetailsPresenter> mediaDetailsPresenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventLogManager> eventLogManagerProvider,
      Provider<Tracker> trackerProvider) {
    return new TVMediaDetailsActivity_MembersInjector(
        mediaDetailsPresenterProvider, userManagerProvider, eventLogManagerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(TVMediaDetailsActivity instance) {
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the provider's current result, which may be shared or new depending on how
    // the provider is scoped.
    instance.mediaDetailsPresenter = mediaDetailsPresenterProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.eventLogManager = eventLogManagerProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
