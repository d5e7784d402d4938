/*
 * Renders the account header in the Leanback headers list from the User inside an
 * AccountHeaderItem, using a layout with a logo image, a company name label and a header label.
 * The header label color comes from the injected UserManager's theme, so injection in the
 * constructor has to happen before any bind. When the user's config has a non-empty small logo
 * URL, Picasso loads it into the logo and the company name is hidden, reappearing only if the load
 * fails; without a URL the name is shown. Unlike icon headers, this header is not dimmed by
 * selection.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import android.content.Context;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.championship.video.R;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.fragment.data.AccountHeaderItem;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class AccountHeaderItemPresenter extends RowHeaderPresenter
{
    private static final String LOG_TAG = AccountHeaderItemPresenter.class.getSimpleName();

    @Inject
    UserManager userManager;

    public AccountHeaderItemPresenter()
    {
        // Injection happens in the constructor because HeaderPresenterSelector creates this
        // presenter with new.
        IVApplication.getInstance().getComponent().injectAccountHeaderItemPresenter(this);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout root's layout parameters are not resolved
        // against the header list.
        View view = inflater.inflate(R.layout.tv_view_header_item_account, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The bound item is the Row and the user lives on its header item; HeaderPresenterSelector
        // only routes rows whose header is an AccountHeaderItem here.
        AccountHeaderItem headerItem = item == null ? null : (AccountHeaderItem)((Row)item).getHeaderItem();
        final View itemView = viewHolder.view;
        Context context = itemView.getContext();
        final ImageView logo = (ImageView)itemView.findViewById(R.id.header_account_logo);
        final TextView name = (TextView)itemView.findViewById(R.id.header_account_name_label);
        TextView textView = (TextView)itemView.findViewById(R.id.header_label);
        String logoURL = null;

        textView.setTextColor(userManager.getConfig().getTheme().getPrimaryTextColor());

        // With no logo object, logoURL stays null and the company name is shown instead.
        if (headerItem.getUser().getConfig().getLogo() != null) {
            logoURL = headerItem.getUser().getConfig().getLogo().getSmall();
        }

        name.setText(headerItem.getUser().getCompany());
        logo.setBackgroundResource(R.drawable.tv_account_header_image_background);

        if (!TextUtils.isEmpty(logoURL)) {
            // Hidden before the load starts so the name does not show underneath while the logo is
            // loading.
            name.setVisibility(View.GONE);

            Picasso.with(context).load(logoURL).into(logo, new Callback() {
                @Override
                public void onSuccess() {
                    name.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    // Load failure falls back to the text name.
                    name.setVisibility(View.VISIBLE);
                }
            });
        } else {
            name.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSelectLevelChanged(ViewHolder holder) {
        // Keeps the header fully opaque at every select level.
        holder.view.setAlpha(1.0f);
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }
}
