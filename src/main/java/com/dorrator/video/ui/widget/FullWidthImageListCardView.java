/*
 * Full-width list card that adds two views to the base card: an offline-remove icon whose clicks
 * go to one listener, and a viewed-progress bar. initView, run from the base constructor, starts
 * both hidden. setMedia fills the bar from the recently viewed entry for that media, while
 * setProduct always clears it. The bar takes the theme's primary colour.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.Theme;
import com.dorrator.video.utils.CardUtils;

public class FullWidthImageListCardView extends ListCardView {

    public interface OnRemoveOfflineIconClickedListener {
        void onRemoveOfflineIconClicked();
    }

    @BindView(R.id.item_offline_remove_icon)
    ImageView mOfflineRemoveIcon;
    @BindView(R.id.card_item_viewed_progress)
    SimpleHorizontalProgressBarView mViewedProgressView;

    /**
     * Single listener; while it is null, clicks on the icon do nothing.
     */
    private OnRemoveOfflineIconClickedListener removeOfflineIconListener;

    public FullWidthImageListCardView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_card_view;
    }

    @Override
    protected void initView() {
        // super.initView binds the views, so the bound fields are only usable after it returns;
        // this runs during the base constructor, before this class's own field initialisers.
        super.initView();
        setOfflineRemoveIconVisible(false);
        mOfflineRemoveIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeOfflineIconListener != null) {
                    removeOfflineIconListener.onRemoveOfflineIconClicked();
                }
            }
        });
        mViewedProgressView.setVisibility(View.GONE);
    }

    @Override
    public void setTheme(Theme theme) {
        super.setTheme(theme);
        // theme must not be null, since both this line and super.setTheme read from it.
        mViewedProgressView.setProgressColor(theme.getPrimaryColor());
    }

    @Override
    public void setProduct(Product product) {
        super.setProduct(product);
        // Products carry no viewing progress, so the bar is reset and hidden.
        setViewedProgressPercent(0f);
    }

    @Override
    public void setMedia(Media media) {
        super.setMedia(media);
        // The recently viewed entry for this media goes straight to CardUtils, which turns it into
        // a percent; 0 or less hides the bar.
        setViewedProgressPercent(CardUtils.getViewedProgressPercent(recentlyViewedManager.findByMedia(media)));
    }

    public void setOfflineRemoveIconVisible(boolean visible) {
        if (visible) {
            mOfflineRemoveIcon.setVisibility(View.VISIBLE);
        } else {
            mOfflineRemoveIcon.setVisibility(View.GONE);
        }
    }

    public void setOnRemoveOfflineIconClickedListener(OnRemoveOfflineIconClickedListener listener) {
        removeOfflineIconListener = listener;
    }

    public void setViewedProgressPercent(float percent) {
        mViewedProgressView.setPercent(percent);
        // The percent is stored before the visibility check, so the bar already holds the right
        // value when it is shown again.
        if (percent <= 0) {
            mViewedProgressView.setVisibility(View.GONE);
        } else {
            mViewedProgressView.setVisibility(View.VISIBLE);
        }
    }
}
