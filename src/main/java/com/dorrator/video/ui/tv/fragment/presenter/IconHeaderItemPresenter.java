/*
 * Renders an icon header in the Leanback headers list: an inflated layout whose image shows either
 * a vector resource or an image loaded from a URL, next to a label holding the header name. Icons
 * and label are tinted with the primary text color of the injected UserManager's theme, so
 * injection in the constructor has to happen before any bind. Headers are drawn at half opacity
 * and brighten linearly toward full opacity as the framework raises their select level.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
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
import com.dorrator.data.model.Theme;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.fragment.data.IconHeaderItem;
import com.dorrator.video.utils.DimenUtils;
import com.dorrator.video.utils.ThemeUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class IconHeaderItemPresenter extends RowHeaderPresenter {
    private static final String LOG_TAG = IconHeaderItemPresenter.class.getSimpleName();

    @Inject
    UserManager userManager;

    /**
     * Opacity at select level 0; onSelectLevelChanged interpolates from here to 1.0.
     */
    private float unselectedAlpha = 0.5f;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Delegates to createViewHolder.
        return createViewHolder(parent);
    }

    public IconHeaderItemPresenter() {
        // Injection happens in the constructor because HeaderPresenterSelector creates this
        // presenter with new.
        IVApplication.getInstance().getComponent().injectIconHeaderItemPresenter(this);
    }

    public ViewHolder createViewHolder(ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater)parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.tv_view_header_item, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder holder, Object item)
    {
        IconHeaderItem headerItem = item == null ? null : (IconHeaderItem)((Row)item).getHeaderItem();
        View root = holder.view;
        final Context context = root.getContext();
        final ImageView imageView;
        TextView label = null;

        // Reset on every bind so a recycled view starts dimmed until its select level is applied.
        root.setAlpha(unselectedAlpha);

        imageView = (ImageView)root.findViewById(R.id.header_icon);
        label = (TextView)root.findViewById(R.id.header_label);

        // With no item, both icon and label are hidden.
        if (headerItem == null) {
            label.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        } else {
            Integer iconResId = headerItem.getIconResId();
            String iconUrl = headerItem.getText();
            final Theme theme = userManager.getConfig().getTheme();

            label.setTextColor(theme.getPrimaryTextColor());

            if (iconResId != null) {
                // VectorDrawableCompat loads vector resources; mutate gives this drawable its own
                // state so tinting it does not change other drawables from the same resource.
                Drawable vectorDrawable = VectorDrawableCompat.create(context.getResources(), iconResId, null);
                vectorDrawable.mutate();

                // 24 dp converted to pixels for this screen; the bounds make the icon a square of
                // that size.
                int iconSize = DimenUtils.dpToPx(context, 24.0f);

                vectorDrawable.setBounds(0,0, iconSize, iconSize);
                imageView.setImageDrawable(vectorDrawable);

                ThemeUtils.tintDrawable(vectorDrawable, theme.getPrimaryTextColor());
            } else if (!TextUtils.isEmpty(iconUrl)) {
                // Tinting waits for onSuccess because the loaded drawable only exists in the
                // ImageView after Picasso finishes.
                Picasso.with(context).load(iconUrl).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        ThemeUtils.tintDrawable(imageView.getDrawable(), theme.getPrimaryTextColor());
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else {
                // Clears any icon left on a recycled view when the header has neither a resource
                // nor a URL.
                imageView.setImageDrawable(null);
            }

            label.setText(headerItem.getName());
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {}

    @Override
    protected void onSelectLevelChanged(ViewHolder holder) {
        // Linear fade from unselectedAlpha to 1: select level 0 gives 0.5, level 0.5 gives 0.5 +
        // 0.5 × 0.5 = 0.75, and level 1 gives 1.0.
        holder.view.setAlpha(unselectedAlpha + holder.getSelectLevel() * (1.0f - unselectedAlpha));
    }
}
