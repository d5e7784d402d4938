/*
 * Shows one media item on a TV details screen: its image, title, time, expandable description,
 * favorite and play buttons, and a related-content fragment. onCreate passes the media and product
 * ids from the intent to the injected MediaDetailsPresenter and starts in a loading state.
 * showMedia, showRelatedMedia, setLoading and updateFavoriteButton are the public entry points for
 * filling the screen once data is available. Focus navigation is rewired whenever the
 * description's truncation changes. A scrollable overlay shows the full description until Back
 * closes it. Play opens TVVideoPlayerActivity with the item's resource id and any product id.
 */
package com.dorrator.video.ui.tv.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Theme;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.base.TVMVPActivity;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.fragment.RelatedContentFragment;
import com.dorrator.video.ui.tv.presenter.MediaDetailsPresenter;
import com.dorrator.video.ui.widget.TVExpandableTextView;
import com.dorrator.video.ui.widget.TVScaleLabelImageButton;
import com.dorrator.video.utils.CardUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class TVMediaDetailsActivity extends TVMVPActivity implements
        TVExpandableTextView.EllipsizeListener {

    @Inject
    MediaDetailsPresenter mediaDetailsPresenter;

    @Inject
    UserManager userManager;

    @Inject
    EventLogManager eventLogManager;

    @Inject
    Tracker tracker;

    /**
     * Set by showMedia and read by the view helpers and click handlers; it is null before the
     * first showMedia call.
     */
    private Media currentMedia;

    /**
     * Holds the last list passed to showRelatedMedia, but the fragment only receives the list
     * present when it is first created.
     */
    private List<Media> relatedMedia;

    /**
     * Created at most once; a non-null value means the related fragment has already been added.
     */
    private RelatedContentFragment relatedContentFragment;

    @BindView(value = R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(value = R.id.content_container)
    ViewGroup mContentContainer;

    @BindView(value = R.id.media_image)
    ImageView mMediaImage;

    @BindView(value = R.id.media_title)
    TextView mMediaTitle;

    @BindView(value = R.id.media_time)
    TextView mMediaTime;

    @BindView(value = R.id.media_description)
    TVExpandableTextView mMediaDescription;

    @BindView(value = R.id.btn_media_favorite)
    TVScaleLabelImageButton mMediaFavoriteButton;

    @BindView(value = R.id.btn_media_play)
    TVScaleLabelImageButton mMediaPlayButton;

    @BindView(value = R.id.document_warning)
    TextView mDocumentWarning;

    @BindView(value = R.id.media_full_description_container)
    ScrollView mFullDescriptionContainer;

    @BindView(value = R.id.media_full_description)
    TextView mFullDescription;

    private static final String TAG = TVMediaDetailsActivity.class.getSimpleName();

    @Override
    public Presenter getPresenter() {
        return getMediaDetailsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tv_activity_media_details);
        ButterKnife.bind(this);

        // Ids are forwarded only when the extra is present. The -1 default comes back only if the
        // extra exists with a non-int type. This line uses mediaDetailsPresenter, so injection
        // must already have happened by this point.
        if (getIntent().hasExtra("extra_media_id")) {
            mediaDetailsPresenter.setMediaId(getIntent().getIntExtra("extra_media_id", -1));
        }

        if (getIntent().hasExtra("extra_product_id")) {
            mediaDetailsPresenter.setProductId(getIntent().getIntExtra("extra_product_id", -1));
        }

        // Content stays hidden behind the progress bar until setLoading(false) is called.
        setLoading(true);

        mFullDescriptionContainer.setVisibility(View.GONE);
        // The activity listens so that onEllipsizeChanged can rewire focus when the 5-line limit
        // truncates the text.
        mMediaDescription.addEllipsizeListener(this);

        mMediaDescription.setMaxLines(5);

        mMediaPlayButton.requestFocus();

        // Reports a screen view under a fixed name to the injected analytics Tracker each time the
        // activity is created.
        tracker.setScreenName("Media Detail");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Runs on every pause and needs both managers to be injected already.
        eventLogManager.uploadEventLogs(userManager.getCurrentUser());
    }

    public MediaDetailsPresenter getMediaDetailsPresenter() {
        return mediaDetailsPresenter;
    }

    @Override
    protected void initView() {
        IVApplication.get(this).getComponent().injectTVMediaDetailsActivity(this);
    }

    public void showMedia(Media media) {
        // Stored first because every helper below reads currentMedia instead of taking a
        // parameter.
        this.currentMedia = media;

        loadImage();
        setTitle();
        setTime();
        setDescription();
        // The favorite state is asked from the presenter, so the button is repainted on each
        // showMedia.
        updateFavoriteButton(mediaDetailsPresenter.isFavorite(currentMedia));

        // Document items can't be played here, so Play is hidden and the warning shown. Otherwise
        // the reverse applies, which resets both views when the screen shows a new item.
        if(this.currentMedia.isDocument()){
            mMediaPlayButton.setVisibility(View.GONE);
            mDocumentWarning.setVisibility(View.VISIBLE);
        }
        else{
            mMediaPlayButton.setVisibility(View.VISIBLE);
            mDocumentWarning.setVisibility(View.GONE);
        }
    }

    public void showRelatedMedia(List<Media> relatedMedia)
    {
        // Skips the work when the activity is finishing, so no fragment transaction starts on a
        // closing screen.
        if (!isFinishing())
        {
            this.relatedMedia = relatedMedia;

            addRelatedContentFragment();
        }
    }

    public void setLoading(boolean loading) {
        if (loading) {
            mProgressBar.setVisibility(View.VISIBLE);
            mContentContainer.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mContentContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setTitle() {
        mMediaTitle.setText(CardUtils.getTitle(currentMedia));
    }

    private void setTime() {
        mMediaTime.setText(CardUtils.getTimeText(this, currentMedia));
    }

    private void setDescription() {
        mMediaDescription.setText(currentMedia.getDescription());
    }

    private void loadImage() {
        // TextUtils.isEmpty covers both null and empty; in either case the image view is hidden
        // and no request is made.
        String imageUrl = CardUtils.getImageUrl(currentMedia);

        if (!TextUtils.isEmpty(imageUrl)) {
            // Visibility follows the load result: shown on success, hidden on error, so a failed
            // load leaves no blank image area.
            Picasso.with(this).load(imageUrl).into(mMediaImage, new Callback() {
                @Override
                public void onSuccess() {
                    mMediaImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {
                    mMediaImage.setVisibility(View.GONE);
                }
            });
        } else {
            mMediaImage.setVisibility(View.GONE);
        }
    }

    public void updateFavoriteButton(boolean isFavorite) {
        // A favorite uses the theme colors from the user's config; a non-favorite uses a black
        // icon with no tint.
        if (isFavorite) {
            mMediaFavoriteButton.setIconColor(userManager.getConfig().getTheme().getPrimaryTextColor());
            mMediaFavoriteButton.setIconBackgroundTint(userManager.getConfig().getTheme().getPrimaryColor());
        } else {
            mMediaFavoriteButton.setIconColor(getResources().getColor(android.R.color.black));
            mMediaFavoriteButton.clearIconBackgroundTint();
        }

        // Play's tint is cleared on every call, whatever the favorite state.
        mMediaPlayButton.clearIconBackgroundTint();
    }

    @Override
    public void onEllipsizeChanged(boolean isEllipsized) {
        // Truncated text becomes a focus stop between the buttons: Up from either button reaches
        // the description, and Down from it goes to Play. Otherwise the description is skipped and
        // the two buttons point Up at each other.
        if (isEllipsized) {
            mMediaDescription.setFocusable(true);
            mMediaDescription.setNextFocusDownId(R.id.btn_media_play);
            mMediaFavoriteButton.setNextFocusUpId(R.id.media_description);
            mMediaPlayButton.setNextFocusUpId(R.id.media_description);
        } else {
            mMediaDescription.setFocusable(false);
            mMediaFavoriteButton.setNextFocusUpId(R.id.btn_media_play);
            mMediaPlayButton.setNextFocusUpId(R.id.btn_media_favorite);
        }
    }

    @Override
    public void applyTheme(Theme theme) {
        super.applyTheme(theme);

        // Masks off the alpha byte and formats six upper-case hex digits. For example, 0xFF3366CC
        // becomes #3366CC, and zero padding turns 0xFF0000FF into #0000FF.
        String hexColor = String.format("#%06X", (0xFFFFFF & theme.getPrimaryColor()));
        mMediaDescription.setFocusedColor(hexColor);
    }

    @OnClick(value = R.id.media_description)
    public void onMediaDescriptionClicked(View view) {
        // Expects currentMedia to be set by showMedia. The overlay always reopens scrolled to the
        // top and takes focus so the ScrollView receives the arrow keys.
        String description = currentMedia.getDescription();

        mFullDescription.setText(description);

        mFullDescriptionContainer.scrollTo(0, 0);
        mFullDescriptionContainer.setVisibility(View.VISIBLE);
        mFullDescriptionContainer.requestFocus();
    }

    @OnClick(value = R.id.btn_media_favorite)
    public void onMediaFavoriteClicked(View view) {
        // Only asks the presenter to toggle; the button is repainted when updateFavoriteButton is
        // called.
        mediaDetailsPresenter.toggleFavorite(currentMedia);
    }

    @OnClick(value = R.id.btn_media_play)
    public void onMediaPlayClicked(View view) {
        // Does nothing until showMedia has set an item. The product id is forwarded only if this
        // screen received one, the same way onCreate reads it.
        if (currentMedia != null) {
            Intent intent = new Intent(this, TVVideoPlayerActivity.class);
            intent.putExtra("extra_media_id", currentMedia.getResourceId());
            if (getIntent().hasExtra("extra_product_id")) {
                intent.putExtra("extra_product_id", getIntent().getIntExtra("extra_product_id", -1));
            }
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes the full description overlay before leaving the screen
        if (KeyEvent.KEYCODE_BACK == keyCode && mFullDescriptionContainer.getVisibility() == View.VISIBLE) {
            mFullDescriptionContainer.setVisibility(View.GONE);
            // Moves focus back to Play, since the focused overlay is now gone, and returning true
            // consumes the Back press.
            mMediaPlayButton.requestFocus();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void addRelatedContentFragment() {

        // Adds the fragment only once, and only for a non-null, non-empty list. Config, list and
        // product id are all set before the transaction is committed.
        if ((relatedContentFragment == null) && (relatedMedia != null) && (!relatedMedia.isEmpty())) {
            relatedContentFragment = new RelatedContentFragment();

            relatedContentFragment.setConfig(userManager.getConfig());
            relatedContentFragment.showRelatedMedia(relatedMedia);

            if (getIntent().hasExtra("extra_product_id")) {
                relatedContentFragment.setProductId(getIntent().getIntExtra("extra_product_id", -1));
            }

            // commit schedules the add on the fragment manager rather than running it immediately.
            getFragmentManager().beginTransaction().add(R.id.related_content_container, relatedContentFragment).commit();
        }
    }
}
