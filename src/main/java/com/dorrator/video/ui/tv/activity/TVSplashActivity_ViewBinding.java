/*
 * Looks up the background video view in source and stores it in the activity's field. unbind
 * clears that field and may be called only once.
 */
package com.dorrator.video.ui.tv.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.dorrator.video.ui.widget.BackgroundVideoView;

public class TVSplashActivity_ViewBinding<T extends TVSplashActivity> implements Unbinder {
  protected T target;

  public TVSplashActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if no view has this id or it is not a BackgroundVideoView; the
    // quoted text names the field in that error.
    target.mBackgroundVideoView = finder.findRequiredViewAsType(source, R.id.background_video_view, "field 'mBackgroundVideoView'", BackgroundVideoView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the IllegalStateException above.
    this.target = null;

    target.mBackgroundVideoView = null;
  }
}
