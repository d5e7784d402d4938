// Stand-in for the Google Cast framework (play-services-cast-framework); not the real library.
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The mini playback controller; with nothing being cast its view stays empty.
 */
public class MiniControllerFragment extends Fragment
{
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return new FrameLayout(inflater.getContext());
  }
}
