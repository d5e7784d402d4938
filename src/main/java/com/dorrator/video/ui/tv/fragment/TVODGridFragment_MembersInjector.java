/*
 * Fills TVODGridFragment's four injected fields from the providers it was created with. The
 * constructor stores each provider once. Each injectMembers call asks every provider for a value,
 * so the fragment gets whatever instance the provider hands out at that moment. The asserts run
 * only when the JVM has assertions enabled.
 */
package com.dorrator.video.ui.tv.fragment;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.managers.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TVODGridFragment_MembersInjector implements MembersInjector<TVODGridFragment> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<IVDataRepository> dataRepositoryProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Tracker> trackerProvider;

  public TVODGridFragment_MembersInjector(Provider<UserManager> userManagerProvider, Provider<IVDataRepository> dataRepositoryProvider, Provider<EventBus> eventBusProvider, Provider<Tracker> trackerProvider) {  
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert dataRepositoryProvider != null;
    this.dataRepositoryProvider = dataRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the four providers.
   */
  public static MembersInjector<TVODGridFragment> create(Provider<UserManager> userManagerProvider, Provider<IVDataRepository> dataRepositoryProvider, Provider<EventBus> eventBusProvider, Provider<Tracker> trackerProvider) {  
      return new TVODGridFragment_MembersInjector(userManagerProvider, dataRepositoryProvider, eventBusProvider, trackerProvider);
  }

  @Override
  public void injectMembers(TVODGridFragment instance) {  
    // Rejects a null instance with a NullPointerException before touching any field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userManager = userManagerProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.tracker = trackerProvider.get();
  }
}
