/*
 * Lists the user's favorites in a grid inside the browse screen and opens product or media details
 * on click. onCreate injects dependencies, builds the grid presenter, card presenter and click
 * listener, and reports a screen view. Each onResume reloads the favorites from FavoritesManager
 * and either rebuilds the grid through GridFragment or shows the empty message. The column count
 * and card width are chosen from the number of favorites on every reload.
 */
package com.dorrator.video.ui.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Favorite;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVMediaDetailsActivity;
import com.dorrator.video.ui.tv.activity.TVProductDetailsActivity;
import com.dorrator.video.ui.tv.fragment.presenter.GridCardPresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FavoritesGridFragment extends GridFragment {
    /**
     * Reused across reloads; bindAdapter clears and refills it.
     */
    private ArrayObjectAdapter adapter2;
    private VerticalGridPresenter gridPresenter2;
    private GridCardPresenter cardPresenter;
    /**
     * Passed to the VerticalGridPresenter constructor, whose int argument is Leanback's focus zoom
     * factor; the column count is set separately.
     */
    private final int defaultColumns = 1;
    @Inject
    UserManager userManager;
    @Inject
    FavoritesManager favoritesManager;
    @Inject
    EventBus eventBus;
    @Inject
    Tracker tracker;
    private List<Favorite> favorites;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: updateHeadersState reads userManager and the next lines use
        // tracker.
        IVApplication.getInstance().getComponent().injectFavoritesGridFragment(this);
        updateHeadersState();
        tracker.setScreenName("Favorites");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the grid reflects the manager's current list each time the
        // page is shown.
        bindAdapter();
    }

    /**
     * Private, so it does not replace GridFragment's method of the same name; it only builds the
     * presenters and the click listener. The listener is set before any grid presenter exists, and
     * GridFragment applies it once setGridPresenter is called.
     */
    private void updateHeadersState() {
        gridPresenter2 = new VerticalGridPresenter(defaultColumns);
        gridPresenter2.setNumberOfColumns(3);
        cardPresenter = new GridCardPresenter(this.userManager.getConfig());
        adapter2 = new ArrayObjectAdapter(cardPresenter);

        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
                final Context context = itemViewHolder.view.getContext();
                // A favorite holding a product opens product details even if it also holds media;
                // one with neither does nothing.
                if (item instanceof Favorite) {
                    Favorite favorite = (Favorite) item;
                    Media media = favorite.getMedia();
                    Product product = favorite.getProduct();
                    if (product != null) {
                        Intent i = new Intent(context, TVProductDetailsActivity.class);
                        i.putExtra("extra_product_id", product.getProductId());
                        context.startActivity(i);
                    } else if (media != null) {
                        Intent i = new Intent(context, TVMediaDetailsActivity.class);
                        i.putExtra("extra_media_id", media.getResourceId());
                        // When the favorite records a source product, that product id is passed
                        // along too, unboxed to an int.
                        if (favorite.getFromProductId() != null) {
                            i.putExtra("extra_product_id", favorite.getFromProductId().intValue());
                        }
                        context.startActivity(i);
                    }
                }
            }
        });
    }

    private void bindAdapter() {
        this.favorites = this.favoritesManager.getFavorites();
        if (this.favorites != null && this.favorites.size() > 0) {
            showGrid();
            int dimens;
            // More than eight favorites switch the grid to three columns
            if (this.favorites.size() > 8) {
                gridPresenter2.setNumberOfColumns(3);
                dimens = (int) IVApplication.getInstance().getResources().getDimension(R.dimen.tv_3x3_card_width);
            } else {
                gridPresenter2.setNumberOfColumns(2);
                dimens = (int) IVApplication.getInstance().getResources().getDimension(R.dimen.tv_2x2_card_width);
            }
            // Example: nine favorites give three columns at the tv_3x3 card width, and eight give
            // two at the tv_2x2 width. The width is set on the shared card presenter before the
            // adapter is bound.
            cardPresenter.setCardWidth(dimens);
            // The presenter must be set before attachGridView, which creates the grid view holder
            // from it; each resume attaches a new grid.
            setGridPresenter(gridPresenter2);
            attachGridView();
            this.adapter2.clear();
            this.adapter2.addAll(0, this.favorites);
            setAdapter(adapter2);
        } else {
            // Both a null list and an empty one end here.
            showEmptyMessage(getString(R.string.text_no_favorites));
        }
    }
}
