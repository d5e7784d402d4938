/*
 * Fills the presenter field of a CategorizableListActivity from a presenter provider, following
 * Dagger's MembersInjector contract.
 */
package com.dorrator.video.ui.mobile.activity;

import com.dorrator.video.ui.mobile.presenter.CategorizableListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorizableListActivity_MembersInjector
  implements MembersInjector<CategorizableListActivity>
{
  private final Provider<CategorizableListPresenter> presenterProvider;

  public CategorizableListActivity_MembersInjector(Provider<CategorizableListPresenter> presenterProvider)
  {
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategorizableListActivity> create(Provider<CategorizableListPresenter> presenterProvider)
  {
    return new CategorizableListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategorizableListActivity instance)
  {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    // Each injection asks the provider again, so whether activities share one presenter depends on
    // how the provider is scoped.
    instance.presenter = this.presenterProvider.get();
  }
}
