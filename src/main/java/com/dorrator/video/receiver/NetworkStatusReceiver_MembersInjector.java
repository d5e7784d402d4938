/*
 * Dagger members injector that sets NetworkStatusReceiver's EventBus field from a stored provider,
 * queried anew on every injectMembers call.
 */
package com.dorrator.video.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NetworkStatusReceiver_MembersInjector implements MembersInjector<NetworkStatusReceiver> {
  private final Provider<EventBus> eventBusProvider;

  public NetworkStatusReceiver_MembersInjector(Provider<EventBus> eventBusProvider) {
    // Checked only when assertions are enabled.
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NetworkStatusReceiver> create(Provider<EventBus> eventBusProvider) {
      return new NetworkStatusReceiver_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(NetworkStatusReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A null instance is rejected above, so this assignment always targets a real receiver.
    instance.eventBus = eventBusProvider.get();
  }
}
