/*
 * Plays one media item full screen on a TV device with Android's MediaPlayer drawing into a
 * SurfaceView, publishes its state to a MediaSession, and logs watched segments through the event
 * log manager. Once a Media arrives through setMedia, the activity picks an instance and passes it
 * to presenter.resolveRedirect. setMediaUrl then tries startPlayback, which only proceeds when
 * both a URL and a created surface exist; surfaceCreated retries it, so whichever comes last
 * starts playback. onPrepared seeks to any saved resume point and starts playback through
 * togglePlayback, which remote keys, the play/pause button and completion also go through.
 * startPosition and endPosition bound the segment being watched: pauses, seeks, completion and
 * leaving the screen log that segment and start a new one. Three Handlers drive the controls
 * auto-hide timer, the half-second progress refresh and the delayed autoplay of the next item, and
 * all three are cleared on pause and stop.
 */
package com.dorrator.video.ui.tv.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.championship.video.R;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaInstance;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.Theme;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.base.TVMVPActivity;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.fragment.NextUpFragment;
import com.dorrator.video.ui.tv.presenter.VideoPlayerPresenter;
import com.dorrator.video.ui.widget.TVScaleImageButton;
import com.dorrator.video.utils.CardUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Registers itself as every MediaPlayer listener in startPlayback, and as the surface callback so
 * playback can wait for the surface.
 */
public class TVVideoPlayerActivity extends TVMVPActivity implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        SurfaceHolder.Callback {
    private static final String TAG = TVVideoPlayerActivity.class.getSimpleName();
    @Inject
    VideoPlayerPresenter presenter;
    @Inject
    UserManager userManager;
    @Inject
    RecentlyViewedManager recentlyViewedManager;
    @Inject
    EventLogManager eventLogManager;
    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.content_container)
    ViewGroup mContentContainer;
    @BindView(R.id.next_up_container)
    ViewGroup mNextUpContainer;
    @BindView(R.id.video_frame)
    AspectRatioFrameLayout mVideoFrame;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.media_title)
    TextView mMediaTitle;
    @BindView(R.id.playpause)
    TVScaleImageButton mPlayPauseButton;
    @BindView(R.id.controls_container)
    ViewGroup mControlsContainer;
    @BindView(R.id.controls_layout)
    ViewGroup mControlsLayout;
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.position_text)
    TextView mPostionText;
    @BindView(R.id.duration_text)
    TextView mDurationText;
    @BindView(R.id.thumb_background)
    ImageView mAudioImageBackground;
    /**
     * Built eagerly; this first instance gets its surface in surfaceCreated. onNewIntent and
     * releasePlayer release and null it, and startPlayback builds a new one when it is null, so
     * every use checks for null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private SurfaceHolder surfaceHolder;
    /**
     * Set to PLAYING as soon as a source starts loading, before preparation finishes; onPrepared
     * only starts playback while it is still PLAYING.
     */
    private MediaPlaybackState playbackState = MediaPlaybackState.IDLE;
    /**
     * Set in surfaceCreated; startPlayback needs it together with a non-empty mediaUrl.
     */
    private boolean surfaceReady = false;
    private String mediaUrl = null;
    /**
     * Cleared when a source is loaded and set in onPrepared; togglePlayback, showControls and seek
     * bar changes do nothing while it is false.
     */
    private boolean prepared = false;
    private Media media;
    /**
     * Hides the controls 3 s after the last showControls call or seek step.
     */
    private Handler controlsHandler = new Handler();
    /**
     * Runs the 500 ms progress refresh loop started by updateProgress.
     */
    private Handler progressHandler = new Handler();
    /**
     * Holds the delayed autoplay of the next item posted by onCompletion.
     */
    private Handler nextUpHandler = new Handler();
    private StringBuilder formatBuilder = new StringBuilder();
    /**
     * Writes into formatBuilder; formatTime empties the builder before each call so earlier
     * results don't pile up in it.
     */
    private Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, hideControls does
     * nothing and updateProgress neither moves the bar nor reschedules itself.
     */
    private boolean userSeeking = false;
    /**
     * Position in ms where playback resumes; togglePlayback(false) seeks here before starting.
     */
    private int currentPosition = 0;
    /**
     * Start in ms of the segment being watched; saveViewProgress logs the range from here to
     * endPosition.
     */
    private int startPosition = 0;
    private int endPosition = 0;
    /**
     * Time of the last user seek step; steps within 600 ms of it don't log a segment.
     */
    private long lastSeekTime = 0;
    private MediaSession mediaSession;
    private MediaInstance mediaInstance;
    private RecentlyViewed recentlyViewed;

    @Override
    public Presenter getPresenter() {
        return getVideoPlayerPresenter();
    }

    public VideoPlayerPresenter getVideoPlayerPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_video_player);
        ButterKnife.bind(this);
        //Get data from intent.
        if (getIntent().hasExtra("extra_media_id"))
            this.presenter.setResourceId(getIntent().getIntExtra("extra_media_id", -1));
        // Without this extra, -1 is passed explicitly as the start position.
        if (getIntent().hasExtra("extra_product_id"))
            this.presenter.setStartPosition(getIntent().getIntExtra("extra_product_id", -1));
        else
            this.presenter.setStartPosition(-1);

        mPlayPauseButton.setScaleSize(1.5f);
        mSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // A max of 1000 makes progress per-mille of the duration; an increment of 10 makes each
        // D-pad step 1%, for example 54,000 ms of a 5,400,000 ms video.
        mSeekBar.setMax(1000);
        mSeekBar.setKeyProgressIncrement(10);
        // The bar can't take focus until onPrepared enables it.
        setSeekBarEnabled(false);

        prepared = false;
        mNextUpContainer.setVisibility(View.GONE);
        hideControls();
        // The spinner stays up and the content hidden until setLoading(false).
        setLoading(true);

        surfaceHolder = mSurfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // The session lives for the whole activity and is released in onDestroy.
        initMediaSession();
    }

    @Override
    protected void initView() {
        IVApplication.get(this).getComponent().injectTVVideoPlayerActivity(this);
    }

    @Override
    public void applyTheme(Theme themeObj) {
        super.applyTheme(themeObj);
    }

    @SuppressLint("NewApi")
    private void initMediaSession() {
        this.mediaSession = new MediaSession(this, getString(R.string.authority));
        this.mediaSession.setCallback(new MediaSessionCallback());
        // Tells the system this session takes media buttons and transport controls.
        this.mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        this.mediaSession.setActive(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reuses this activity for a new item only when the intent carries a media id; other
        // intents are ignored.
        if (intent.hasExtra("extra_media_id")) {
            userSeeking = false;
            mediaUrl = null;
            media = null;
            currentPosition = 0;
            if (this.mediaPlayer != null) {
                // Records the running segment and stops the old player; the catch lets an
                // IllegalStateException from isPlaying or stop pass so release still runs.
                try {
                    if (mediaPlayer.isPlaying()) {
                        endPosition = mediaPlayer.getCurrentPosition();
                        saveViewProgress();
                        mediaPlayer.stop();
                    }
                } catch (IllegalStateException e) {
                }
                mediaPlayer.setDisplay(null);
                mediaPlayer.release();
                // With the player null, startPlayback builds a fresh one once the new URL arrives.
                mediaPlayer = null;
            }
            setSeekBarEnabled(false);
            mSeekBar.setProgress(0);
            this.presenter.setResourceId(intent.getIntExtra("extra_media_id", -1));
            setLoading(true);
            mNextUpContainer.setVisibility(View.GONE);
            this.hideControls();
            // Drops focus held by views that are now hidden.
            View currentFocus = getCurrentFocus();
            if (currentFocus != null)
                currentFocus.clearFocus();
            this.presenter.loadMedia();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();

        // Reactivates the session on each resume.
        this.mediaSession.setActive(true);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clears the state listeners so the paused player's callbacks don't run activity logic;
        // restorePlayerListeners adds them back 500 ms after the next togglePlayback(false).
        if (this.mediaPlayer != null && this.media != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnSeekCompleteListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            if (mediaPlayer.isPlaying()) {
                // Stores the resume position with the presenter, apart from the segment logged by
                // saveViewProgress below.
                this.presenter.saveViewProgress(this.media, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                endPosition = mediaPlayer.getCurrentPosition();
                saveViewProgress();
                mediaPlayer.pause();
            }
        }
        // Stops all three timers so none touches views or the player while the activity is not in
        // the foreground.
        controlsHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        nextUpHandler.removeCallbacksAndMessages(null);
        // Uploads the collected event logs on every pause.
        this.eventLogManager.uploadEventLogs(userManager.getCurrentUser());
    }

    @SuppressLint("NewApi")
    @Override
    protected void onStop() {
        super.onStop();
        // The player is released on stop; the session is kept for onResume and released in onDestroy.
        releasePlayer();
        // Clears the timers again, since callbacks posted between onPause and onStop may still be
        // pending.
        controlsHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);
        nextUpHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mediaSession.release();
    }


    @OnClick
    public void onPlayPauseClicked(View view) {
        // Ignored until media, player and URL all exist; when PLAYING, true is passed, which
        // pauses.
        if (this.media != null && this.mediaPlayer != null && !TextUtils.isEmpty(this.mediaUrl)) {
            togglePlayback(playbackState == MediaPlaybackState.PLAYING);
        }
    }

    /**
     * Swaps the spinner and the content container so only one of them is visible.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            mProgressBar.setVisibility(View.VISIBLE);
            mContentContainer.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mContentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks up the recently viewed record that onPrepared uses to resume.
     */
    public void setMedia(Media media) {
        this.media = media;
        recentlyViewed = recentlyViewedManager.findByMedia(this.media);
        // On Amazon devices the highest MP4 instance is chosen: sorted ascending by
        // getResolution's own compareTo, the last element is taken; at least one MP4 instance is
        // needed, since get(-1) on an empty list throws. Other devices use the HLS instance.
        if (Build.MANUFACTURER.equals("Amazon")){
            List<MediaInstance> mp4MediaInstances = media.getMp4MediaInstances(media.getMediaInstances());
            Collections.sort(mp4MediaInstances, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByResolution((MediaInstance)o1, (MediaInstance)o2);
                }

                public int compareByResolution(MediaInstance o1, MediaInstance o2) {
                    return o1.getResolution().compareTo(o2.getResolution());
                }
            });
            this.mediaInstance = mp4MediaInstances.get(mp4MediaInstances.size() - 1);
        } else {
            this.mediaInstance = media.getHLSMediaInstance(media.getMediaInstances());
        }
        this.updateTitle();
        // Resets the segment bounds for the new item.
        endPosition = 0;
        startPosition = 0;
        // Passes the chosen instance to the presenter; setMediaUrl is the entry that starts
        // playback once a URL is known.
        this.presenter.resolveRedirect(this.mediaInstance);
    }

    /**
     * A null or empty list hides the container; otherwise the fragment is added on first use and
     * shown. The list is kept for onCompletion, which autoplays its first element.
     */
    public void showNextUp(List<Media> medias) {
        nextUpMedia = medias;
        if(nextUpMedia == null || nextUpMedia.isEmpty()) {
            mNextUpContainer.setVisibility(View.GONE);
        } else {
            ensureNextUpFragment();
            nextUpFragment.showNextUp(nextUpMedia, this.presenter.updateTheme());

            mNextUpContainer.setVisibility(View.VISIBLE);
        }
    }

    private List<Media> nextUpMedia;
    private NextUpFragment nextUpFragment;
    /**
     * Adds the fragment only once; later calls reuse the same instance.
     */
    private void ensureNextUpFragment() {
        if(nextUpFragment == null) {
            nextUpFragment = new NextUpFragment();
            nextUpFragment.setConfig(userManager.getConfig());
            getFragmentManager().beginTransaction()
                    .add(R.id.next_up_container, nextUpFragment)
                    .commit();
        }
    }

    /**
     * If the surface isn't ready yet, startPlayback does nothing and surfaceCreated retries it.
     */
    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        startPlayback();
    }

    private void updateTitle() {
        mMediaTitle.setText(CardUtils.getTitle(this.media));
    }

    /**
     * Needs a non-empty URL and a created surface; this.media must already be set, since it is
     * read below.
     */
    private void startPlayback() {
        if (!TextUtils.isEmpty(mediaUrl) && surfaceReady) {
            updateMediaMetadata();
            // Skips all player work once the activity is finishing.
            if (!this.isFinishing()) {
                if (mediaPlayer == null) {
                    // A new player gets the surface directly because surfaceCreated has already
                    // run by now.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setSurface(surfaceHolder.getSurface());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                try {
                    prepared = false;
                    // Set before preparation so onPrepared knows to start playback.
                    playbackState = MediaPlaybackState.PLAYING;
                    mediaPlayer.setOnVideoSizeChangedListener(this);
                    mediaPlayer.setOnPreparedListener(this);
                    mediaPlayer.setOnErrorListener(this);
                    mediaPlayer.setOnBufferingUpdateListener(this);
                    mediaPlayer.setOnInfoListener(this);
                    mediaPlayer.setOnCompletionListener(this);
                    mediaPlayer.setScreenOnWhilePlaying(true);
                    mediaPlayer.setOnSeekCompleteListener(this);
                    mediaPlayer.setDataSource(mediaUrl);
                    // prepared was just set to false, so prepareAsync() is always called here; it
                    // returns at once and onPrepared, which starts playback, is called when the
                    // source is ready.
                    if (!prepared) {
                        mediaPlayer.prepareAsync();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    playbackState = MediaPlaybackState.IDLE;
                    setLoading(false);
                    showPlayIcon();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // Audio items show their artwork behind the controls; it is hidden again if the
                // image fails to load.
                if (this.media.isAudio()) {
                    String artUrl = CardUtils.getImageUrl(media);
                    if (!TextUtils.isEmpty(artUrl)) {
                        mAudioImageBackground.setVisibility(View.VISIBLE);
                        Picasso.with(this).load(artUrl).into(mAudioImageBackground, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                mAudioImageBackground.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    mAudioImageBackground.setVisibility(View.GONE);
                }
            }
        }
    }

    // SurfaceHolder.Callback
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surfaceHolder.getSurface());
        }
        startPlayback();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        // Do nothing.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Do nothing.
    }

    // MediaPlayer.OnVideoSizeChangedListener
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        final float aspectRatio = (float) mediaPlayer.getVideoWidth()
                / (float) mediaPlayer.getVideoHeight();
        mVideoFrame.setAspectRatio(aspectRatio);
    }

    /**
     * Stops only when playing, then resets and releases; nulling the field makes startPlayback
     * build a new player.
     */
    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @SuppressLint("NewApi")
    private void togglePlayback(boolean playToPause) {
        // Media keys can come before the player exists or while it prepares; they do nothing then.
        if (this.mediaPlayer == null || !prepared) {
            return;
        }
        if (playToPause) {
            // Pausing logs the segment up to the current position and starts a new one there.
            currentPosition = this.mediaPlayer.getCurrentPosition();
            endPosition = currentPosition;
            saveViewProgress();
            startPosition = currentPosition;
            endPosition = currentPosition;

            showPlayIcon();
            playbackState = MediaPlaybackState.PAUSED;
            if (this.mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } else {
            showPauseIcon();
            setSeekBarEnabled(true);
            playbackState = MediaPlaybackState.PLAYING;
            if (this.mediaPlayer != null) {
                // Playback always resumes from currentPosition, which onPrepared, seeks and pauses
                // keep up to date.
                mediaPlayer.seekTo(currentPosition);
                mediaPlayer.start();
                // Uses its own Handler, so clearing the three field handlers doesn't cancel it;
                // restorePlayerListeners checks for a null player.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restorePlayerListeners();
                    }
                }, 500);
            }
            showControls();
            updateProgress();
            startPosition = currentPosition;
            endPosition = currentPosition;
        }
        // Reports the new state and the player's position to the media session.
        updatePlaybackState(this.mediaPlayer.getCurrentPosition());
    }

    /**
     * Re-adds the listeners that onPause cleared; the size and buffering listeners are never
     * cleared.
     */
    private void restorePlayerListeners() {
        if (this.mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnInfoListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
    }

    /**
     * Shown while playing, so the button offers pause.
     */
    public void showPauseIcon() {
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_pause_normal, null);
        mPlayPauseButton.setImageDrawable(drawable);
    }

    /**
     * Shown while paused or stopped, so the button offers play.
     */
    public void showPlayIcon() {
        Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_play_normal, null);
        mPlayPauseButton.setImageDrawable(drawable);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;

        switch (keyCode) {
            // togglePlayback(true) means going from playing to paused.
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                // Start playback.
                togglePlayback(false);
                handled = true;
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // Pause playback.
                togglePlayback(true);
                handled = true;
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // Toggle playback (play/pause).
                togglePlayback(mediaPlayer != null ? mediaPlayer.isPlaying() : false);
                handled = true;
                break;
            case KeyEvent.KEYCODE_BUTTON_A:
                // Show controls.
                showControls();
                handled = true;
                break;
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                // Close video player.
                if (mControlsContainer.getVisibility() == View.VISIBLE
                        && this.media != null
                        && this.media.isVideo()) {
                    hideControls();
                    handled = true;
                } else {
                    handled = super.onKeyUp(keyCode, event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // D-pad keys only wake the controls and are consumed.
                showControls();
                handled = true;
                break;
            default:
                // Catch everything else and show controls.
                showControls();
                handled = super.onKeyUp(keyCode, event);
                break;
        }

        return handled;
    }

    /**
     * Only acts once a prepared player with media and a URL exists; every call restarts the 3 s
     * hide timer, so repeated keys keep the controls up.
     */
    private void showControls() {
        if (this.media != null
                && !TextUtils.isEmpty(this.mediaUrl)
                && this.mediaPlayer != null
                && prepared) {
            controlsHandler.removeCallbacksAndMessages(null);
            controlsHandler.postDelayed(new Runnable() {
                public void run() {
                    hideControls();
                }
            }, 3000);

            updateProgress();

            // Focus moves to play/pause only when the controls were hidden, so moving focus within
            // visible controls isn't undone.
            boolean showing = (mControlsContainer.getVisibility() == View.GONE);
            mControlsContainer.setVisibility(View.VISIBLE);
            if (showing) {
                mPlayPauseButton.requestFocus();
            }
        }
    }

    private void hideControls() {
        // Audio items keep their controls, and they also stay while the user is seeking; media ==
        // null counts as video.
        if ((this.media == null || !this.media.isAudio()) && !userSeeking) {
            mControlsContainer.setVisibility(View.GONE);
            controlsHandler.removeCallbacksAndMessages(null);
            // The progress loop only runs while the controls are shown.
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A null player shows placeholders; otherwise texts and bar are refreshed and the refresh
     * repeats every 500 ms until the user seeks or the handler is cleared.
     */
    private void updateProgress() {
        if (this.mediaPlayer == null) {
            mDurationText.setText("--:--");
            mPostionText.setText("--:--");
            this.mSeekBar.setProgress(0);
        } else {
            int position = this.mediaPlayer.getCurrentPosition();
            int duration = this.mediaPlayer.getDuration();
            mDurationText.setText(formatTime(duration));
            mPostionText.setText(formatTime(position));

            if (!userSeeking) {
                if (duration > 0) {
                    // The long math keeps 1000 * position from overflowing past 2,147,483 ms,
                    // about 35.8 minutes; for example 90,000 of 5,400,000 ms gives 16.
                    long pos = 1000L * position / duration;
                    mSeekBar.setProgress((int) pos);
                }

                progressHandler.removeCallbacksAndMessages(null);
                progressHandler.postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateProgress();
                            }
                        });
                    }
                }, 500);
            }
        }
    }

    /**
     * Translates seek bar moves into player seeks and keeps the watched segment and timers in step
     * with them.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user moves count, from D-pad or touch, and only once the player is prepared.
            if (TVVideoPlayerActivity.this.mediaPlayer != null && prepared && fromUser) {
                // The position before the seek becomes the end of the segment being closed.
                int currentPosition = TVVideoPlayerActivity.this.mediaPlayer.getCurrentPosition();

                progressHandler.removeCallbacksAndMessages(null);
                controlsHandler.removeCallbacksAndMessages(null);
                nextUpHandler.removeCallbacksAndMessages(null);

                int duration = TVVideoPlayerActivity.this.mediaPlayer.getDuration();
                // The long cast avoids overflow; for example progress 250 of a 5,400,000 ms video
                // gives 1,350,000 ms, shown as 22:30.
                final int position = (int) (duration * (long) progress / 1000L);
                TVVideoPlayerActivity.this.mediaPlayer.seekTo(position);
                mPostionText.setText(formatTime(position));
                TVVideoPlayerActivity.this.currentPosition = position;
                controlsHandler.postDelayed(new Runnable() {
                    public void run() {
                        hideControls();
                    }
                }, 3000);

                progressHandler.postDelayed(new Runnable() {
                    public void run() {
                        updateProgress();
                    }
                }, 500);
                endPosition = currentPosition;
                long currentTime = System.currentTimeMillis();
                // Steps within 600 ms of the previous one are not logged, though the start still
                // moves to the new target below.
                if (currentTime - lastSeekTime > 600) {
                    saveViewProgress();
                }
                lastSeekTime = currentTime;
                startPosition = TVVideoPlayerActivity.this.currentPosition;
                endPosition = startPosition;
            }
        }

        // A touch drag freezes the progress loop, logs the segment so far and starts a new one;
        // the player must exist here.
        public void onStartTrackingTouch(SeekBar seekBar) {
            TVVideoPlayerActivity.this.userSeeking = true;
            progressHandler.removeCallbacksAndMessages(null);
            endPosition = TVVideoPlayerActivity.this.mediaPlayer.getCurrentPosition();
            saveViewProgress();
            startPosition = endPosition;
        }

        // Restarts the progress loop and starts a new segment at the position after the drag.
        public void onStopTrackingTouch(SeekBar seekBar) {
            TVVideoPlayerActivity.this.userSeeking = false;
            updateProgress();
            startPosition = TVVideoPlayerActivity.this.mediaPlayer.getCurrentPosition();
            endPosition = startPosition;
        }
    };

    /**
     * PAUSED maps to STATE_PAUSED, IDLE to STATE_STOPPED, and every other state to STATE_PLAYING,
     * at normal speed.
     */
    @SuppressLint("NewApi")
    private void updatePlaybackState(int seekPosition) {
        PlaybackState.Builder playerStateBuilder = new PlaybackState.Builder().setActions(getPlaybackActions());
        int pbState = PlaybackState.STATE_PLAYING;
        if (this.playbackState == MediaPlaybackState.PAUSED) {
            pbState = PlaybackState.STATE_PAUSED;
        } else if (this.playbackState == MediaPlaybackState.IDLE) {
            pbState = PlaybackState.STATE_STOPPED;
        }
        playerStateBuilder.setState(pbState, seekPosition, 1.0f);
        this.mediaSession.setPlaybackState(playerStateBuilder.build());
    }

    @SuppressLint("NewApi")
    private long getPlaybackActions() {
        long actions = PlaybackState.ACTION_PLAY;
        if (playbackState == MediaPlaybackState.PLAYING) {
            actions |= PlaybackState.ACTION_PAUSE;
        }
        return actions;
    }

    @SuppressLint("NewApi")
    private class MediaSessionCallback extends MediaSession.Callback{

    }

    @SuppressLint("NewApi")
    private void updateMediaMetadata() {
        final MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
        String title = CardUtils.getTitle(media);
        String posterArtUrl = CardUtils.getImageUrl(media);
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, title);
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI, posterArtUrl);
        metadataBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, title);
        Picasso.with(this).load(posterArtUrl).resize(500, 500).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                metadataBuilder.putBitmap(MediaMetadata.METADATA_KEY_ART, bitmap);
                mediaSession.setMetadata(metadataBuilder.build());
            }

            @Override
            public void onBitmapFailed(Drawable drawable) {
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
            }
        });
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        TVVideoPlayerActivity.this.mediaPlayer.setOnCompletionListener(null);
        userSeeking = false;
        // The full duration is stored as the resume position, and the final segment is logged up
        // to it.
        this.presenter.saveViewProgress(this.media, TVVideoPlayerActivity.this.mediaPlayer.getDuration(), TVVideoPlayerActivity.this.mediaPlayer.getDuration());
        endPosition = TVVideoPlayerActivity.this.mediaPlayer.getDuration();
        saveViewProgress();
        playbackState = MediaPlaybackState.IDLE;
        currentPosition = 0;
        setSeekBarEnabled(false);
        endPosition = 0;
        startPosition = 0;
        showPlayIcon();
        // Controls are shown, then the hide timer is cancelled so they stay up; showControls works
        // because the player is still prepared.
        showControls();
        controlsHandler.removeCallbacksAndMessages(null);
        nextUpHandler.removeCallbacksAndMessages(null);
        progressHandler.removeCallbacksAndMessages(null);

        int duration = TVVideoPlayerActivity.this.mediaPlayer.getDuration();
        mDurationText.setText(formatTime(duration));
        mPostionText.setText(formatTime(duration));
        mSeekBar.setProgress(mSeekBar.getMax());

        // With autoplay on and a next-up list, after the presenter's delay this activity is
        // started for the first item and this one finishes; leaving the screen earlier clears
        // nextUpHandler and cancels it.
        if (this.presenter.isAutoPlayNext() && nextUpMedia != null && !nextUpMedia.isEmpty()) {
            int autoPlayDelay = this.presenter.getAutoPlayDelay();
            final Media nextMedia = nextUpMedia.get(0);
            final Context activity = TVVideoPlayerActivity.this;
            nextUpHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextUpHandler.removeCallbacksAndMessages(null);
                    if (!isFinishing()) {
                        Intent nextIntent = new Intent(activity, TVVideoPlayerActivity.class);
                        nextIntent.putExtra("extra_media_id", nextMedia.getResourceId());
                        nextIntent.putExtra("extra_product_id", presenter.updateTheme());
                        activity.startActivity(nextIntent);
                        TVVideoPlayerActivity.this.finish();
                    }
                }
            }, autoPlayDelay);
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        try {
            this.mediaPlayer.stop();
        } catch (IllegalStateException e) {
        }
        playbackState = MediaPlaybackState.IDLE;
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int i2) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                mProgressBar.setVisibility(View.GONE);
                break;
        }
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        startPosition = TVVideoPlayerActivity.this.mediaPlayer.getCurrentPosition();
        endPosition = startPosition;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        if (playbackState == MediaPlaybackState.PLAYING) {
            if (this.recentlyViewed != null
                    && this.recentlyViewed.getViewProgress() != null
                    && this.recentlyViewed.getViewProgressPercent() < 100) {
                currentPosition = this.recentlyViewed.getViewProgress().intValue();
                this.mediaPlayer.seekTo(currentPosition);
            } else {
                currentPosition = 0;
            }
            startPosition = currentPosition;
            endPosition = startPosition;

            // Works now because prepared was just set; it seeks to currentPosition and starts.
            togglePlayback(false);
            setSeekBarEnabled(true);
            // Audio hides the video surface and keeps the controls up by cancelling their hide
            // timer.
            if (this.media.isAudio()) {
                mSurfaceView.setVisibility(View.GONE);
                showControls();
                controlsHandler.removeCallbacksAndMessages(null);
            } else {
                mSurfaceView.setVisibility(View.VISIBLE);
            }
        }
    }

    public enum MediaPlaybackState {
        PLAYING, PAUSED, BUFFERING, IDLE
    }

    /**
     * Only focusability changes, so the bar stays visible but D-pad focus can't reach it.
     */
    private void setSeekBarEnabled(boolean enabled) {
        mSeekBar.setFocusable(enabled);
        mSeekBar.setFocusableInTouchMode(enabled);
    }

    /**
     * Hours don't wrap: 3,725,000 ms gives 1:02:05, 125,000 ms gives 02:05.
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    // Logs the watched range once it spans more than 100 ms.
    private void saveViewProgress() {
        // Ranges of 100 ms or less, or with the end before the start, are skipped: start 10,000
        // and end 10,050 log nothing.
        if (startPosition < endPosition && endPosition - startPosition > 100) {
            eventLogManager.logViewSegment(userManager.getCurrentUser(), media, this.mediaInstance, false, false, startPosition, endPosition);
        }
    }
}
