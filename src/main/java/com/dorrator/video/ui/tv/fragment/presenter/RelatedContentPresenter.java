/*
 * Presents the related-content row, which can mix Media and Product items, as TVRelatedCardView
 * cards. Each new card is made focusable so remote navigation can land on it. Every bind first
 * applies the theme from the Config given at construction, then fills the card according to the
 * item's runtime type.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.dorrator.data.model.Config;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.video.ui.widget.TVRelatedCardView;

public class RelatedContentPresenter extends Presenter {
    private final Config config;

    public RelatedContentPresenter(Config config) {
        this.config = config;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TVRelatedCardView cardView = new TVRelatedCardView(parent.getContext());
        cardView.setFocusable(true);
        cardView.setFocusableInTouchMode(true);
        return new ViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        TVRelatedCardView cardView = (TVRelatedCardView) viewHolder.view;
        cardView.setTheme(config.getTheme());

        // An item that is neither Media nor Product gets the theme but no content.
        if (item instanceof Media) {
            cardView.setMedia((Media) item);
        } else if (item instanceof Product) {
            cardView.setProduct((Product) item);
        }
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }
}
