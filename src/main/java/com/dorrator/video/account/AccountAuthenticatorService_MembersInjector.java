/*
 * Sets the service's authenticator field from a provider kept since construction. The static
 * create only forwards to the constructor, and injectMembers asks the provider once on every call,
 * so whether services share one authenticator depends on that provider.
 */
package com.dorrator.video.account;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AccountAuthenticatorService's @Inject fields, one provider per field.
 */
public final class AccountAuthenticatorService_MembersInjector implements MembersInjector<AccountAuthenticatorService> {
  private final Provider<AccountAuthenticator> authenticatorProvider;

  public AccountAuthenticatorService_MembersInjector(
      Provider<AccountAuthenticator> authenticatorProvider) {
    assert authenticatorProvider != null;
    this.authenticatorProvider = authenticatorProvider;
  }

  public static MembersInjector<AccountAuthenticatorService> create(
      Provider<AccountAuthenticator> authenticatorProvider) {
    return new AccountAuthenticatorService_MembersInjector(authenticatorProvider);
  }

  @Override
  public void injectMembers(AccountAuthenticatorService instance) {
    // A null service is rejected before the provider is asked, so nothing is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.authenticator = authenticatorProvider.get();
  }
}
