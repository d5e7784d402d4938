/*
 * Leanback card that holds only a progress spinner, inflated and bound in its single constructor.
 * It cannot take focus, so D-pad movement passes over it.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import androidx.leanback.widget.BaseCardView;
import android.view.LayoutInflater;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Theme;

public class TVLoadingCardView extends BaseCardView {
    @BindView(R.id.progress_bar)
    protected ProgressBar mProgressBar;

    public TVLoadingCardView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setFocusable(false);
        setFocusableInTouchMode(false);
        setCardType(CARD_TYPE_MAIN_ONLY);

        LayoutInflater.from(getContext()).inflate(R.layout.view_tv_card_loading, this);
        ButterKnife.bind(this);
    }

    /**
     * SRC_IN replaces the spinner's colour with the theme's primary colour and keeps its shape;
     * theme must be non-null.
     */
    public void applyTheme(Theme theme) {
        mProgressBar.getIndeterminateDrawable()
                .setColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.SRC_IN);

    }
}
