/*
 * Runs media playback through an injected IVPlayer for clients that bind and reach the service
 * through IVPlayerBinder. A client calls startPlayback to store the media details and prepare a
 * renderer, then setPlayWhenReady to play or pause. Playing also moves the service to the
 * foreground with a notification. While playing, a handler saves progress to the media's
 * RecentlyViewed record every 500 ms, and view segments reported by the player are logged as
 * events. The bound flag decides whether focus loss, the end of playback or an error stops the
 * service.
 */
package com.dorrator.video.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.util.Util;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaInstance;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.video.IVApplication;
import com.dorrator.video.di.component.DaggerPlayerServiceComponent;
import com.dorrator.video.di.module.IVPlayerModule;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.media.ExtractorRendererBuilder;
import com.dorrator.video.media.HlsRendererBuilder;
import com.dorrator.video.media.IVPlayer;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
import com.zendesk.sdk.R;

import javax.inject.Inject;

/**
 * A custom {@link Service} used for handling video playback.
 */
public class IVPlayerService extends Service implements IVPlayer.Listener, IVPlayer.LogViewSegmentListener {

    private static final String TAG = IVPlayerService.class.getSimpleName();

    /**
     * Assigned in onCreate; the methods below assume onCreate has already run.
     */
    @Inject
    IVPlayer player;

    @Inject
    UserManager userManager;

    @Inject
    RecentlyViewedManager recentlyViewedManager;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Inject
    EventLogManager eventLogManager;

    /**
     * Given to every binding client; its getService returns this instance directly.
     */
    private final IBinder binder = new IVPlayerBinder();
    /**
     * Cleared only in onUnbind, which Android calls once the last client unbinds, so false means
     * no client holds the service.
     */
    private boolean bound = false;

    /**
     * Stored by setPlaybackInfo and read by the notification, progress saving and view-segment
     * logging.
     */
    private Media media;
    private int mediaId;
    private MediaInstance mediaInstance;
    private int productId;
    private String imageUrl;

    /**
     * Passed unchanged into each logged view segment.
     */
    private boolean isLocalPlayback = false;
    private boolean isOfflinePlayback = false;

    private AudioManager audioManager;

    /**
     * Created on the thread running onCreate, which for a service is the main thread, so progress
     * saves run there.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();

        // Injects the IVPlayerService members injected by dagger
        DaggerPlayerServiceComponent.builder()
                .setAppComponent(IVApplication.get(this).getComponent())
                .setModule(new IVPlayerModule())
                .build()
                .injectIVPlayerService(this);

        this.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Listeners can only be attached after injection, because player is null before it.
        registerListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases audio focus and drops pending progress posts, so nothing touches the player
        // after destruction.
        audioManager.abandonAudioFocus(audioFocusListener);

        handler.removeCallbacksAndMessages(null);

        // Detaches both listeners added in registerListeners, so the player no longer calls back
        // into this service.
        player.removeListener(this);
        player.setLogViewSegmentListener((IVPlayer.LogViewSegmentListener) null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        bound = true;

        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning super's result keeps onRebind from being requested.
        bound = false;
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);

        bound = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A started instance is not recreated after its process is killed; the start intent
        // carries no work.
        return START_NOT_STICKY;
    }

    private void registerListeners() {
        player.addListener((IVPlayer.Listener) this);
        player.setLogViewSegmentListener((IVPlayer.LogViewSegmentListener) this);
    }

    /**
     * Returns false only when player was never injected.
     */
    public boolean isPlaying2() {
        if (player != null) {
            return player.getPlayerControl().isPlaying();
        } else {
            return false;
        }
    }

    /**
     * Sets the flags first because later logged segments read them. The media id comes from media
     * itself. An unsupported contentType throws before prepare, and playback only begins once
     * setPlayWhenReady(true) is called.
     */
    public void startPlayback(Uri contentUri, int contentType, Media media, MediaInstance mediaInstance, int productId, String imageUrl, boolean isLocalPlayback, boolean isOfflinePlayback) {
        this.isLocalPlayback = isLocalPlayback;
        this.isOfflinePlayback = isOfflinePlayback;

        setPlaybackInfo(media, media.getResourceId(), mediaInstance, productId, imageUrl);

        player.setRendererBuilder(buildRendererBuilder(contentUri, contentType));
        player.prepare();
    }

    public void pausePlayback() {
        if (player != null) {
            player.getPlayerControl().pause();

            // Asks the player to log the view segment that ends at this pause.
            player.logViewSegment();
        }
    }

    public void setPlaybackInfo(Media media, int mediaId, MediaInstance mediaInstance, int productId, String imageUrl) {
        this.media = media;
        this.mediaInstance = mediaInstance;
        this.mediaId = mediaId;
        this.productId = productId;
        this.imageUrl = imageUrl;
    }

    public Media getMedia() {
        return media;
    }

    private IVPlayer.RendererBuilder buildRendererBuilder(Uri contentUri, int contentType) {
        String userAgent = Util.getUserAgent(this, getString(R.string.app_name));

        // The value 2 selects the HLS builder, which takes the URI as a string; 3 selects the
        // extractor builder for MP4. Any other value throws IllegalStateException.
        switch (contentType) {
            case 2: // HLS
                return new HlsRendererBuilder(this, userAgent, contentUri.toString());
            case 3: // MP4
                return new ExtractorRendererBuilder(this, userAgent, contentUri);
            default:
                throw new IllegalStateException("Unsupported type: " + contentType);
        }
    }

    /**
     * Playing promotes the service to the foreground. Pausing removes the notification and
     * foreground status but leaves the service running.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);

            if (playWhenReady) {
                showNotification();
            } else {
                stopForegroundNotification();
            }
        }
    }

    private void showNotification() {
        Intent notificationIntent = new Intent(getApplicationContext(), PlayerActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a PlayerActivity already at the top instead of stacking
        // a new one.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationIntent.putExtra("extra_media_id", media.getResourceId());
        notificationIntent.putExtra("extra_product_id", productId);
        notificationIntent.putExtra("extra_image_url", imageUrl);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent, so the
        // notification opens the current media.
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(getApplication().getString(com.championship.video.R.string.text_now_playing));
        builder.setContentText(media.getTitle());
        builder.setContentIntent(notificationPendingIntent);
        builder.setSmallIcon(com.championship.video.R.mipmap.ic_launcher);
        builder.setWhen(System.currentTimeMillis());

        Notification notification = builder.build();

        // These flags stop the user from swiping the notification away while playback runs.
        notification.flags |= (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR);

        // Calling startForeground again with the same id replaces the notification already shown.
        startForeground(24, notification);
    }

    public void stopForegroundNotification() {
        stopForeground(true);
    }

    public IVPlayer getPlayer() {
        return player;
    }


    public class IVPlayerBinder extends Binder {

        public IVPlayerService getService() {
            return IVPlayerService.this;
        }
    }

    /**
     * Returns the AudioManager result code; the caller decides whether to play. Later focus
     * changes arrive at audioFocusListener.
     */
    public int requestAudioFocus() {
        return audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Permanent loss gives focus back, pauses, leaves the foreground and stops the
                // service when no client is bound.
                case AudioManager.AUDIOFOCUS_LOSS:
                    audioManager.abandonAudioFocus(audioFocusListener);

                    if (player != null) {
                        player.getPlayerControl().pause();
                    }

                    stopForegroundNotification();

                    if (!bound) {
                        stopSelf();
                    }

                    break;
                // Transient loss only pauses; focus is kept and nothing here resumes playback. All
                // other focus changes are ignored.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (player != null) {
                        player.getPlayerControl().pause();
                    }
                    break;
            }
        }
    };

    /*
        PlayerListener
     */

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Each state change while playing saves progress at once and posts the next 500 ms update.
        if (player.getPlayerControl().isPlaying()) {
            saveViewProgress();

            scheduleProgressUpdate();
        }

        // The current user's last-played record is cleared at the end. The service shuts itself
        // down only when unbound; otherwise the bound client stays in charge.
        if (playbackState == ExoPlayer.STATE_ENDED) {
            sharedPreferencesManager.clearLastPlayedMedia(userManager.getCurrentUser());

            if (!bound) {
                player.removeListener(this);

                audioManager.abandonAudioFocus(audioFocusListener);
                stopForegroundNotification();
                stopSelf();
            }
        }
    }

    @Override
    public void onPlayerError(Exception e) {
        // Errors stop the service only when no client is bound; a bound client gets no handling
        // here.
        if (!bound) {
            player.getPlayerControl().pause();

            audioManager.abandonAudioFocus(audioFocusListener);
            stopForegroundNotification();
            stopSelf();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    /**
     * Reposts itself every 500 ms while playing. After a pause, the last run saves once more and
     * the loop ends.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            saveViewProgress();

            if (player.getPlayerControl().isPlaying()) {
                scheduleProgressUpdate();
            }
        }
    };

    /**
     * Does nothing without current media or without an existing RecentlyViewed record for it; no
     * record is ever created here.
     */
    private void saveViewProgress() {
        if (media != null) {
            RecentlyViewed recentlyViewed = recentlyViewedManager.findByMedia(media);
            if (recentlyViewed != null) {
                // Stores the position and duration reported by the player, then persists the
                // record.
                recentlyViewed.setViewProgress(player.getCurrentPosition());
                recentlyViewed.setViewDuration(player.getDuration());
                recentlyViewed.save();

                // Documents keep their progress but never replace the last played video.
                if (!media.isDocument()) {
                    // Saves the last viewed video.
                    sharedPreferencesManager.saveLastPlayedMedia(userManager.getCurrentUser(), media);
                }
            }
        }
    }

    /**
     * Schedule an update to the {@link RecentlyViewed} model for the currently playing Media.
     */
    private void scheduleProgressUpdate() {
        handler.postDelayed(progressRunnable, 500l);
    }

    /*
        LogViewSegmentListener
     */

    @Override
    public void onLogViewSegment(long viewStartedInMillis, long viewEndedInMillis) {
        // Ensures we don't log empty events.
        if ((viewStartedInMillis != viewEndedInMillis) && viewStartedInMillis < viewEndedInMillis && (viewEndedInMillis - viewStartedInMillis) > 1) {
            // Logs only when the start is strictly before the end with a gap over 1 ms: 1000 to
            // 1001 is skipped, 1000 to 1002 is logged. Both times are narrowed to int when passed.
            eventLogManager.logViewSegment(
                    userManager.getCurrentUser(),
                    media,
                    mediaInstance,
                    isLocalPlayback,
                    isOfflinePlayback,
                    (int) viewStartedInMillis,
                    (int) viewEndedInMillis);
        }
    }


}
