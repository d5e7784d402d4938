/*
 * A full-width list card that adds a now-playing label to the ListCardView layout. Setting a
 * product or media always hides the label again. setMedia also picks the viewing or playing
 * wording from the media type, so callers show the label with setNowPlaying(true) only after
 * setMedia. The label and the description share one spot: whichever one is shown hides the other.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.Theme;

/**
 * Product card view
 *
 */
public class SmallImageListCardView extends ListCardView {

    private static final String TAG = SmallImageListCardView.class.getSimpleName();

    @BindView(R.id.card_now_playing)
    TextView mNowPlayingText;

    public SmallImageListCardView(Context context) {
        super(context);
        // This card has only a Context constructor, so its size is set here: the width fills the
        // parent and the height wraps the content.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_horizontal_image_title_description;
    }

    @Override
    public void setTheme(final Theme theme) {
        super.setTheme(theme);

        // Set theme colors
        mNowPlayingText.setTextColor(theme.getPrimaryColor());
    }

    @Override
    public void setProduct(final Product product) {
        super.setProduct(product);

        // Hide now playing
        setNowPlaying(false);
    }

    @Override
    public void setMedia(final Media media) {
        super.setMedia(media);

        // Hide now playing
        setNowPlaying(false);

        // Set the now playing text by media type
        if (media.isDocument()) {
            // Documents get the viewing wording and any other media gets the playing wording; the
            // label stays hidden until setNowPlaying(true).
            mNowPlayingText.setText(getContext().getString(R.string.text_now_viewing));
        } else {
            mNowPlayingText.setText(getContext().getString(R.string.text_now_playing));
        }
    }

    /**
     * Shows the now playing message
     * @param nowPlaying Whether the playing message should be shown
     */
    public void setNowPlaying(final boolean nowPlaying) {
        // Hiding the label restores the description, so a reused card does not keep the label from
        // its last item.
        if (nowPlaying) {
            mNowPlayingText.setVisibility(VISIBLE);
            mDescriptionText.setVisibility(GONE);
        } else {
            mNowPlayingText.setVisibility(GONE);
            mDescriptionText.setVisibility(VISIBLE);
        }
    }

}
