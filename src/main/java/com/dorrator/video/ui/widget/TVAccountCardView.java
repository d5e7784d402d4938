/*
 * Leanback card for an account tile that shows a merchant or a user, or an add placeholder when
 * given null. Every constructor ends in the three-argument one. That constructor sets the card
 * type and focus, inflates the layout into the card and binds the views through ButterKnife.
 * setMerchant and setUser each switch between the add layout and the card layout, clear the image
 * and load the logo with Picasso. When there is no logo, or the load fails, the name is shown as
 * text in place of the image.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import androidx.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Merchant;
import com.dorrator.data.model.User;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class TVAccountCardView extends BaseCardView {
    @BindView(R.id.card_layout)
    protected ViewGroup mCardLayout;

    @BindView(R.id.card_image)
    protected ImageView mCardImage;
    @BindView(R.id.card_no_image_title)
    protected TextView mCardNoImageTitle;
    @BindView(R.id.card_title)
    protected TextView mCardTitle;
    @BindView(R.id.card_description)
    protected TextView mCardDescription;

    @BindView(R.id.card_add_layout)
    protected ViewGroup mAddLayout;

    public TVAccountCardView(Context context) {
        this(context, null);
    }

    public TVAccountCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Info and extra regions show only while the card is selected; the other constructors reach
     * here with null attributes and a zero style.
     */
    public TVAccountCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCardType(CARD_TYPE_INFO_OVER);
        setInfoVisibility(CARD_REGION_VISIBLE_SELECTED);
        setExtraVisibility(CARD_REGION_VISIBLE_SELECTED);

        // alows the whole card view to respond to focus changes
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Inflating into this card must come before bind, because bind looks up each required
        // child id in the inflated views and fails on any that is missing.
        LayoutInflater.from(getContext()).inflate(R.layout.view_tv_card_account, this);
        ButterKnife.bind(this);
    }

    /**
     * A null merchant shows the add layout and leaves the card views untouched. Otherwise the
     * merchant's name becomes the title and the description is hidden.
     */
    public void setMerchant(final Merchant merchant) {
        if (merchant == null) {
            mAddLayout.setVisibility(View.VISIBLE);
            mCardLayout.setVisibility(View.GONE);
        } else {
            mAddLayout.setVisibility(View.GONE);
            mCardLayout.setVisibility(View.VISIBLE);
            mCardTitle.setText(merchant.getName());
            mCardDescription.setVisibility(View.GONE);
            mCardImage.setBackgroundResource(R.drawable.tv_account_header_image_background);
            // Clearing the drawable keeps a reused card from showing an earlier logo while the new
            // one loads.
            mCardImage.setImageDrawable(null);

            if (merchant.getLogo() != null) {
                mCardNoImageTitle.setVisibility(View.GONE);
                Picasso.with(getContext())
                        .load(merchant.getLogo().getSmall())
                        .into(mCardImage, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                // If the load fails, the merchant name is shown as text over the
                                // header background instead.
                                mCardNoImageTitle.setText(merchant.getName());
                                mCardNoImageTitle.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                // Cancelling stops an earlier request for this ImageView from filling it after the
                // text fallback is shown.
                Picasso.with(getContext()).cancelRequest(mCardImage);
                mCardNoImageTitle.setText(merchant.getName());
                mCardNoImageTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Follows the same flow as setMerchant, with three differences: the title is the company, the
     * email is shown as the description, and the logo comes from getConfig(). getConfig() is read
     * without a null check, so the user must have a config.
     */
    public void setUser(final User user) {
        if (user == null) {
            mAddLayout.setVisibility(View.VISIBLE);
            mCardLayout.setVisibility(View.GONE);
        } else {
            mAddLayout.setVisibility(View.GONE);
            mCardLayout.setVisibility(View.VISIBLE);
            mCardTitle.setText(user.getCompany());
            mCardDescription.setText(user.getEmail());
            mCardDescription.setVisibility(View.VISIBLE);
            mCardImage.setBackgroundResource(R.drawable.tv_account_header_image_background);
            mCardImage.setImageDrawable(null);

            if (user.getConfig().getLogo() != null) {
                mCardNoImageTitle.setVisibility(View.GONE);
                Picasso.with(getContext())
                        .load(user.getConfig().getLogo().getSmall())
                        .into(mCardImage, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError() {
                                mCardNoImageTitle.setText(user.getCompany());
                                mCardNoImageTitle.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                Picasso.with(getContext()).cancelRequest(mCardImage);
                mCardNoImageTitle.setText(user.getCompany());
                mCardNoImageTitle.setVisibility(View.VISIBLE);
            }
        }
    }
}
