/*
 * Gives ButterKnife a factory for AccountRowsFragment; each bind call creates an
 * AccountRowsFragment_ViewBinding, which does the view lookup.
 */
package com.dorrator.video.ui.tv.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountRowsFragment_ViewBinder implements ViewBinder<AccountRowsFragment> {
  @Override
  public Unbinder bind(Finder finder, AccountRowsFragment target, Object source) {
    return new AccountRowsFragment_ViewBinding<>(target, finder, source);
  }
}
