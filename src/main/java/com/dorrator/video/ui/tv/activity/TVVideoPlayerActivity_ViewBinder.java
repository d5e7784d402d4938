/*
 * Adapts the binding class to ButterKnife's ViewBinder interface: bind creates a new
 * TVVideoPlayerActivity_ViewBinding, which does every view lookup, and returns it as the Unbinder.
 */
package com.dorrator.video.ui.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * A view binder for
 * {@link TVVideoPlayerActivity}.
 */
public final class TVVideoPlayerActivity_ViewBinder
        implements ViewBinder<TVVideoPlayerActivity> {
    @Override
    public Unbinder bind(Finder finder, TVVideoPlayerActivity target, Object source) {
        return new TVVideoPlayerActivity_ViewBinding<>(target, finder, source);
    }
}
