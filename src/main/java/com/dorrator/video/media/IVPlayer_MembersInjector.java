/*
 * Sets IVPlayer's eventLogManager field from a provider kept since construction. The static create
 * only forwards to the constructor, and injectMembers asks the provider once on every call.
 */
package com.dorrator.video.media;

import com.dorrator.video.managers.EventLogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills IVPlayer's @Inject fields, one provider per field.
 */
public final class IVPlayer_MembersInjector implements MembersInjector<IVPlayer> {
  private final Provider<EventLogManager> eventLogManagerProvider;

  public IVPlayer_MembersInjector(
      Provider<EventLogManager> eventLogManagerProvider) {
    assert eventLogManagerProvider != null;
    this.eventLogManagerProvider = eventLogManagerProvider;
  }

  public static MembersInjector<IVPlayer> create(
      Provider<EventLogManager> eventLogManagerProvider) {
    return new IVPlayer_MembersInjector(eventLogManagerProvider);
  }

  @Override
  public void injectMembers(IVPlayer instance) {
    // A null player is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventLogManager = eventLogManagerProvider.get();
  }
}
