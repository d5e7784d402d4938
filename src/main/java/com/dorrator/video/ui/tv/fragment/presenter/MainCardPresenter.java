/*
 * Presents row cards as focusable TVMainCardView views themed from the given config. Media and
 * products are bound directly, favorites and recently viewed entries are reduced to the product or
 * media they hold (a product taking precedence), and a ViewAllItem turns the card into a view-all
 * card. Unlike GridCardPresenter, no card width is set here.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.dorrator.data.model.Config;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.video.ui.widget.TVMainCardView;

public class MainCardPresenter extends Presenter
{
    private Config config;

    public MainCardPresenter(Config config) {
        this.config = config;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TVMainCardView view = new TVMainCardView(parent.getContext());

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        TVMainCardView holder = (TVMainCardView) viewHolder.view;

        // Applied on every bind because views are recycled between items.
        holder.setTheme(config.getTheme());

        if (item instanceof Media) {
            holder.setMedia((Media) item);
        } else if (item instanceof Product) {
            holder.setProduct((Product) item);
        } else if (item instanceof Favorite) {
            Favorite favorite = (Favorite)item;

            // The product is checked first, so an entry holding both is shown as its product.
            if (favorite.getProduct() != null) {
                holder.setProduct(favorite.getProduct());
            } else if (favorite.getMedia() != null) {
                holder.setMedia(favorite.getMedia());
            }
        } else if (item instanceof RecentlyViewed) {
            RecentlyViewed rv = (RecentlyViewed) item;

            if (rv.getProduct() != null) {
                holder.setProduct(rv.getProduct());
            } else if (rv.getMedia() != null) {
                holder.setMedia(rv.getMedia());
            }
        } else if (item instanceof ViewAllItem) {
            holder.showViewAll();
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Item placed in a row to show a view-all card; it records the index of the row it belongs to,
     * or -1 when built without one.
     */
    public static class ViewAllItem
    {
        private int index = -1;

        public ViewAllItem() {}

        public ViewAllItem(int rowIndex) {
            this.index = rowIndex;
        }

        public int getIndex() {
            return index;
        }
    }
}
