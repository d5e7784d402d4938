/*
 * Leanback header item carrying a drawable resource id for IconHeaderItemPresenter to draw beside
 * the name; that presenter reads getText as an icon URL when the resource id is null.
 */
package com.dorrator.video.ui.tv.fragment.data;

import androidx.leanback.widget.HeaderItem;

public class IconHeaderItem extends HeaderItem
{
    private Integer iconResId = null;
    private String text = null;

    public IconHeaderItem(long id, String name, int iconResId)
    {
        super(id, name);
        this.iconResId = iconResId;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public String getText() {
        return text;
    }
}
