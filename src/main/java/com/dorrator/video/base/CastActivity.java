/*
 * Base activity that nests a subclass layout under a mini media controller and follows a Cast
 * session through the activity lifecycle, on top of the presenter wiring in MVPActivity. onCreate
 * inflates the subclass content and, when Google Play services is available, takes up a session
 * that is already connected. onResume registers the session and progress listeners, and onPause
 * removes both and clears castSession. Session events go through SessionManagerListenerImpl into
 * startCastSession or endCastSession, which update castState and call the protected hooks that
 * subclasses override. The getters at the end read id, productId and imageUrl back from the JSON
 * object of the remote item.
 */
package com.dorrator.video.base;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.championship.video.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.Theme;
import com.dorrator.video.service.IVPlayerService;
import com.dorrator.video.utils.CardUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the presenter type passed up to MVPActivity, which drives it from onStart, onResume and
 * onStop.
 */
public abstract class CastActivity<T extends Presenter> extends MVPActivity<T> {

    private static final String TAG = CastActivity.class.getSimpleName();

    /**
     * Holds the mini controller layout, which refreshMiniController empties and inflates again.
     */
    private FrameLayout miniControllerContainer;
    /**
     * Parent for the subclass layout named by getContentLayoutId, which onCreate inflates into it.
     */
    private FrameLayout contentContainer;

    private CastContext castContext;
    /**
     * Set in onCreate, onResume and startCastSession, and set to null in onPause and when the
     * ending session is this one, so it is null while the activity is paused.
     */
    private CastSession castSession;
    private MenuItem mediaRouteMenuItem;
    private UIMediaController mediaController;
    /**
     * A single instance is kept so that removeSessionManagerListener in onPause removes the same
     * object that onResume added.
     */
    private final SessionManagerListener sessionListener = new SessionManagerListenerImpl();
    /**
     * Assigned only when Play services is available, and each use is behind an isCastAvailable
     * check, so it stays null on devices without it.
     */
    private SessionManager sessionManager;
    // 0 = not connected, 1 = connected
    private int castState = 0;
    /**
     * Handed to the media controller in setupMediaController and to the remote client in
     * loadMedia, and removed from the session's client in onDestroy.
     */
    private RemoteMediaClientListener remoteMediaClientListener = new RemoteMediaClientListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate, so sessionManager is already set when
        // MVPActivity.onCreate runs initView.
        if (isCastAvailable()) {
            sessionManager = CastContext.getSharedInstance(this).getSessionManager();
        }
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate, so MVPActivity's initView runs before any view
        // here exists; subclass views are reached in initContentViews instead.
        setContentView(R.layout.activity_cast);
        miniControllerContainer = (FrameLayout) findViewById(R.id.cast_mini_controller_container);
        contentContainer = (FrameLayout) findViewById(R.id.activity_content_container);
        // attachToRoot true places the subclass layout directly inside contentContainer.
        LayoutInflater.from(this).inflate(getContentLayoutId(), contentContainer, true);
        initContentViews();
        if (isCastAvailable()) {
            castContext = CastContext.getSharedInstance(this);
            castContext.a(this, savedInstanceState);
            castSession = sessionManager.getCurrentCastSession();
            // For a session that exists at creation and passes castSession.g(), state 1, the
            // controller and progress updates are set up here directly, because sessionListener is
            // only registered in onResume.
            if (castSession!=null && castSession.g()) {
                castState = 1;
                setupMediaController();
                if(castSession != null && castSession.getRemoteMediaClient() != null) {
                    // Progress is reported every 500 ms and forwarded to onProgressUpdated.
                    castSession.getRemoteMediaClient().addProgressListener(progressListener, 500);
                }
                onCastStateChanged(castState);
            }
            // The mini controller is inflated whether or not a session is connected.
            refreshMiniController();
        }
    }

    /**
     * Called in onCreate after the subclass layout has been inflated into contentContainer, so
     * findViewById can reach its views.
     */
    protected abstract void initContentViews();

    protected abstract int getContentLayoutId();

    @Override
    protected void onResume() {
        // castSession is read again here because onPause sets it to null.
        if (isCastAvailable()) {
            castSession = sessionManager.getCurrentCastSession();
            if (castSession!=null && castSession.getRemoteMediaClient() != null) {
                castSession.getRemoteMediaClient().addProgressListener(progressListener, 500);
            }
            // Session callbacks arrive only between onResume and onPause.
            sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
        }
        // MVPActivity.onResume, which resumes the presenter, runs after castSession has been
        // restored.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isCastAvailable()) {
            // The progress listener is removed from the client of the held session before that
            // reference is cleared.
            if (castSession != null && castSession.getRemoteMediaClient() != null) {
                castSession.getRemoteMediaClient().removeProgressListener(progressListener);
            }
            sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
            // While paused, getCastSession returns null and loadMedia does nothing.
            castSession = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the controller the same way setupMediaController does before it builds a new
        // one.
        if (isCastAvailable() && mediaController != null) {
            mediaController.a((RemoteMediaClient.Listener) null);
            mediaController.g();
        }
        // loadMedia added the listener to the session's client, which outlives this activity.
        CastSession session = isCastAvailable() ? sessionManager.getCurrentCastSession() : null;
        if (session != null && session.getRemoteMediaClient() != null) {
            session.getRemoteMediaClient().removeListener(remoteMediaClientListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isCastAvailable()) {
            // Only the item with id media_route_menu_item is set up as the Cast button.
            initCastButton(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isCastAvailable()) {
            // The key event counts as handled if the Cast context consumes it as a volume key;
            // otherwise the normal dispatch runs.
            return CastContext.getSharedInstance(this).onDispatchVolumeKeyEventBeforeJellyBean(event) || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public void initCastButton(Menu menu) {
        if (isCastAvailable()) {
            mediaRouteMenuItem =
                    CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
        }
    }

    public void refreshMiniController() {
        if (isCastAvailable()) {
            // Clearing the container first keeps repeated calls from stacking mini controllers in
            // it.
            miniControllerContainer.removeAllViews();
            LayoutInflater.from(this).inflate(R.layout.view_mini_control_fragment, miniControllerContainer);
        }
    }

    public CastSession getCastSession() {
        return castSession;
    }

    /**
     * Returns 0 or 1, following the encoding noted on castState.
     */
    public int getCastState() {
        return castState;
    }

    /**
     * Called with the new state from onCreate, startCastSession and endCastSession; endCastSession
     * calls it with 0 even if the state was already 0.
     */
    protected void onCastStateChanged(int castState) {}

    /**
     * Runs on every session start or resume and in onCreate for a connected session, and it ends
     * by stopping the local player service.
     */
    protected void setupMediaController() {
        if (isCastAvailable()) {
            // A new controller is built for each session start. Any earlier one is disposed
            // here first.
            if (mediaController != null) {
                mediaController.a((RemoteMediaClient.Listener) null);
                mediaController.g();
            }
            mediaController = new UIMediaController(this);
            mediaController.a(remoteMediaClientListener);
            onMediaControllerReady();
            // Local playback through IVPlayerService is stopped each time a controller is set up
            // for a session.
            stopPlayerService();
        }
    }

    protected void stopPlayerService() {
        Intent intent = new Intent(this, IVPlayerService.class);
        // stopService returns false without error when the service isn't running.
        stopService(intent);
    }

    /**
     * Called right after the new controller is built and given its listener, so an override can
     * bind views through getUIMediaController.
     */
    protected void onMediaControllerReady() {}

    /**
     * Reached from SessionManagerListenerImpl.a(CastSession), which only forwards here.
     */
    protected void onCastSessionStarted() {}

    /**
     * Receives position and duration in milliseconds from progressListener, about every 500 ms
     * while it is registered on a client.
     */
    protected void onProgressUpdated(long progress, long total) {}

    protected void onCastSessionEnded() {
        if (isCastAvailable()) {
        }
    }

    /**
     * Checked again on every call rather than cached, and any result other than SUCCESS, such as a
     * required update, turns off all Cast handling.
     */
    protected boolean isCastAvailable() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                == ConnectionResult.SUCCESS;
    }

    /**
     * Maps session callbacks onto startCastSession and endCastSession; outside onCreate, castState
     * changes only through these two helpers.
     */
    private class SessionManagerListenerImpl implements SessionManagerListener<CastSession> {
        @Override
        public void a(CastSession session, int error) {
            endCastSession();
        }

        @Override
        public void a(CastSession session, String sessionId) {
            // Stores and starts the session first, so the progress listener below is added to the
            // client of the session just stored.
            startCastSession(session);
            invalidateOptionsMenu();
            if (castSession != null && castSession.getRemoteMediaClient() != null) {
                castSession.getRemoteMediaClient().addProgressListener(progressListener, 500);
            }
        }

        @Override
        public void b(CastSession session, int error) {
            // The progress listener is detached and castSession cleared only when the ending
            // session is the one held; a different session still runs endCastSession.
            if (session == castSession) {
                if (castSession != null && castSession.getRemoteMediaClient() != null) {
                    castSession.getRemoteMediaClient().removeProgressListener(progressListener);
                }
                castSession = null;
            }
            endCastSession();
            invalidateOptionsMenu();
        }

        @Override
        public void b(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean b) {
            // Unlike a(CastSession, String), no progress listener is added here.
            startCastSession(session);
            invalidateOptionsMenu();
        }

        @Override
        public void c(CastSession session, int statusCode) {
            // Ends the cast state in the same way as a(CastSession, int).
            endCastSession();
        }

        @Override
        public void d(CastSession session, int error) {
        }

        @Override
        public void a(CastSession session) {
            onCastSessionStarted();
        }

        @Override
        public void b(CastSession session) {
            // Detaches the progress listener from the held session's client but leaves castSession
            // and castState unchanged.
            if(castSession != null && castSession.getRemoteMediaClient() != null) {
                castSession.getRemoteMediaClient().removeProgressListener(progressListener);
            }
        }

        private void startCastSession(CastSession session) {
            // castSession is stored before setupMediaController and the hook run, so both can read
            // it through getCastSession.
            castSession = session;
            castState = 1;
            setupMediaController();
            onCastStateChanged(castState);
            invalidateOptionsMenu();
        }

        private void endCastSession() {
            // State drops to 0 before the hooks run, so inside them getCastState gives 0 and
            // getRemoteMediaInfo gives null.
            castState = 0;
            onCastStateChanged(castState);
            onCastSessionEnded();
            invalidateOptionsMenu();
        }
    };

    public void loadMedia(MediaInfo mediaInfo, int position, boolean autoPlay) {
        // Does nothing while paused or disconnected, since castSession is then null; position is
        // passed to load as the start point in milliseconds.
        if (castSession != null) {
            RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
            if (remoteMediaClient == null) {
                return;
            }
            // Both listeners are registered before load is called.
            remoteMediaClient.addProgressListener(progressListener, 500);
            remoteMediaClient.a(remoteMediaClientListener);
            remoteMediaClient.load(mediaInfo, autoPlay, position);
        }
    }

    private class RemoteMediaClientListener implements RemoteMediaClient.Listener {
        @Override
        public void a() {
        }

        @Override
        public void b() {
        }

        @Override
        public void c() {
        }

        @Override
        public void d() {
        }

        @Override
        public void e() {
        }
    }

    public void pauseCast() {
        // Ends the whole session rather than pausing playback, and true asks the receiver to stop
        // casting as well; castContext is null unless onCreate found Play services available.
        if (isCastAvailable() && castContext != null) {
            castContext.getSessionManager().endCurrentSession(true);
        }
    }

    /**
     * Returns null when media is null or a put throws JSONException, and productId is added only
     * with a product; for example, media 42 with product 7 gives id 42 and productId 7 plus title
     * and imageUrl, the same keys the getters below read back.
     */
    public JSONObject buildMediaJson(Media media, Product product) {
        JSONObject jsonObject = null;
        if (media != null) {
            try {
                JSONObject mediaJson = new JSONObject();
                mediaJson.put("id", media.getResourceId());
                mediaJson.put("title", media.getTitle());
                mediaJson.put("imageUrl", CardUtils.getImageUrl(media));
                if (product != null) {
                    mediaJson.put("productId", product.getProductId());
                }
                jsonObject = mediaJson;
            } catch (JSONException e) {
            }
        }
        return jsonObject;
    }

    /**
     * Null unless Play services is available, castState is 1 and the held session has a client, so
     * it is also null while paused.
     */
    public MediaInfo getRemoteMediaInfo() {
        return (isCastAvailable() && (castState == 1)
                && (castSession != null) && (castSession.getRemoteMediaClient() != null)
        ) ? castSession.getRemoteMediaClient().getMediaInfo() : null ;
    }

    /**
     * Returns the JSON object of the remote media info, or null whenever getRemoteMediaInfo is
     * null.
     */
    public JSONObject getMediaInfoJson() {
        if (isCastAvailable()) {
            MediaInfo mediaInfo = getRemoteMediaInfo();
            if (mediaInfo != null) {
                return mediaInfo.i();
            }
        }
        return null;
    }

    public int getMediaId() {
        if (isCastAvailable()) {
            JSONObject jsonObject = getMediaInfoJson();
            // has() is checked first because optInt returns 0 for a missing key, which would look
            // like a real id; without a remote item or an id the result is -1.
            if (jsonObject != null && jsonObject.has("id")) {
                return jsonObject.optInt("id");
            }
        }
        return -1;
    }

    public int getProductId() {
        if (isCastAvailable()) {
            JSONObject jsonObject = getMediaInfoJson();
            // Gives -1 when the key is absent, for example when buildMediaJson had no product.
            if (jsonObject != null && jsonObject.has("productId")) {
                return jsonObject.optInt("productId");
            }
        }
        return -1;
    }

    public String getImageUrl() {
        if (isCastAvailable()) {
            JSONObject jsonObject = getMediaInfoJson();
            // Null when there is no remote item or no imageUrl key.
            if (jsonObject != null && jsonObject.has("imageUrl")) {
                return jsonObject.optString("imageUrl");
            }
        }
        return null;
    }

    public UIMediaController getUIMediaController() {
        return mediaController;
    }

    /**
     * Created once per activity, so the add and remove calls across the lifecycle refer to the
     * same object.
     */
    private RemoteMediaClient.ProgressListener progressListener = new RemoteMediaClient.ProgressListener() {
        @Override
        public void onProgressUpdated(long progressMs, long durationMs) {
            CastActivity.this.onProgressUpdated(progressMs, durationMs);
        }
    };

    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);
        // Tints only the progress layer of the mini controller's bar with the primary color;
        // SRC_IN keeps the layer's shape and replaces its color, and a missing fragment, view, bar
        // or LayerDrawable skips the tint.
        Fragment miniControllerFragment = getSupportFragmentManager().findFragmentById(R.id.cast_mini_controller);
        if(miniControllerFragment != null &&  miniControllerFragment instanceof MiniControllerFragment) {
            View view = ((MiniControllerFragment) miniControllerFragment).getView();
            if(view != null) {
                View progressBarControl = view.findViewById(R.id.progressBar);
                if (progressBarControl != null && progressBarControl instanceof ProgressBar) {
                    ProgressBar progressBar = (ProgressBar) progressBarControl;
                    Drawable progressBarDrawable = progressBar.getProgressDrawable();
                    if (progressBarDrawable != null && progressBarDrawable instanceof LayerDrawable) {
                        Drawable progress = ((LayerDrawable) progressBarDrawable).findDrawableByLayerId(android.R.id.progress);
                        progress.setColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
    }
}
