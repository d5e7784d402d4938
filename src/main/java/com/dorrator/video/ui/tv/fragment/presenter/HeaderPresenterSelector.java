/*
 * Chooses the header presenter for each row in the Leanback headers list: divider rows get a
 * DividerPresenter, and page rows get the account or icon presenter depending on their header
 * item's type. All three presenters are created once here and reused, and getPresenters exposes
 * the same three instances.
 */
package com.dorrator.video.ui.tv.fragment.presenter;

import androidx.leanback.widget.DividerPresenter;
import androidx.leanback.widget.DividerRow;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.dorrator.video.ui.tv.fragment.data.AccountHeaderItem;
import com.dorrator.video.ui.tv.fragment.data.IconHeaderItem;

public class HeaderPresenterSelector extends PresenterSelector
{
    private DividerPresenter dividerPresenter;
    private IconHeaderItemPresenter iconPresenter;
    private AccountHeaderItemPresenter accountPresenter;
    private Presenter[] presenters;

    public HeaderPresenterSelector()
    {
        dividerPresenter = new DividerPresenter();
        iconPresenter = new IconHeaderItemPresenter();
        accountPresenter = new AccountHeaderItemPresenter();
        // Lists every presenter getPresenter can return, so the list can know them all in advance.
        presenters = new Presenter[3];
        presenters[0] = dividerPresenter;
        presenters[1] = iconPresenter;
        presenters[2] = accountPresenter;
    }

    @Override
    public Presenter getPresenter(Object item)
    {
        if (item instanceof DividerRow) {
            return dividerPresenter;
        } else if (item instanceof PageRow) {
            PageRow row = (PageRow) item;

            // Checked before IconHeaderItem; the two header types are separate subclasses of
            // HeaderItem, so at most one test can match.
            if (row.getHeaderItem() instanceof AccountHeaderItem) {
                return accountPresenter;
            } else if (row.getHeaderItem() instanceof IconHeaderItem) {
                return iconPresenter;
            }
        }

        // Any other row, including a page row with a plain HeaderItem, gets null here.
        return null;
    }

    @Override
    public Presenter[] getPresenters()
    {
        return presenters;
    }
}
