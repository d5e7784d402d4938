/*
 * Presents User items as TVAccountCardView cards. The view holder keeps a typed reference to the
 * card, so binding only casts the item to User and passes it to setUser; unbinding releases
 * nothing.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import androidx.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.dorrator.data.model.User;
import com.dorrator.video.ui.widget.TVAccountCardView;

public class AccountPresenter extends Presenter
{
    private static final String LOG_TAG = AccountPresenter.class.getSimpleName();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AccountViewHolder(new TVAccountCardView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        User user = (User)item;
        AccountViewHolder holder = (AccountViewHolder)viewHolder;
        holder.card.setUser(user);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    /**
     * Stores the card as its concrete type so bind does not have to cast the holder's view.
     */
    static class AccountViewHolder extends ViewHolder
    {
        TVAccountCardView card;

        public AccountViewHolder(TVAccountCardView view)
        {
            super(view);
            card = view;
        }
    }
}
