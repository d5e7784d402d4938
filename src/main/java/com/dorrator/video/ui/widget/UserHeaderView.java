/*
 * Shows the first user in its list as a header of company name, email and optional logo, and swaps
 * the enclosing navigation menu's item list for a list of users while its dropdown is open.
 * Opening the dropdown removes the header from its parent, saves the menu's adapter and installs
 * the user adapter. Closing restores the saved adapter and re-adds the header. Picking a row with
 * selectItem closes the dropdown, moves the chosen user to the front and tells the listener. The
 * navigation menu is found only once the view has been given a nonzero size.
 */
package com.dorrator.video.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import com.google.android.material.internal.NavigationMenuView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.championship.video.R;
import com.dorrator.data.model.User;
import com.dorrator.video.ui.internal.UserAdapter;
import com.dorrator.video.utils.ThemeUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Header view showing the current user, with a dropdown to switch between users.
 */
public class UserHeaderView extends RelativeLayout {

    // View references
    private ViewGroup parentView;
    private NavigationMenuView navigationMenu;
    private ViewGroup logoContainer;
    private ImageView logoImage;
    private TextView emailText;
    private TextView nameText;

    // Adapter state
    private boolean dropdownOpen;
    /**
     * Holds the users in display order, with index 0 being the user the header shows, followed by
     * the extra option rows.
     */
    private UserAdapter userAdapter;
    private OnUserSelectedListener userSelectedListener;
    /**
     * The menu's own adapter, kept only while the dropdown is open so it can be put back on close;
     * null otherwise.
     */
    private RecyclerView.Adapter savedAdapter;

    // Callbacks
    private View.OnClickListener dropdownClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The order matters when opening: the header is detached before the menu's adapter is
            // read and replaced, and the saved adapter is reinstalled before the header is
            // re-added.
            if (dropdownOpen) {
                // Restore the menu's own adapter and put the header back
                navigationMenu.setAdapter(savedAdapter);
                savedAdapter = null;
                attachToParent();
            } else {
                // Show the user list in place of the menu items
                detachFromParent();
                savedAdapter = navigationMenu.getAdapter();
                navigationMenu.setAdapter(userAdapter);
            }
            dropdownOpen = !dropdownOpen;
        }
    };


    public UserHeaderView(Context context) {
        this(context, null);
    }

    public UserHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The superclass gets a themed wrapper context, but the background color, attributes and
     * inflater below all use the caller's context.
     */
    public UserHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(new ContextThemeWrapper(context, R.style.Widget_Design_UserHeaderView), attrs, defStyle);


        // Set background color
        if (getBackground() == null) {
            // A primary theme color is applied only when no background came from XML or the style,
            // so an explicit background wins.
            int backgroundColor = ThemeUtils.getThemeColor(context, com.zendesk.sdk.R.attr.colorPrimary);
            setBackgroundColor(backgroundColor);
        }

        // Load xml based attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dorrator.video.R.styleable.UserHeaderView, defStyle, 0);
        // Reads the first and second attributes of the styleable, both defaulting to true, and
        // passes them to the user adapter's constructor.
        boolean manageUser = typedArray.getBoolean(0, true);
        boolean dropdownDivider = typedArray.getBoolean(1, true);
        typedArray.recycle();

        // Inflate the view
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with this view as root and attaches the result, so the findViewById calls below
        // search the inflated children.
        inflater.inflate(R.layout.view_user_header, this, true);

        // Setup the adapter
        userAdapter = new UserAdapter(new ArrayList<User>(), this, manageUser, dropdownDivider);

        // Grab views
        logoContainer = (ViewGroup) findViewById(R.id.user_header_logo_container);
        logoImage = (ImageView) findViewById(R.id.user_header_logo);
        nameText = (TextView) findViewById(R.id.user_header_text_name);
        emailText = (TextView) findViewById(R.id.user_header_text_email);

        // Setup listeners
        findViewById(R.id.user_header_dropdown).setOnClickListener(dropdownClickListener);
    }

    /**
     * Called with an adapter position from the dropdown list; rows below getUserCount are users
     * and any other row is an action.
     */
    public void selectItem(int position) {
        // Close the dropdown
        toggleDropdown();

        // The adapter's item count includes the user rows and the trailing option rows, the last
        // of which is the version row. For example, 3 users with the header and manage enabled
        // give 6 items, where position 5 is the version, position 4 is "manage" and position 3
        // is "add".
        int adapterItemCount = userAdapter.getItemCount();
        // Positions that are neither a user nor the manage row fall through to the add request.
        if (position < userAdapter.getUserCount()) {

            // Grab the current user and select it
            User user = userAdapter.getUser(position);
            selectUser(user);

            // Inform the listener that the user was selected
            if (userSelectedListener != null) {
                userSelectedListener.onUserSelected(user);
            }

        // Hit the option to manage users, if enabled
        } else if (position == adapterItemCount - 2 && userAdapter.getManageUsersEnabled()) {
            if (userSelectedListener != null) {
                userSelectedListener.onMoreRequested();
            }

        // Request the addition of a new user
        } else {
            if (userSelectedListener != null) {
                userSelectedListener.onAddRequested();
            }
        }
    }

    /**
     * Below Honeycomb users are added one at a time, otherwise in one bulk call; either way the
     * header is refreshed afterwards from the first user.
     */
    public void setUsers(List<User> users) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            for (User user : users) {
                userAdapter.addUser(user);
            }
        } else {
            userAdapter.addUsers(users);
        }
        updateHeader();
    }

    /**
     * With no users left, updateHeader hides the name, email and logo views.
     */
    public void clearUsers() {
        userAdapter.clear();
        updateHeader();
    }

    public ArrayList<User> getUsers() {
        return userAdapter.getUsers();
    }

    public void setUserSelectedListener(OnUserSelectedListener listener) {
        this.userSelectedListener = listener;
    }

    /**
     * Only an open dropdown is changed here: the saved adapter returns to the menu and the header
     * is re-added. The flag flips in both cases.
     */
    public void toggleDropdown() {
        if (dropdownOpen) {
            navigationMenu.setAdapter(savedAdapter);
            savedAdapter = null;
            attachToParent();
        }
        dropdownOpen = !dropdownOpen;
    }

    /**
     * Always reflects index 0 of the adapter, so reordering the adapter through selectUser is what
     * changes the visible header.
     */
    private void updateHeader() {
        if (userAdapter.getUserCount() == 0) {
            nameText.setVisibility(GONE);
            emailText.setVisibility(GONE);
            logoImage.setVisibility(GONE);
        } else {
            User user = userAdapter.getUser(0);

            // Company name
            nameText.setText(user.getCompany());

            // Email address
            emailText.setText(user.getEmail());

            // Set visibility states
            nameText.setVisibility(VISIBLE);
            emailText.setVisibility(VISIBLE);

            // Logo
            if (user.getConfig().getLogo() != null
            && !TextUtils.isEmpty(user.getConfig().getLogo().getSmall())) {
                logoContainer.setVisibility(VISIBLE);
                logoImage.setVisibility(VISIBLE);
                // Clearing the old drawable first keeps a previous user's logo from showing while
                // the new one loads.
                logoImage.setImageDrawable(null);
                Picasso.with(getContext())
                        .load(user.getConfig().getLogo().getSmall())
                        .into(logoImage, new Callback() {

                    @Override
                    public void onSuccess() {}

                    @Override
                    public void onError() {
                        // If the logo fails to load, the whole logo area is hidden, not only the
                        // image.
                        logoContainer.setVisibility(GONE);
                    }
                });
            } else {
                logoContainer.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Try to pull the navigation menu
        if ((w > 0 && h > 0) && navigationMenu == null) {
            // Assumes the header's grandparent is the NavigationMenuView. It is looked up only
            // once, the first time the view gets a nonzero width and height.
            navigationMenu = (NavigationMenuView) getParent().getParent();
        }
    }

    /***************************
     * Public Methods
     ***************************/

    public void selectUser(User user) {
        // Removing and then inserting at 0 moves an existing user to the front instead of
        // duplicating it. For example, with users A, B, C, selecting C gives C, A, B.
        userAdapter.removeUser(user);
        userAdapter.insertUser(user, 0);
        updateHeader();
    }

    /***************************
     * Private Methods
     ***************************/

    private void detachFromParent() {
        // Goes through the cached parent, because once removed the view's own getParent no longer
        // points at the container.
        getViewParent().removeView(this);
    }

    private void attachToParent() {
        // Re-adds to the same container it was removed from, which is why the parent must be
        // cached before the first detach.
        getViewParent().addView(this);
    }

    /**
     * The parent is captured on first use and never refreshed, so later re-attachments always
     * target that first container.
     */
    private ViewGroup getViewParent() {
        if (parentView == null) {
            parentView = (ViewGroup) getParent();
        }
        return parentView;
    }

    /***************************
     * Public Interface
     ***************************/

    public interface OnUserSelectedListener {
        /**
         * Called after the chosen user has already been moved to the front and the header updated.
         */
        void onUserSelected(User user);
        void onAddRequested();
        void onMoreRequested();
    }
}
