/*
 * Fills the icon and label fields of a TVScaleLabelImageButton from source by id and type, failing
 * during construction if either view is missing or of another class. unbind nulls both fields; a
 * second call throws IllegalStateException.
 */
package com.dorrator.video.ui.widget;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.zendesk.sdk.R;

public class TVScaleLabelImageButton_ViewBinding<T extends TVScaleLabelImageButton> implements Unbinder {
  protected T target;

  public TVScaleLabelImageButton_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The icon id comes from the R class imported above, while the label id uses a fully qualified
    // R. Each must match an id in the inflated layout.
    target.mIconButton = finder.findRequiredViewAsType(source, R.id.icon, "field 'mIconButton'", ImageButton.class);
    target.mLabelText = finder.findRequiredViewAsType(source, com.championship.video.R.id.label, "field 'mLabelText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconButton = null;
    target.mLabelText = null;
  }
}
