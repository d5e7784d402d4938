/*
 * A list card with a thin viewed-progress bar under the image. setMedia looks up how far the media
 * was watched through recentlyViewedManager, converts that position with
 * CardUtils.getViewedPercent and shows the bar. setProduct clears it to zero. A percent of zero or
 * less makes the bar INVISIBLE, so it keeps its space and the card's height does not change.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;

import butterknife.BindView;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.Theme;
import com.dorrator.video.IVApplication;
import com.dorrator.video.utils.CardUtils;

public class SmallWidthImageListCardView extends ListCardView {

    @BindView(R.id.card_item_viewed_progress)
    SimpleHorizontalProgressBarView mViewedProgressView;

    public SmallWidthImageListCardView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_vertical_image_title_sixteen_nine;
    }

    @Override
    protected void initView() {
        super.initView();
        // The card gets its dependencies from the application component here, after the parent's
        // own setup.
        IVApplication.get(getContext()).getComponent().injectListCardView(this);

        // By default make this progress view hidden
        mViewedProgressView.setVisibility(INVISIBLE);
    }

    @Override
    public void setProduct(final Product product) {
        super.setProduct(product);

        // Set the product progress viewed percentage
        setViewedProgressPercent(0);
    }

    @Override
    public void setMedia(final Media media) {
        super.setMedia(media);

        // Update the viewed progress depending upon the media position
        final RecentlyViewed recentlyViewed = recentlyViewedManager.findByMedia(media);
        // No record, or no stored progress, counts as position 0, which hides the bar.
        final long position = (recentlyViewed == null || recentlyViewed.getViewProgress() == null)
                ? 0 : recentlyViewed.getViewProgress();
        final float viewedPercent = CardUtils.getViewedPercent(position);
        setViewedProgressPercent(viewedPercent);
    }

    @Override
    public void setTheme(final Theme theme) {
        super.setTheme(theme);

        // Progress bar color
        mViewedProgressView.setProgressColor(theme.getPrimaryColor());
    }

    /**
     * Set viewed progress percent on the progress bar
     * @param progressPercent Progress percent
     */
    public void setViewedProgressPercent(final float progressPercent) {
        // The bar fills its width times the percent, so the value is a fraction: 0.25 on a 200 px
        // bar fills 50 px, and 0 or less hides it.
        mViewedProgressView.setPercent(progressPercent);
        if (progressPercent <= 0) {
            mViewedProgressView.setVisibility(INVISIBLE);
        } else {
            mViewedProgressView.setVisibility(VISIBLE);
        }
    }
}
