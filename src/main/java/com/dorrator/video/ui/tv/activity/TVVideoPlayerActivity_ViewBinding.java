/*
 * Looks up the player screen's views in a source through a ButterKnife Finder, stores them in the
 * activity's fields and routes play/pause clicks to the activity. The constructor does all the
 * binding at once. unbind later nulls every field the constructor set and detaches the click
 * listener, and it may run only once per binding. The target reference doubles as the "still
 * bound" flag for both methods.
 */
package com.dorrator.video.ui.tv.activity;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.championship.video.R;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.dorrator.video.ui.widget.TVScaleImageButton;

/**
 * A view binding for
 * {@link TVVideoPlayerActivity}.
 *
 * @param <T> The view binding type.
 */
public class TVVideoPlayerActivity_ViewBinding<T extends TVVideoPlayerActivity>
        implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to reject a second call.
     */
    protected T target;

    /**
     * Kept apart from the target's own field, so unbind can still remove the click listener after
     * it has cleared mPlayPauseButton.
     */
    private View playPauseButtonView;

    public TVVideoPlayerActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view is not of the given class;
        // the quoted text names the field in that error message.
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'",
                                       ProgressBar.class);

        target.mContentContainer = finder.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'",
                                            ViewGroup.class);
        target.mVideoFrame = finder.findRequiredViewAsType(source, R.id.video_frame,
                                      "field 'mVideoFrame'", AspectRatioFrameLayout.class);
        target.mSurfaceView = finder.findRequiredViewAsType(source, R.id.video_surface,
                                       "field 'mSurfaceView'", SurfaceView.class);
        target.mControlsContainer = finder.findRequiredViewAsType(source, R.id.controls_container,
                                             "field 'mControlsContainer'", ViewGroup.class);
        target.mControlsLayout = finder.findRequiredViewAsType(source, R.id.controls_layout, "field 'mControlsLayout'",
                                          ViewGroup.class);
        target.mMediaTitle = finder.findRequiredViewAsType(source, R.id.media_title, "field 'mMediaTitle'",
                                      TextView.class);
        View view;
        // Found as a plain View first because the same view is both a field and a click source;
        // the description names both uses, so an error for a missing id mentions each of them.
        view = finder.findRequiredView(source, R.id.control_play_pause_button, "field 'mPlayPauseButton' and method 'onPlayPauseClicked'");
        target.mPlayPauseButton = finder.castView(view, R.id.control_play_pause_button,
                                           "field 'mPlayPauseButton'", TVScaleImageButton.class);
        playPauseButtonView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // it calls onPlayPauseClicked.
        playPauseButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayPauseClicked(clickedView);
            }
        });
        target.mSeekBar = finder.findRequiredViewAsType(source, R.id.control_seek_bar, "field 'mSeekBar'",
                                   SeekBar.class);
        target.mPostionText = finder.findRequiredViewAsType(source, R.id.control_media_position_text,
                                       "field 'mPostionText'", TextView.class);
        target.mDurationText = finder.findRequiredViewAsType(source, R.id.control_media_duration_text,
                                        "field 'mDurationText'", TextView.class);
        target.mNextUpContainer = finder.findRequiredViewAsType(source, R.id.next_up_container,
                                           "field 'mNextUpContainer'", ViewGroup.class);
        target.mAudioImageBackground = finder.findRequiredViewAsType(source, R.id.audio_image_background,
                                                "field 'mAudioImageBackground'", ImageView.class);
    }

    @Override public void unbind() {
        // Copies the target to a local so the field can be cleared first; a second call then finds
        // null and throws IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mContentContainer = null;
        target.mVideoFrame = null;
        target.mSurfaceView = null;
        target.mControlsContainer = null;
        target.mControlsLayout = null;
        target.mMediaTitle = null;
        target.mPlayPauseButton = null;
        target.mSeekBar = null;
        target.mPostionText = null;
        target.mDurationText = null;
        target.mNextUpContainer = null;
        target.mAudioImageBackground = null;

        // Removing the listener drops its link back to the activity, so a view that is still
        // referenced no longer reaches the target through it.
        playPauseButtonView.setOnClickListener(null);
        playPauseButtonView = null;
    }
}
