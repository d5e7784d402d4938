/*
 * Leanback header item that carries a User alongside its id and name, so
 * AccountHeaderItemPresenter can draw that user's logo or company name.
 */
package com.dorrator.video.ui.tv.fragment.data;

import androidx.leanback.widget.HeaderItem;

import com.dorrator.data.model.User;

public class AccountHeaderItem extends HeaderItem
{
    private User user;

    public AccountHeaderItem(long id, String name, User user)
    {
        super(id, name);
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
