/*
 * Displays user accounts in a RecyclerView: a header row first, a version row last, and between
 * them one row per user followed by action rows for adding a user and, when enabled, managing
 * users. getItemViewType maps position 0 to the header, the last position to the version row and
 * every other position to a user-style row. onCreateViewHolder builds the matching holder and
 * onBindViewHolder fills it. Clicks on user-style rows are forwarded to the shared UserHeaderView
 * as a row position.
 */
package com.dorrator.video.ui.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.championship.video.R;
import com.dorrator.data.model.User;
import com.dorrator.video.ui.widget.UserHeaderView;
import com.dorrator.video.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for user account list.
 */
public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so changes made through the caller's list and through the
     * mutators below act on the same list.
     */
    private ArrayList<User> users;
    /**
     * Serves both as the header row's view and as the receiver of row clicks.
     */
    private UserHeaderView headerView;
    private boolean hasHeader;
    private boolean manageUsersEnabled;

    /**
     * Shared by every user-style row; the tag it reads is the adapter position set in
     * onBindViewHolder, so a click reports the position the row was last bound to.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            headerView.selectItem((int) view.getTag());
        }
    };

    public UserAdapter(final ArrayList<User> users, final UserHeaderView headerView,
                       final boolean hasHeader, final boolean manageUsersEnabled) {
        this.users = users;
        this.headerView = headerView;
        this.hasHeader = hasHeader;
        this.manageUsersEnabled = manageUsersEnabled;
    }

    /**
     * viewType comes from getItemViewType: 0 is a user-style row, 1 the header and 2 the version
     * row; any other value leaves holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0:
                holder = new UserViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view_user_list_item, parent, false), clickListener);
                break;
            case 1:
                // The header holder wraps the single headerView instance instead of inflating a
                // layout.
                holder = new HeaderViewHolder(headerView);
                break;
            case 2:
                holder = new VersionViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(
                                R.layout.view_version_list_item, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof UserViewHolder) {
            UserViewHolder uvh = (UserViewHolder) holder;
            // Stored for clickListener, which casts the tag back to int.
            holder.itemView.setTag(position);

            final Resources resources = uvh.icon.getResources();

            // Positions below the user count read users at that same index; the remaining
            // user-style positions are action rows.
            if (position < getUserCount()) {
                final User user = users.get(position);
                uvh.title.setText(user.getCompany());
                uvh.description.setText(user.getEmail());
                uvh.description.setVisibility(View.VISIBLE);
                uvh.colorBar.setBackgroundColor(user.getConfig().getTheme().getPrimaryColor());
                uvh.icon.setVisibility(View.GONE);
            } else {
                // The manage row sits just before the version row. Example: 3 users with header
                // and manage enabled give 6 items, so position 4 is Manage Users and position 3 is
                // Add User.
                if (position == getItemCount() - 2 && manageUsersEnabled) { // Manage Users
                    uvh.title.setText(R.string.user_header_list_item_manage_users);
                    uvh.description.setVisibility(View.GONE);
                    uvh.colorBar.setVisibility(View.GONE);

                    final VectorDrawableCompat drawable = VectorDrawableCompat.create(
                            resources, R.drawable.ic_settings, null);
                    ThemeUtils.tintDrawable(drawable, resources.getColor(R.color.account_icon_color));
                    uvh.icon.setImageDrawable(drawable);
                    uvh.icon.setVisibility(View.VISIBLE);
                } else { // Add User
                    uvh.title.setText(R.string.user_header_list_item_add_user);
                    uvh.description.setVisibility(View.GONE);
                    uvh.colorBar.setVisibility(View.GONE);

                    final VectorDrawableCompat drawable = VectorDrawableCompat.create(
                            resources, R.drawable.ic_add, null);
                    ThemeUtils.tintDrawable(drawable, resources.getColor(R.color.account_icon_color));
                    uvh.icon.setImageDrawable(drawable);
                    uvh.icon.setVisibility(View.VISIBLE);
                }
            }
        } else if (holder instanceof VersionViewHolder) {
            // Shows the installed package's versionName; if the package lookup fails, the trace is
            // printed and the title keeps whatever text it had.
            Context context = holder.itemView.getContext();

            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0);
                final String versionName = packageInfo.versionName;
                TextView title = (TextView) holder.itemView.findViewById(com.zendesk.sdk.R.id.title);
                title.setText("Version " + versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Users, plus one each for the header and manage rows when enabled, plus one for the version
     * row that is always present. Example: 3 users with header on and manage off gives 5.
     */
    @Override
    public int getItemCount() {
        return users.size() + (hasHeader ? 1 : 0) + (manageUsersEnabled ? 1 : 0) + 1;
    }

    /**
     * Position 0 is always the header type and the last position always the version type, whatever
     * hasHeader says.
     */
    @Override
    public int getItemViewType(final int position) {
        if (position == 0)
            return 1;

        if (position == getItemCount() - 1)
            return 2;

        return 0;
    }

    public int getUserCount() {
        return users.size();
    }

    public boolean getManageUsersEnabled() {
        return manageUsersEnabled;
    }

    /**
     * None of the mutators call a notify method, so callers must notify the adapter themselves
     * after changing the list.
     */
    public void addUser(final User user) {
        users.add(user);
    }

    public void addUsers(final List<User> users) {
        this.users.addAll(users);
    }

    public void removeUser(final User user) {
        users.remove(user);
    }

    public void insertUser(final User user, final int position) {
        this.users.add(position, user);
    }

    public void clear() {
        users.clear();
    }

    public User getUser(final int position) {
        return users.get(position);
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<User> getUsers() {
        return users;
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(final View view) {
            super(view);
        }
    }

    /**
     * Holds the title, description, color bar and icon of a user-style row and attaches the shared
     * click listener to the whole row.
     */
    private static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        View colorBar;
        ImageView icon;

        public UserViewHolder(final View view, final View.OnClickListener listener) {
            super(view);
            title = (TextView) view.findViewById(com.zendesk.sdk.R.id.title);
            description = (TextView) view.findViewById(R.id.description);
            colorBar = view.findViewById(R.id.colorBar);
            icon = (ImageView) view.findViewById(R.id.iconView);

            view.setOnClickListener(listener);
        }
    }

    private static class VersionViewHolder extends RecyclerView.ViewHolder {
        public VersionViewHolder(final View view) {
            super(view);
        }
    }
}
