/*
 * Drives the player screen. The presenter reports the current media and its list pages, and the
 * activity binds the playback service; once both are known, it either reattaches its controls to
 * what the service already plays or resolves a source and starts it. A source is resolved through
 * one of two asynchronous callbacks: QueryForDownloadTask looks up a finished download, and
 * GetUrlRedirectTask resolves a stream URL. pendingMedia ties each callback to the media it was
 * started for. While a cast session is up, playback goes to the receiver instead. The header's
 * download toggle removes a download, or picks an MP4 quality, checks free space and queues the
 * download on a worker thread.
 */
package com.dorrator.video.ui.mobile.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaInstance;
import com.dorrator.data.model.Offline;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.Theme;
import com.dorrator.data.model.User;
import com.dorrator.data.model.response.MediaListResponse;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.CastActivity;
import com.dorrator.video.di.component.DaggerPlayerActivityComponent;
import com.dorrator.video.di.module.IVPlayerActivityModule;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.media.IVPlayer;
import com.dorrator.video.network.GetUrlRedirectTask;
import com.dorrator.video.network.QueryForDownloadTask;
import com.dorrator.video.service.IVPlayerService;
import com.dorrator.video.service.IVPlayerServiceConnection;
import com.dorrator.video.ui.mobile.adapter.PlayerDetailsAdapter;
import com.dorrator.video.ui.mobile.fragment.MediaQualityDialogFragment;
import com.dorrator.video.ui.mobile.presenter.PlayerPresenter;
import com.dorrator.video.ui.widget.EndlessRecyclerViewScrollListener;
import com.dorrator.video.ui.widget.OfflineToggleView;
import com.dorrator.video.ui.widget.VideoControllerView;
import com.dorrator.video.utils.CardUtils;
import com.dorrator.video.utils.NetworkUtils;
import com.dorrator.video.utils.StorageUtils;
import com.dorrator.video.utils.ThemeUtils;
import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.gms.cast.MediaInfo;
import com.novoda.downloadmanager.lib.Query;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Plays one media item through the bound {@link IVPlayerService} and lists its product's media or
 * its related media below the player; the list's header holds the title, description, favourite
 * and download toggles.
 */
public class PlayerActivity extends CastActivity<PlayerPresenter>
    implements IVPlayerServiceConnection.ServiceConnectionListener, IVPlayer.Listener,
    GetUrlRedirectTask.OnRedirectUrlListener, QueryForDownloadTask.QueryForDownloadCallback,
    MediaQualityDialogFragment.OnMediaInstancesSelectedListener, VideoControllerView.FullScreenClickListener
{

  /**
   * Request code matched in onRequestPermissionsResult before it continues to the quality choice.
   */
  private static final int REQUEST_STORAGE_PERMISSION = 1;

  @Inject
  PlayerPresenter presenter;
  @Inject
  UserManager userManager;
  @Inject
  OfflineManager offlineManager;
  @Inject
  EventLogManager eventLogManager;
  @Inject
  RecentlyViewedManager recentlyViewedManager;
  /**
   * This activity implements its ServiceConnectionListener, and its onConnected and onDisconnected
   * set and clear playerService.
   */
  @Inject
  IVPlayerServiceConnection serviceConnection;

  private Toolbar toolbar;
  private ViewGroup playerContainer;
  private AspectRatioFrameLayout videoFrame;
  private SurfaceView videoSurface;
  private ImageView artworkImage;
  private VideoControllerView controller;
  private RecyclerView recyclerView;
  private PlayerDetailsAdapter adapter;

  /**
   * The media shown and meant to play, set only by onMediaChanged; pendingMedia and
   * refreshDescription compare against it by identity.
   */
  private Media media;
  /**
   * Last product from onProductLoaded, sent with the cast custom data unless the presenter is
   * media only.
   */
  private Product product;
  /**
   * Set in onConnected and cleared by onDisconnected or unbindAndStopService; every playback path
   * checks it for null first.
   */
  private IVPlayerService playerService;
  /**
   * True only when bindService returned true, so unbindService is never called after a failed
   * bind.
   */
  private boolean serviceBound;
  /**
   * Flipped by the controller's fullscreen button; a back press leaves fullscreen before it leaves
   * the screen.
   */
  private boolean fullscreen;

  /**
   * The media whose source is being resolved; a result for any other media is dropped.
   */
  private Media pendingMedia;
  /**
   * Stream instance whose redirect is awaited; onRedirectUrl reads its format to choose content
   * type 2 for HLS or 3 otherwise.
   */
  private MediaInstance pendingInstance;
  /**
   * Completed download found for pendingMedia; onDownloadUri plays its instance, and streamMedia
   * clears it.
   */
  private Offline pendingOffline;

  @Override
  protected void initView()
  {
    // Builds the activity component from its module and the application component; the @Inject
    // fields are null until this injection runs.
    DaggerPlayerActivityComponent.builder()
        .setModule(new IVPlayerActivityModule(this))
        .setAppComponent(IVApplication.get(this).getComponent())
        .build()
        .injectPlayerActivity(this);
  }

  @Override
  protected int getContentLayoutId()
  {
    return R.layout.activity_player;
  }

  @Override
  protected void initContentViews()
  {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    playerContainer = (ViewGroup) findViewById(R.id.player_container);
    videoFrame = (AspectRatioFrameLayout) findViewById(R.id.video_frame);
    videoSurface = (SurfaceView) findViewById(R.id.video_surface);
    artworkImage = (ImageView) findViewById(R.id.artwork_image);
    controller = (VideoControllerView) findViewById(R.id.video_controller);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    // No title until onMediaChanged sets the media's title.
    setTitle(null);

    // 16:9 until onVideoSizeChanged reports the real ratio.
    videoFrame.setAspectRatio(16f / 9f);
    // A tap anywhere on the player shows or hides the controls.
    playerContainer.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        controller.toggleControls();
      }
    });
    controller.setFullscreenClickListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    // Without an item animator, addMedia and clearMedia change the list without animation.
    recyclerView.setItemAnimator(null);
    recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager)
    {
      @Override
      public void onLoadMore(int page, int totalItemsCount)
      {
        presenter.updateTheme();
      }
    });

    adapter = new PlayerDetailsAdapter(this);
    adapter.setOnMediaClickListener(new PlayerDetailsAdapter.OnMediaClickListener()
    {
      @Override
      public void onMediaClicked(Media clicked)
      {
        selectMedia(clicked);
      }
    });
    adapter.setOfflineToggleListener(new OfflineToggleView.OnOfflineToggleChangedListener()
    {
      @Override
      public void onToggle()
      {
        toggleDownload();
      }
    });
    recyclerView.setAdapter(adapter);

    // Sizes the player for the current orientation before any media arrives.
    updatePlayerSize();
  }

  @Override
  public PlayerPresenter getPresenter()
  {
    return presenter;
  }

  /**
   * The notification brings back this screen with CLEAR_TOP | SINGLE_TOP; another media rebuilds
   * the screen for the new extras.
   */
  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // A missing extra falls back to -999, which is then compared like any other id.
    int mediaId = intent.getIntExtra("extra_media_id", -999);
    // Set before recreate so that the rebuilt activity reads the new extras from getIntent.
    setIntent(intent);
    // The same media keeps the running screen and its playback; a null current media or id always
    // rebuilds.
    if (media == null || media.getResourceId() == null || media.getResourceId() != mediaId)
    {
      recreate();
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    User user = userManager.getCurrentUser();
    if (user != null)
    {
      // Event logs are uploaded each time the screen leaves the foreground, and only for a
      // signed-in user.
      eventLogManager.uploadEventLogs(user);
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    if (adapter != null)
    {
      // Nulled after release, so later callbacks such as a download finishing on its worker thread
      // skip the adapter in refreshDescription.
      adapter.release();
      adapter = null;
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    // Rotation changes whether the player fills the screen, so its height is recomputed.
    updatePlayerSize();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.menu_activity_category_list, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == android.R.id.home)
    {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed()
  {
    if (fullscreen)
    {
      onFullScreenClick();
    }
    else
    {
      super.onBackPressed();
    }
  }

  @Override
  public void applyTheme(Theme theme)
  {
    super.applyTheme(theme);
    // A null theme leaves the layout's default colours.
    if (theme != null)
    {
      toolbar.setTitleTextColor(theme.getPrimaryTextColor());
      toolbar.setBackgroundColor(theme.getPrimaryColor());
      if (toolbar.getNavigationIcon() != null)
      {
        ThemeUtils.tintDrawable(toolbar.getNavigationIcon(), theme.getPrimaryTextColor());
      }
      controller.setTheme(theme);
    }
  }

  /*
      Presenter calls
   */

  /**
   * Starts the service so that playback outlives this screen, and binds to it.
   */
  public void startAndBindService()
  {
    // Started before binding so the service outlives the unbind; a service that is only bound ends
    // when its last client unbinds.
    Intent intent = new Intent(this, IVPlayerService.class);
    startService(intent);
    serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
  }

  /**
   * Unbinds; the service is stopped too unless it is still playing (it then keeps its
   * notification).
   */
  public void unbindAndStopService()
  {
    // Read before playerService is cleared below, since the service can no longer be asked
    // afterwards.
    boolean playing = playerService != null && playerService.isPlaying2();
    detachPlayer();
    if (serviceBound)
    {
      unbindService(serviceConnection);
      serviceBound = false;
    }
    playerService = null;
    // A paused or idle service is stopped; a playing one keeps running after the unbind.
    if (!playing)
    {
      stopService(new Intent(this, IVPlayerService.class));
    }
  }

  /**
   * Connects the controls to the service's player.
   */
  public void attachPlayer()
  {
    if (playerService == null)
    {
      return;
    }
    IVPlayer player = playerService.getPlayer();
    // Removing first keeps repeated attaches from registering this activity twice.
    player.removeListener(this);
    player.addListener(this);
    controller.setPlayer(player);
    controller.setEnabled(true);
    // Pushes the player's current state into the controls at once instead of waiting for the next
    // change.
    onPlayerStateChanged(player.getPlayerControl().isPlaying(), player.getPlaybackState());
    controller.showDefault();
  }

  public void setShowLoading(boolean showLoading)
  {
    adapter.setShowLoading(showLoading);
  }

  public void refreshRelatedMedia()
  {
    adapter.clearMedia();
  }

  public void onMediaChanged(Media media)
  {
    // Without a service yet, onConnected starts playback later; if the service already plays this
    // media, the controls reattach instead of restarting it.
    this.media = media;
    adapter.setMedia(media, getFromProductId());
    setTitle(CardUtils.getTitle(media));
    showArtwork();

    if (playerService != null)
    {
      if (isServiceOnMedia())
      {
        attachPlayer();
      }
      else
      {
        startPlayback();
      }
    }
  }

  public void showGenericPlaybackError()
  {
    // Buffering is cleared first, so the spinner stops even when the activity is finishing and no
    // dialog is shown.
    controller.setBuffering(false);
    if (isFinishing())
    {
      return;
    }
    new AlertDialog.Builder(this)
        .setTitle(R.string.player_error_title)
        .setMessage(R.string.player_error_message)
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }

  /**
   * Each product page appends its media; the presenter asks for the next page itself.
   */
  public void onProductLoaded(ProductResponse response)
  {
    adapter.setShowLoading(false);
    product = response.getProduct();
    // A page without media only updates the product.
    if (response.getMedia() != null && response.getMedia().getObjects() != null)
    {
      adapter.addMedia(response.getMedia().getObjects());
    }
  }

  public void onRelatedMediaLoaded(MediaListResponse response)
  {
    if (response.getMedia() != null)
    {
      adapter.addMedia(response.getMedia());
    }
  }

  /*
      Service connection
   */

  @Override
  public void onConnected(IVPlayerService playerService)
  {
    // Playback starts here only if onMediaChanged ran before the service connected; otherwise
    // onMediaChanged starts it itself.
    this.playerService = playerService;
    presenter.onServiceConnected(playerService);
    if (media != null && !isServiceOnMedia())
    {
      startPlayback();
    }
  }

  @Override
  public void onDisconnected()
  {
    // The controls let go of the player before the reference is dropped.
    detachPlayer();
    playerService = null;
  }

  /*
      Casting
   */

  /**
   * A cast session started or was already up: the controls follow the receiver, which gets the
   * current media.
   */
  @Override
  protected void onMediaControllerReady()
  {
    controller.setCastMode(true, getUIMediaController());
    castMedia();
  }

  /**
   * The bound service is not stopped by stopService, so its playback is paused too once the
   * receiver has the media.
   */
  @Override
  protected void stopPlayerService()
  {
    super.stopPlayerService();
    if (playerService != null && playerService.isPlaying2())
    {
      playerService.pausePlayback();
    }
  }

  @Override
  protected void onCastSessionEnded()
  {
    super.onCastSessionEnded();
    controller.setCastMode(false, null);
  }

  /**
   * Loads the current media on the receiver at the local position, with its stream and
   * buildMediaJson's custom data.
   */
  private void castMedia()
  {
    // Nothing is cast without a media and a stream instance.
    MediaInstance instance = media == null ? null : getStreamInstance();
    if (instance == null)
    {
      return;
    }
    // The receiver starts at the local player's position only when the service is on this media;
    // otherwise it starts at 0.
    int position = isServiceOnMedia() ? playerService.getPlayer().getPlayerControl().getCurrentPosition() : 0;
    // The duration is multiplied by the long 1000L, so the product is computed as a long and
    // cannot overflow int, giving the milliseconds the Cast builder takes.
    MediaInfo mediaInfo = new MediaInfo.Builder(instance.getUrl())
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType(MediaInstance.FORMAT_HLS.equalsIgnoreCase(instance.getFormat()) ? "application/x-mpegurl" : "video/mp4")
        .setStreamDuration(media.getDuration() * 1000L)
        .setCustomData(buildMediaJson(media, presenter.isMediaOnly() ? null : product))
        .build();
    loadMedia(mediaInfo, position, true);
  }

  /*
      Playback
   */

  private boolean isServiceOnMedia()
  {
    // Compares resource ids, not object identity, so a reloaded copy of the same media counts as
    // already playing.
    return playerService != null && playerService.getMedia() != null && media != null
        && playerService.getMedia().getResourceId().equals(media.getResourceId());
  }

  private void detachPlayer()
  {
    if (playerService != null)
    {
      playerService.getPlayer().removeListener(this);
    }
    // Also stops keeping the screen on, since player states no longer reach onPlayerStateChanged.
    controller.setPlayer(null);
    videoSurface.setKeepScreenOn(false);
  }

  /**
   * Plays a completed download from its local file, otherwise streams the HLS instance (or the
   * best MP4) after resolving its redirect with the user's token. Documents are not played.
   */
  private void startPlayback()
  {
    if (playerService == null || media == null)
    {
      return;
    }
    // When getCastState returns 1, the media goes to castMedia and the local player is left
    // untouched.
    if (getCastState() == 1)
    {
      castMedia();
      return;
    }
    // Stops the previous media before the asynchronous lookup for the new one.
    if (playerService.isPlaying2())
    {
      playerService.pausePlayback();
    }
    if (!media.isPlayableMedia())
    {
      controller.hide();
      return;
    }
    controller.setBuffering(true);
    controller.showDefault();
    // Tags the coming callback's media; a later selection replaces media, so a late result no
    // longer matches and is dropped.
    pendingMedia = media;
    pendingOffline = null;

    User user = userManager.getCurrentUser();
    Offline offline = user != null ? offlineManager.findOffline(user, media) : null;
    // Only a download whose status reports downloaded is played locally; any other status streams.
    if (offline != null && offlineManager.getOfflineStatus(offline.getOfflineId()).isDownloaded())
    {
      pendingOffline = offline;
      QueryForDownloadTask.create(offlineManager.getDownloadManager(), this)
          .execute(new Query().a(offline.getOfflineId()));
    }
    else
    {
      streamMedia();
    }
  }

  private void streamMedia()
  {
    pendingOffline = null;
    // A media with neither an HLS nor an MP4 instance ends the attempt with the error dialog.
    pendingInstance = getStreamInstance();
    if (pendingInstance == null)
    {
      pendingMedia = null;
      showGenericPlaybackError();
      return;
    }
    // The user's auth token goes with the request, and onRedirectUrl receives the resolved URL.
    new GetUrlRedirectTask(this, userManager.getAuthToken()).execute(pendingInstance.getUrl());
  }

  /**
   * The HLS instance, or else the best MP4.
   */
  private MediaInstance getStreamInstance()
  {
    MediaInstance instance = media.getHLSMediaInstance(media.getMediaInstances());
    if (instance == null)
    {
      List<MediaInstance> mp4Instances = sortByResolution(media.getMp4MediaInstances(media.getMediaInstances()));
      // Takes the last entry in sortByResolution's string order; with resolutions 480 and 720 that
      // is 720.
      instance = mp4Instances.isEmpty() ? null : mp4Instances.get(mp4Instances.size() - 1);
    }
    return instance;
  }

  @Override
  public void onRedirectUrl(String url)
  {
    // Dropped if the media changed, the result was already used, the service went away or the
    // screen is closing.
    if (pendingMedia == null || pendingMedia != media || playerService == null || isFinishing())
    {
      return;
    }
    int contentType = MediaInstance.FORMAT_HLS.equalsIgnoreCase(pendingInstance.getFormat()) ? 2 : 3;
    play(Uri.parse(url), contentType, pendingInstance, false);
  }

  @Override
  public void onDownloadUri(Uri uri)
  {
    if (pendingMedia == null || pendingMedia != media || playerService == null || isFinishing())
    {
      return;
    }
    // When no local file is found for the download, playback falls back to streaming.
    if (uri == null)
    {
      streamMedia();
    }
    else
    {
      // Local files play with content type 3 and the download's own instance.
      play(uri, 3, pendingOffline.getMediaInstance(), true);
    }
  }

  /**
   * Starts the service's player and resumes where the user left off unless the media was watched
   * to the end.
   */
  private void play(Uri uri, int contentType, MediaInstance instance, boolean local)
  {
    // Cleared first, so a second callback for the same request is dropped.
    pendingMedia = null;
    String imageUrl = CardUtils.getImageUrl(media);
    // Falls back to the presenter's image when the media has none.
    if (TextUtils.isEmpty(imageUrl))
    {
      imageUrl = presenter.getImageUrl();
    }
    // The last flag is true when the device has no network connection.
    playerService.startPlayback(uri, contentType, media, instance, presenter.getProductId(), imageUrl,
        local, !NetworkUtils.isConnected(this));

    RecentlyViewed recentlyViewed = recentlyViewedManager.findByMedia(media);
    // For example, progress 30000 at 40 percent seeks to 30000, while 100 percent leaves the
    // position where playback started.
    if (recentlyViewed != null && recentlyViewed.getViewProgress() != null
        && recentlyViewed.getViewProgressPercent() < 100)
    {
      playerService.getPlayer().seekTo(recentlyViewed.getViewProgress().intValue(), false);
    }
    // Audio focus and play-when-ready are requested only after the position is set.
    playerService.requestAudioFocus();
    playerService.setPlayWhenReady(true);
    // Reconnects the controls to the player that was just started.
    attachPlayer();
  }

  private void selectMedia(Media selected)
  {
    // Selecting the media already shown does nothing, so its playback is not restarted.
    if (media != null && selected.getResourceId().equals(media.getResourceId()))
    {
      return;
    }
    if (presenter.isMediaOnly())
    {
      // In media-only mode the list holds related media of the current item, so it is emptied for
      // the new one.
      adapter.clearMedia();
    }
    presenter.selectMedia(selected);
    onMediaChanged(selected);
    // Back to the top so the header with the new title is in view.
    recyclerView.scrollToPosition(0);
  }

  /**
   * Audio and documents show their cover art over the (empty) video surface.
   */
  private void showArtwork()
  {
    String imageUrl = CardUtils.getImageUrl(media);
    if (media.isVideo() || TextUtils.isEmpty(imageUrl))
    {
      artworkImage.setVisibility(View.GONE);
    }
    else
    {
      artworkImage.setVisibility(View.VISIBLE);
      Picasso.with(this).load(imageUrl).into(artworkImage);
    }
  }

  private Long getFromProductId()
  {
    // Null in media-only mode, so the adapter gets no product id.
    return presenter.isMediaOnly() ? null : Long.valueOf(presenter.getProductId());
  }

  /*
      Player events
   */

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState)
  {
    // Preparing or buffering shows the spinner, and the screen stays on only while the player is
    // ready and meant to play.
    controller.setBuffering(playbackState == ExoPlayer.STATE_PREPARING || playbackState == ExoPlayer.STATE_BUFFERING);
    controller.updatePlayPauseIcon();
    videoSurface.setKeepScreenOn(playWhenReady && playbackState == ExoPlayer.STATE_READY);
    if (playbackState == ExoPlayer.STATE_ENDED)
    {
      // Once playback ends, the controls are shown again.
      controller.show(0);
    }
  }

  @Override
  public void onPlayerError(Exception e)
  {
    showGenericPlaybackError();
  }

  @Override
  public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio)
  {
    // Width times pixel ratio over height: 1280x720 with ratio 1 gives about 1.78, and a height of
    // 0 falls back to 1 instead of dividing by zero.
    videoFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
  }

  /*
      Fullscreen
   */

  @Override
  public void onFullScreenClick()
  {
    // onBackPressed also calls this to leave fullscreen.
    fullscreen = !fullscreen;
    controller.updateFullscreenIcon(fullscreen);
    updatePlayerSize();
  }

  /**
   * In portrait the player is 16:9 of the width above the list; fullscreen or landscape gives it the
   * whole screen.
   */
  private void updatePlayerSize()
  {
    boolean fill = fullscreen
        || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
    // Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.
    params.height = fill ? ViewGroup.LayoutParams.MATCH_PARENT
        : getResources().getDisplayMetrics().widthPixels * 9 / 16;
    playerContainer.setLayoutParams(params);
    // The toolbar and list are hidden while the player fills the screen.
    toolbar.setVisibility(fill ? View.GONE : View.VISIBLE);
    recyclerView.setVisibility(fill ? View.GONE : View.VISIBLE);
  }

  /*
      Download of the current media
   */

  /**
   * Removes the download after confirmation, or asks for the storage permission and a quality and
   * starts one.
   */
  private void toggleDownload()
  {
    final User user = userManager.getCurrentUser();
    // With no media, no signed-in user, or a document, the toggle does nothing.
    if (media == null || user == null || media.isDocument())
    {
      return;
    }
    if (offlineManager.hasOffline(user, media))
    {
      // Captured so the confirmation acts on the media shown when the dialog opened, even if
      // another is selected before OK.
      final Media removed = media;
      new AlertDialog.Builder(this)
          .setTitle(R.string.player_remove_download_title)
          .setMessage(R.string.player_remove_download_message)
          .setNegativeButton(android.R.string.cancel, null)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
          {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
              offlineManager.removeOffline(user, removed);
              refreshDescription(removed);
            }
          })
          .show();
    }
    else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED)
    {
      // The answer arrives in onRequestPermissionsResult, which continues with the quality choice.
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
          REQUEST_STORAGE_PERMISSION);
    }
    else
    {
      chooseDownloadQuality();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only the first grant result is checked; a denial leaves the toggle as it was.
    if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED)
    {
      chooseDownloadQuality();
    }
  }

  /**
   * One MP4 instance downloads at once; several are offered lowest quality first.
   */
  private void chooseDownloadQuality()
  {
    if (media == null)
    {
      return;
    }
    List<MediaInstance> instances = sortByResolution(media.getMp4MediaInstances(media.getMediaInstances()));
    // With no MP4 instance, nothing is offered.
    if (instances.size() == 1)
    {
      onMediaInstanceSelected(instances.get(0));
    }
    else if (instances.size() > 1)
    {
      MediaQualityDialogFragment dialog = new MediaQualityDialogFragment();
      dialog.setMediaInstances(instances);
      dialog.setSelectionListener(this);
      dialog.show(getSupportFragmentManager(), "media_quality");
    }
  }

  /**
   * Checks the free space against the instance's size, then queues the download off the main thread
   * (the account token lookup blocks) and logs its start.
   */
  @Override
  public void onMediaInstanceSelected(final MediaInstance mediaInstance)
  {
    final User user = userManager.getCurrentUser();
    final Media downloaded = media;
    if (user == null || downloaded == null)
    {
      return;
    }
    // The size is read as bytes and floored to megabytes: "5000000" gives 4, and an empty or
    // unparsable size counts as 0.
    long sizeMb = 0;
    if (!TextUtils.isEmpty(mediaInstance.getSize()))
    {
      try
      {
        sizeMb = Long.parseLong(mediaInstance.getSize()) / 1024 / 1024;
      }
      catch (NumberFormatException e)
      {
        sizeMb = 0;
      }
    }
    // Equal counts as too little, so with 100 MB free a 100 MB instance is refused.
    if (StorageUtils.getAvailableStorageInMb() <= sizeMb)
    {
      new AlertDialog.Builder(this)
          .setTitle(R.string.dialog_storage_warning_title)
          .setMessage(R.string.player_storage_warning_message)
          .setPositiveButton(android.R.string.ok, null)
          .show();
      return;
    }

    new Thread(new Runnable()
    {
      @Override
      public void run()
      {
        long downloadId = offlineManager.startDownload(user, downloaded, mediaInstance);
        // A result of -1 means nothing was queued, so nothing is logged, but the header is still
        // refreshed.
        if (downloadId != -1)
        {
          eventLogManager.logDownloadStart(user, downloaded, mediaInstance, null);
        }
        // Views may only be changed on the main thread, so the refresh is posted back to it.
        runOnUiThread(new Runnable()
        {
          @Override
          public void run()
          {
            refreshDescription(downloaded);
          }
        });
      }
    }).start();
  }

  private void refreshDescription(Media changed)
  {
    // A result for a media no longer shown leaves the header alone, and a destroyed screen has no
    // adapter to update.
    if (adapter != null && changed == media)
    {
      adapter.setMedia(media, getFromProductId());
    }
  }

  private static List<MediaInstance> sortByResolution(List<MediaInstance> instances)
  {
    // Sorts the given list in place and returns that same list; comparing string forms makes a
    // null resolution compare as "null".
    Collections.sort(instances, new Comparator<MediaInstance>()
    {
      @Override
      public int compare(MediaInstance o1, MediaInstance o2)
      {
        return String.valueOf(o1.getResolution()).compareTo(String.valueOf(o2.getResolution()));
      }
    });
    return instances;
  }
}
