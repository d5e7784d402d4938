package com.dorrator.video.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrator.video.R;
import com.dorrator.video.utils.DimenUtils;

import java.io.IOException;

/**
 * Full-bleed looping video background played from a raw resource; the video is center-cropped to
 * fill the screen.
 */
public class BackgroundVideoView extends FrameLayout implements
        MediaPlayer.OnPreparedListener,
        SurfaceHolder.Callback {

    private static final String TAG = BackgroundVideoView.class.getSimpleName();

    private int videoResId = 0;

    private Uri videoUri;

    private MediaPlayer mediaPlayer;

    private int seekPosition = 0;

    private SurfaceView surfaceView;

    private SurfaceHolder surfaceHolder;

    private boolean surfaceReady = false;


    public BackgroundVideoView(Context context) {
        this(context, null);
    }

    public BackgroundVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Read the resource Id from the xml
        TypedArray typedArrayAttrs = context.obtainStyledAttributes(attrs, R.styleable.BackgroundVideoView, defStyle, 0);
        // Index 0 is the first attribute of the BackgroundVideoView styleable; 0 means no video
        // was set, which hides the view.
        videoResId = typedArrayAttrs.getResourceId(0, 0);
        // Release the attributes resource
        typedArrayAttrs.recycle();
        // Init the view
        initSurfaceView();
    }

    public void setVideoResId(int videoResId) {
        this.videoResId = videoResId;
    }

    private void initSurfaceView() {
        surfaceView = new SurfaceView(getContext());
        addView(surfaceView);

        // Valid only because addView has just given the child FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (LayoutParams) surfaceView.getLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        surfaceView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateVideoLayout();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Indicate that the surface is now ready to use
        synchronized (this) {
            // The flag and notifyAll wake any thread blocked in preparePlayer's wait loop.
            surfaceReady = true;
            this.notifyAll();
            // Open (or reopen) the player
            preparePlayer();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (this) {
            surfaceReady = false;
            // Re-entering the same monitor is allowed in Java, so the nested block behaves like a
            // plain notifyAll.
            synchronized (this) {
                this.notifyAll();
            }
            // Close and release the player
            release();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Video dimensions are known only once the player is prepared, so the crop is computed
        // here.
        updateVideoLayout();
        mediaPlayer.start();
        // Seeking after start resumes from the saved position; 0 means play from the start.
        mediaPlayer.seekTo(seekPosition);
    }

    private void updateVideoLayout() {
        if (mediaPlayer != null) {
            final Configuration configuration = getResources().getConfiguration();
            // Get the video dimensions
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            // Get the device dimensions (not including title bars)
            int deviceWidth = DimenUtils.dpToPx(getContext(), configuration.screenWidthDp);
            int deviceHeight = DimenUtils.dpToPx(getContext(), configuration.screenHeightDp);
            // Use the video aspect ratio to calculate best fit
            float videoRatio = (float) videoWidth / (float) videoHeight;
            float deviceRatio = (float) deviceWidth / (float) deviceHeight;
            // Scale 'cropCenter' as per the device width and height
            FrameLayout.LayoutParams layoutParams = (LayoutParams) surfaceView.getLayoutParams();
            if (videoRatio >= deviceRatio) {
                layoutParams.height = deviceHeight;
                layoutParams.width = (int) (videoRatio * deviceHeight);
            } else {
                layoutParams.width = deviceWidth;
                layoutParams.height = (int) (deviceWidth / videoRatio);
            }
            // Update the view with new params
            surfaceView.setLayoutParams(layoutParams);
        }
    }

    public void play() {
        play(0);
    }

    /**
     * The first call only registers the surface callback; surfaceCreated then prepares the player.
     * Later calls prepare at once once the surface is ready, or leave it to surfaceCreated.
     */
    public void play(final int seekPosition) {
        // Release the player (if playing)
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Save the seekPosition
        this.seekPosition = seekPosition;
        // Check if surface is ready
        if (surfaceHolder == null) {
            // Initialise a surface callback
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        } else if (surfaceReady) {
            // Resume the video
            preparePlayer();
        }
    }

    public void pauseVideo() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void preparePlayer() {
        try {
            final String packageName = getContext().getPackageName();
            // Check for resId
            if (videoResId <= 0) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                // Initialise the MediaPlayer
                mediaPlayer = new MediaPlayer();
                // Create the Uri and load video source
                videoUri = Uri.parse("android.resource://" + packageName + "/" + videoResId);
                // Start the player
                synchronized (this) {
                    // Wait until the surface is ready
                    while (!surfaceReady) {
                        try {
                            this.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                    // Set the displays
                    mediaPlayer.setDisplay(surfaceHolder);
                    // Set the data-source
                    mediaPlayer.setDataSource(getContext(), videoUri);
                    // Set to loop
                    mediaPlayer.setLooping(true);
                    // Set the onPrepared listener
                    mediaPlayer.setOnPreparedListener(this);
                    // Finally prepare async
                    mediaPlayer.prepareAsync();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            setVisibility(View.GONE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            setVisibility(View.GONE);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            setVisibility(View.GONE);
        }
    }

    /**
     * Clears the holder, so the next play() registers the callback again and waits for a new
     * surface.
     */
    public void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setDisplay(null);
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                setVisibility(View.GONE);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                setVisibility(View.GONE);
            } finally {
                // Set to null even on failure, so a half-released player is never reused.
                mediaPlayer = null;
            }
        }
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
            if (surfaceHolder.getSurface() != null) {
                surfaceHolder.getSurface().release();
            }
        }
        surfaceHolder = null;
    }

}
