/*
 * Presents placeholder loading cards: each item, whatever its value, is bound only by applying the
 * config's theme to a focusable TVLoadingCardView, so the item's content is ignored.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.dorrator.data.model.Config;
import com.dorrator.video.ui.widget.TVLoadingCardView;

public class LoadingPresenter extends Presenter
{
    private Config config;

    public LoadingPresenter(Config config) {
        this.config = config;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        TVLoadingCardView view = new TVLoadingCardView(parent.getContext());

        // Focusable so D-pad navigation can rest on placeholders while content loads.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        TVLoadingCardView holder = (TVLoadingCardView)viewHolder.view;

        holder.applyTheme(config.getTheme());
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
