/*
 * Drives an IVPlayer through an overlay of play/pause, fullscreen, optional next/prev buttons, a
 * 0–1000 progress slider and time labels, hiding itself after a timeout. A Handler with a weak
 * reference to the view runs two messages: 1 hides the controls and 2 refreshes progress. Message
 * 2 reposts itself about once per second while the controls are shown, playback is running and the
 * user isn't dragging. In cast mode a UIMediaController takes over the play/pause button, slider
 * and time labels, the controls stay shown, and leaving cast mode rebinds the local listeners.
 * Touches, media keys and button clicks all restart the hide timeout through show.
 */
package com.dorrator.video.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.championship.video.R;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.dorrator.data.model.Theme;
import com.dorrator.video.media.IVPlayer;
import com.dorrator.video.utils.ThemeUtils;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

/**
 * Media controls for an IVPlayer: play/pause, fullscreen, next/prev buttons and a progress
 * slider. The controls can also be bound to a Cast UIMediaController while casting.
 */
public class VideoControllerView extends FrameLayout {

    // The player
    private IVPlayer player;

    // Widgets
    private View controllerView;
    private ProgressBar progressBar;
    private TextView durationText;
    private TextView currentTimeText;
    private ProgressBar bufferProgress;
    private ImageView pauseButton;
    private ImageView fullscreenButton;
    private ImageView nextButton;
    private ImageView prevButton;

    /**
     * Shared by formatTime, which resets the builder before each use so the formatter returns only
     * the new text.
     */
    StringBuilder timeBuilder;
    Formatter timeFormatter;

    // UI state
    private boolean showing;
    /**
     * True between the start and end of a slider drag. It stops updateProgress from overwriting
     * the thumb and stops message 2 from rescheduling.
     */
    private boolean dragging;
    /**
     * Set once setNextPrevListeners has been called, so a later bindViews, such as on leaving cast
     * mode, no longer hides the next and prev buttons.
     */
    private boolean customNavListeners;
    private boolean fullscreen = false;
    /**
     * When true, every timed show becomes show(0), so the controls stay up, and taps no longer
     * toggle them.
     */
    private boolean castMode = false;

    // Callbacks
    private OnClickListener nextListener;
    private OnClickListener prevListener;

    // Interface for fullscreen button callback
    public interface FullScreenClickListener {
        void onFullScreenClick();
    }
    private FullScreenClickListener fullScreenListener;

    // Handler for updating progress
    private Handler handler = new MessageHandler(this);
    /**
     * Static with a weak reference so that queued delayed messages don't keep the view reachable;
     * the handler drops messages once the view is gone or has no player.
     */
    private static class MessageHandler extends Handler {

        // Weak reference for controller view
        private final WeakReference<VideoControllerView> owner;

        MessageHandler(VideoControllerView view) {
            owner = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoControllerView view = owner.get();
            if (view == null || view.player == null) {
                return;
            }

            int pos;
            switch (msg.what) {
                case 1:
                    view.hide();
                    break;
                case 2:
                    pos = view.updateProgress();
                    if (!view.dragging && view.showing && view.player.getPlayerControl().isPlaying()) {
                        msg = obtainMessage(2);
                        // Aligns the next refresh to the next whole second of playback. For
                        // example, at position 12,350 ms the next update comes 650 ms later.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }

    // Listener for pause pressed
    private OnClickListener pauseClickListener = new OnClickListener() {
        public void onClick(View v) {
            // Each click restarts the hide timer to 3 s, or keeps the controls pinned in cast
            // mode.
            togglePlayback();

            // Refresh timeout
            if (!castMode) {
                show(3000);
            } else {
                show(0);
            }
        }
    };

    // Listener for fullscreen pressed
    private OnClickListener fullscreenClickListener = new OnClickListener() {
        public void onClick(View v) {
            toggleFullscreen();

            // Refresh timeout
            if (!castMode) {
                show(3000);
            } else {
                show(0);
            }
        }
    };

    // Listener for progress bar
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // An hour-long timeout effectively keeps the controls up for the whole drag;
            // onStopTrackingTouch resets it.
            show(3600000);

            dragging = true;

            if(player != null) {
                player.onSeekTrackingChanged();
            }

            // By removing these pending progress messages we make sure
            // that a) we won't update the progress while the user adjusts
            // the seekbar and b) once the user is done dragging the thumb
            // we will post one of these messages to the queue again and
            // this ensures that there will be exactly one message queued up.
            handler.removeMessages(2);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (player != null && fromuser) {

                // Seek to the appropriate location
                long duration = player.getDuration();
                // The slider runs 0–1000, set in bindViews. For example, progress 250 on a 600,000
                // ms video seeks to 150,000 ms, shown as 02:30.
                long newposition = duration * progress / 1000L;
                player.seekTo((int) newposition, true);

                // Update the time view
                if (currentTimeText != null) {
                    currentTimeText.setText(formatTime((int) newposition));
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Cleared first so that the updateProgress call just after it is not skipped by its
            // dragging check.
            dragging = false;
            updateProgress();
            updatePlayPauseIcon();

            // Refresh timeout
            if (!castMode) {
                show(3000);
            } else {
                show(0);
            }

            if(player != null) {
                player.onSeekTrackingChanged();
            }

            // Ensure that progress is properly updated in the future.
            handler.sendEmptyMessage(2);
        }
    };

    public VideoControllerView(Context context) {
        this(context, null);
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoControllerView(Context originalContext, AttributeSet attrs, int defStyle) {
        super(originalContext, attrs, defStyle);

        inflateControls();

        // Starts hidden; nothing is shown until show or showDefault is called.
        hide();
    }

    /***************************
     * Public Methods
     ***************************/

    public void setPlayer(IVPlayer player) {
        // Icons are refreshed here because the update methods do nothing until a player is set.
        this.player = player;
        updatePlayPauseIcon();
        updateFullscreenIcon(fullscreen);
        updateNextPrevIcons();
    }

    /**
     * Ignored in cast mode, where the controls stay visible.
     */
    public void toggleControls() {
        if (!castMode) {
            if (showing) {
                hide();
            } else {
                showDefault();
            }
        }
    }

    public void showDefault() {
        if (castMode) {
            show(0);
        } else {
            show(3000);
        }
    }

    /**
     * Show the controller on screen. It goes away automatically after
     * the given timeout in milliseconds; a timeout of 0 keeps it shown.
     */
    public void show(int timeout) {
        // The progress refresh, focus and pause-enabled checks run only on the transition from
        // hidden to shown; icons and visibility are refreshed on every call.
        if (!showing) {
            updateProgress();
            if (pauseButton != null) {
                pauseButton.requestFocus();
            }
            updatePauseEnabled();

            showing = true;
        }

        updatePlayPauseIcon();
        updateFullscreenIcon(fullscreen);
        updateNextPrevIcons();

        setVisibility(VISIBLE);

        // Starts the self-repeating progress updates handled by MessageHandler.
        handler.sendEmptyMessage(2);
        Message msg = handler.obtainMessage(1);
        // With a timeout of 0 no hide message is scheduled here; otherwise any pending hide is
        // replaced, so repeated calls push the hide later.
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    /**
     * Remove the controller from the screen.
     */
    public void hide() {
        // Removing both messages stops the progress loop as well as any pending hide.
        setVisibility(GONE);

        handler.removeMessages(1);
        handler.removeMessages(2);
        showing = false;
    }

    public void updatePlayPauseIcon() {
        if (controllerView != null && pauseButton != null && player != null) {
            VectorDrawableCompat vectorDrawable;
            if (player.getPlayerControl().isPlaying()) {
                vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_pause, null);
            } else {
                vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_play, null);
            }
            // The drawable is mutated before tinting so the tint stays on this instance instead of
            // going to its shared state.
            vectorDrawable.mutate();
            ThemeUtils.tintDrawable(vectorDrawable, Color.WHITE);
            pauseButton.setImageDrawable(vectorDrawable);
        }
    }

    public void updateFullscreenIcon(boolean fullscreen) {
        if (controllerView != null && fullscreenButton != null && player != null) {
            // The stored flag changes only when the button exists and a player is set; otherwise
            // the call has no effect.
            this.fullscreen = fullscreen;
            VectorDrawableCompat vectorDrawable;
            if (fullscreen) {
                vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_media_fullscreen_shrink, null);
            } else {
                vectorDrawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_media_fullscreen_stretch, null);
            }
            vectorDrawable.mutate();
            ThemeUtils.tintDrawable(vectorDrawable, Color.WHITE);
            fullscreenButton.setImageDrawable(vectorDrawable);
        }
    }

    public void updateNextPrevIcons() {
        if (controllerView != null && nextButton != null && prevButton != null) {
            VectorDrawableCompat next = VectorDrawableCompat.create(getResources(), R.drawable.ic_skip_forward, null);
            VectorDrawableCompat prev = VectorDrawableCompat.create(getResources(), R.drawable.ic_skip_back, null);
            ThemeUtils.tintDrawable(next, Color.WHITE);
            ThemeUtils.tintDrawable(prev, Color.WHITE);
            nextButton.setImageDrawable(next);
            prevButton.setImageDrawable(prev);
        }
    }

    /**
     * When not casting, every ACTION_UP toggles the controls and the event is consumed; other
     * actions, and every event in cast mode, go to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Allow user tap controls to be toggled
        if (!castMode && event.getAction() == MotionEvent.ACTION_UP) {
            toggleControls();
        } else {
            return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (player != null) {
            int keyCode = event.getKeyCode();
            // Acting only on the first ACTION_DOWN makes each press toggle once, ignoring key
            // repeats and the matching ACTION_UP, while both are still consumed below.
            final boolean uniqueDown = event.getRepeatCount() == 0
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    || keyCode == KeyEvent.KEYCODE_SPACE) {
                if (uniqueDown) {
                    togglePlayback();
                    if (!castMode) {
                        show(3000);
                    } else {
                        show(0);
                    }
                    if (pauseButton != null) {
                        pauseButton.requestFocus();
                    }
                }
                // Consumed even when not acted on, so repeats and key-ups of these keys don't
                // reach other views.
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (uniqueDown && !player.getPlayerControl().isPlaying()) {
                    player.play();
                    updatePlayPauseIcon();
                    if (!castMode) {
                        show(3000);
                    } else {
                        show(0);
                    }
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (uniqueDown && player.getPlayerControl().isPlaying()) {
                    player.pause();
                    updatePlayPauseIcon();
                    if (!castMode) {
                        show(3000);
                    } else {
                        show(0);
                    }
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
                // Don't show the controls for volume adjustment
                return super.dispatchKeyEvent(event);
            } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                if (uniqueDown) {
                    hide();
                }
                return true;
            }

            // Reset the hide
            if (!castMode) {
                show(3000);
            } else {
                show(0);
            }
            // Any other key restarts the hide timeout before being passed on.
            return super.dispatchKeyEvent(event);
        }

        // With no player set, every key event is consumed and nothing else happens.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (pauseButton != null) {
            pauseButton.setEnabled(enabled);
        }
        if (nextButton != null) {
            // Next and prev stay disabled whenever no listener is set for them, even when the
            // controller is enabled.
            nextButton.setEnabled(enabled && nextListener != null);
        }
        if (prevButton != null) {
            prevButton.setEnabled(enabled && prevListener != null);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        updatePauseEnabled();
        super.setEnabled(enabled);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(VideoControllerView.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(VideoControllerView.class.getName());
    }

    public void setNextPrevListeners(OnClickListener next, OnClickListener prev) {
        nextListener = next;
        prevListener = prev;
        // Null listeners make a button INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        customNavListeners = true;

        if (controllerView != null) {
            wireNextPrevButtons();
            if (nextButton != null && next != null) {
                nextButton.setVisibility(VISIBLE);
            } else {
                nextButton.setVisibility(INVISIBLE);
            }
            if (prevButton != null && prev != null) {
                prevButton.setVisibility(VISIBLE);
            } else {
                prevButton.setVisibility(INVISIBLE);
            }
        }
    }

    public void setBuffering(boolean buffering) {
        if (buffering) {
            if (bufferProgress != null) {
                bufferProgress.setVisibility(VISIBLE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(GONE);
            }
        } else {
            if (bufferProgress != null) {
                bufferProgress.setVisibility(GONE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(VISIBLE);
            }
        }
    }

    public void setFullscreenClickListener(FullScreenClickListener listener) {
        this.fullScreenListener = listener;
    }

    public void setCastMode(boolean castMode, UIMediaController mediaController) {
        this.castMode = castMode;
        applyCastMode(mediaController);
    }

    /**
     * Returns the slider value on its 0–1000 scale, not milliseconds, or 0 when the progress view
     * is not a SeekBar.
     */
    public int getPositionFromProgressBar() {
        return progressBar instanceof SeekBar ?
                ((SeekBar) progressBar).getProgress() : 0;
    }

    public void setTheme(Theme theme) {

        // Theme loading spinner
        Drawable d = bufferProgress.getIndeterminateDrawable();
        // Tints the buffering spinner's indeterminate drawable white through an SRC_IN color
        // filter.
        d.setColorFilter(getContext()
                        .getResources()
                        .getColor(android.R.color.white),
                PorterDuff.Mode.SRC_IN);
    }

    /***************************
     * Private Methods
     ***************************/

    protected View inflateControls() {

        // Inflate the controls and bind the views
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout and returns this view itself, so
        // controllerView is the controller.
        controllerView = inflater.inflate(R.layout.view_media_controller, this);
        bindViews(controllerView);

        return controllerView;
    }

    @SuppressLint("WrongViewCast")
    private void bindViews(View controller) {
        pauseButton = (ImageView) controller.findViewById(R.id.pause);
        if (pauseButton != null) {
            pauseButton.requestFocus();
            pauseButton.setOnClickListener(pauseClickListener);
        }

        fullscreenButton =
                (ImageView) controller.findViewById(R.id.fullscreen);
        if (fullscreenButton != null) {
            fullscreenButton.requestFocus();
            fullscreenButton.setOnClickListener(fullscreenClickListener);
        }

        nextButton = (ImageView) controller.findViewById(R.id.next);
        // Next and prev start GONE unless custom listeners were already given.
        if (nextButton != null && !customNavListeners) {
            nextButton.setVisibility(View.GONE);
        }

        prevButton = (ImageView) controller.findViewById(R.id.prev);
        if (prevButton != null && !customNavListeners) {
            prevButton.setVisibility(View.GONE);
        }

        progressBar = (ProgressBar) controller.findViewById(R.id.mediacontroller_progress);
        if (progressBar != null) {
            if (progressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) progressBar;
                seeker.setOnSeekBarChangeListener(seekBarListener);
            }
            // Fixes the slider scale to 0–1000, which the seek and progress math relies on.
            progressBar.setMax(1000);
        }

        bufferProgress = (ProgressBar) controller.findViewById(R.id.buffer);
        if (bufferProgress != null) {
            bufferProgress.setVisibility(GONE);
        }

        durationText = (TextView) controller.findViewById(com.zendesk.sdk.R.id.time);
        currentTimeText = (TextView) controller.findViewById(R.id.time_current);

        // Init time formatter
        timeBuilder = new StringBuilder();
        // Uses the default locale for the digits in the time labels.
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

        wireNextPrevButtons();
    }

    private void updatePauseEnabled() {
        if (player != null) {
            try {
                // Only ever disables the button; nothing here enables it again. If the control's
                // class lacks canPause at run time, the error is swallowed and the button is left
                // as it is.
                if (pauseButton != null && !player.getPlayerControl().canPause()) {
                    pauseButton.setEnabled(false);
                }
            } catch (IncompatibleClassChangeError ignored) {}
        }
    }

    /**
     * Null listeners leave the buttons unclickable and disabled.
     */
    private void wireNextPrevButtons() {
        nextButton.setOnClickListener(nextListener);
        nextButton.setEnabled(nextListener != null);
        prevButton.setOnClickListener(prevListener);
        prevButton.setEnabled(prevListener != null);
    }

    private void applyCastMode(UIMediaController mediaController) {
        // Entering cast mode pins the controls, hides fullscreen and gives playback UI to the Cast
        // controller; leaving rebinds the local listeners, including the seek listener that
        // bindSeekBar removed.
        if (castMode) {
            show(0);
            fullscreenButton.setVisibility(View.GONE);
            bindCastController(mediaController);
        } else {
            fullscreenButton.setVisibility(View.VISIBLE);
            bindViews(controllerView);
        }
    }

    private void bindCastController(UIMediaController mediaController) {
        if (mediaController != null) {
            bindPlayPauseButton(mediaController);
            bindSeekBar(mediaController);
            bindTimeViews(mediaController);
        }
    }

    private void bindPlayPauseButton(UIMediaController mediaController) {
        if (mediaController != null) {

            // The local names are the reverse of their icons: ic_play goes into the play slot of
            // the Cast toggle and ic_pause into the pause slot, with bufferProgress as its loading
            // view.
            VectorDrawableCompat playDrawable =
                    VectorDrawableCompat.create(getResources(), R.drawable.ic_pause, null);
            ThemeUtils.tintDrawable(playDrawable, Color.WHITE);
            VectorDrawableCompat pauseDrawable =
                    VectorDrawableCompat.create(getResources(), R.drawable.ic_play, null);
            ThemeUtils.tintDrawable(pauseDrawable, Color.WHITE);

            mediaController.bindImageViewToPlayPauseToggle(pauseButton, pauseDrawable, playDrawable, null, bufferProgress, true);
        }
    }

    private void bindSeekBar(UIMediaController mediaController) {
        if (mediaController != null && progressBar instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) progressBar;
            // The local seek listener is cleared first so only the Cast controller reacts to
            // slider changes.
            seekBar.setOnSeekBarChangeListener(null);
            mediaController.bindSeekBar(seekBar);
        }
    }

    private void bindTimeViews(UIMediaController mediaController) {
        if (mediaController != null) {
            // The Cast controller updates these labels from the remote stream, replacing
            // updateProgress's local values.
            mediaController.bindTextViewToStreamDuration(durationText);
            mediaController.bindTextViewToStreamPosition(currentTimeText, true);
        }
    }

    private String formatTime(int timeMs) {
        // For example, 3,725,000 ms gives 3725 s, which formats as 1:02:05, while 65,000 ms
        // formats as 01:05 with no hours part.
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        timeBuilder.setLength(0);
        return hours > 0
                ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : timeFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    private int updateProgress() {
        if (player == null || dragging) {
            return 0;
        }

        // Returns 0 with no player or while dragging; otherwise it returns the current position in
        // ms, which MessageHandler uses for its next delay.
        int position = player.getPlayerControl().getCurrentPosition();
        int duration = player.getPlayerControl().getDuration();
        if (progressBar != null) {
            if (duration > 0) {
                // Use long to avoid overflow
                long pos = 1000L * position / duration;
                // For example, position 90,000 and duration 360,000 give 250 of 1000. When the
                // duration is not positive, the primary progress is left unchanged.
                progressBar.setProgress((int) pos);
            }
            int percent = player.getPlayerControl().getBufferPercentage();
            // Buffer percentage 0–100 is multiplied by 10 to fit the same 0–1000 scale as the
            // slider.
            progressBar.setSecondaryProgress(percent * 10);
        }

        if (durationText != null) {
            durationText.setText(formatTime(duration));
        }
        if (currentTimeText != null) {
            currentTimeText.setText(formatTime(position));
        }

        return position;
    }

    private void togglePlayback() {
        if (player != null) {
            if (player.getPlayerControl().isPlaying()) {
                player.pause();
            } else {
                player.play();
            }
            updatePlayPauseIcon();
        }
    }

    private void toggleFullscreen() {
        // Only forwards the request; the fullscreen icon changes when a caller invokes
        // updateFullscreenIcon.
        if (player != null && fullScreenListener != null) {
            fullScreenListener.onFullScreenClick();
        }
    }
}
