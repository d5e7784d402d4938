/*
 * Presents grid cards for products, media, favorites and recently viewed entries as focusable
 * TVMainCardView cards themed from the given config. Wrapper entries are reduced to the product or
 * media they hold before binding, with a product taking precedence. The card width is mutable:
 * UserCollectionsGridFragment sets it through setCardWidth before attaching its adapter, and it is
 * applied both when views are created and on every bind.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.championship.video.R;
import com.dorrator.data.model.Config;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.video.ui.widget.TVMainCardView;

public class GridCardPresenter extends Presenter
{
    private static final String LOG_TAG = GridCardPresenter.class.getSimpleName();
    /**
     * -1 means no width has been set yet; onCreateViewHolder then falls back to the 3x3 card
     * width.
     */
    private float cardWidth = -1;
    private Config config;

    public GridCardPresenter(Config config) {
        this.config = config;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (cardWidth == -1) {
            cardWidth = parent.getResources().getDimension(R.dimen.tv_3x3_card_width);
        }

        TVMainCardView view = new TVMainCardView(parent.getContext());

        view.setCardWidth((int) cardWidth);
        // Focusable so D-pad navigation can land on each card.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        TVMainCardView holder = (TVMainCardView) viewHolder.view;

        // The theme is applied on every bind because views are recycled between items.
        holder.setTheme(config.getTheme());

        // Favorites and recently viewed entries wrap the actual product or media
        if (item instanceof Favorite) {
            Favorite favorite = (Favorite) item;
            Media media = favorite.getMedia();
            Product product = favorite.getProduct();

            if (product != null) {
                item = product;
            } else if (media != null) {
                item = media;
            }
        } else if (item instanceof RecentlyViewed) {
            RecentlyViewed rv = (RecentlyViewed) item;
            Media media = rv.getMedia();
            Product product = rv.getProduct();

            if (product != null) {
                item = product;
            } else if (media != null) {
                item = media;
            }
        }

        // A wrapper holding neither a product nor media matches neither branch, so only the theme
        // and width are applied.
        if (item instanceof Media) {
            holder.setMedia((Media) item);
        } else if (item instanceof Product) {
            holder.setProduct((Product) item);
        }

        // Reapplied on bind so recycled cards created under an earlier width take the width set
        // since.
        holder.setCardWidth((int) cardWidth);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}

    public void setCardWidth(int width) {
        cardWidth = (float)width;
    }
}
