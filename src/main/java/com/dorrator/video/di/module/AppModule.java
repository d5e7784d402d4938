/*
 * Supplies the app-wide objects built around the application instance: account and preference
 * access, the user-related managers, the event bus and the analytics tracker. Several bindings
 * chain: AccountManager and the two @Named strings build UserAccountManager, which with
 * SharedPreferencesManager and IVDataRepository builds UserManager. UserManager in turn feeds
 * FavoritesManager, RecentlyViewedManager and EventLogManager. IVDataRepository is not made here;
 * ApiServiceModule provides it.
 */
package com.dorrator.video.di.module;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.championship.video.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.utils.Validator;

import javax.inject.Named;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

public class AppModule {

  private final IVApplication application;

  /**
   * Holds the application passed in at construction; provideApplication hands back this same
   * reference.
   */
  public AppModule(IVApplication application) {
    this.application = application;
  }

  @Singleton
  IVApplication provideApplication() {
    return application;
  }

  @Singleton
  Validator provideValidator() {
    return new Validator();
  }

  @Singleton
  @Named("ACCOUNT_TYPE")
  String provideAccountType() {
    return "com.championship.video";
  }

  @Singleton
  @Named("AUTHORITY")
  String provideAccountAuthority() {
    return "com.championship.video";
  }

  @Singleton
  SharedPreferences provideSharedPreferences(IVApplication application) {
    // Uses the app's default preferences file, which is the store SharedPreferencesManager is
    // built on.
    return PreferenceManager.getDefaultSharedPreferences(application);
  }

  @Singleton
  SharedPreferencesManager provideSharedPreferencesManager(SharedPreferences sharedPreferences) {
    return new SharedPreferencesManager(sharedPreferences);
  }

  @Singleton
  AccountManager provideAccountManager(IVApplication application) {
    return AccountManager.get(application);
  }

  @Singleton
  UserAccountManager provideIVAccountManager(AccountManager accountManager,
                                             @Named("ACCOUNT_TYPE") String accountType,
                                             @Named("AUTHORITY") String authority) {

    return new UserAccountManager(accountManager, accountType, authority);
  }

  @Singleton
  UserManager provideUserManager(UserAccountManager userAccountManager,
                                 SharedPreferencesManager sharedPreferencesManager,
                                 IVDataRepository dataRepository) {
    return new UserManager(userAccountManager, sharedPreferencesManager, dataRepository);
  }

  @Singleton
  FavoritesManager provideFavoritesManager(UserManager userManager) {
    return new FavoritesManager(userManager);
  }

  @Singleton
  RecentlyViewedManager provideRecentlyViewedManager(UserManager userManager) {
    return new RecentlyViewedManager(userManager);
  }

  @Singleton
  EventBus provideEventBus() {
    // Returns the library's process-wide default bus rather than a new one.
    return EventBus.getDefault();
  }

  @Singleton
  OfflineManager provideOfflineManager(IVApplication application) {
    return new OfflineManager(application);
  }

  @Singleton
  EventLogManager provideEventLogManager(UserManager userManager, SharedPreferencesManager sharedPreferencesManager, IVDataRepository dataRepository) {
    return new EventLogManager(userManager, sharedPreferencesManager, dataRepository);
  }

  @Singleton
  Tracker provideTracker(IVApplication application) {
    // The tracker is configured from the global_tracker XML resource, and each call creates a new
    // tracker from the shared GoogleAnalytics instance.
    GoogleAnalytics analytics = GoogleAnalytics.getInstance((Context) application);
    return analytics.newTracker(R.xml.global_tracker);
  }
}
