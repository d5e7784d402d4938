/*
 * Shows Merchant items as TVAccountCardView cards in a Leanback row. onCreateViewHolder wraps a
 * new card in a MerchantViewHolder, and onBindViewHolder casts the item and holder and hands the
 * merchant to that card. Unbinding does nothing, so a recycled card keeps its old merchant until
 * it is bound again.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.dorrator.data.model.Merchant;
import com.dorrator.video.ui.widget.TVAccountCardView;

public class MerchantPresenter extends Presenter {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        TVAccountCardView cardView = new TVAccountCardView(parent.getContext());
        return new MerchantViewHolder(cardView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        // Any item that is not a Merchant throws ClassCastException here.
        Merchant merchant = (Merchant) item;
        MerchantViewHolder merchantViewHolder = (MerchantViewHolder) viewHolder;
        merchantViewHolder.cardView.setMerchant(merchant);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {

    }

    static class MerchantViewHolder extends ViewHolder {
        TVAccountCardView cardView;

        public MerchantViewHolder(TVAccountCardView view) {
            super(view);
            this.cardView = view;
        }
    }
}
