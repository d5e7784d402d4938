/*
 * Hosts a profile screen inside a leanback browse fragment: a vertical menu of titles, with a
 * child fragment beside it that shows the content for the focused title. Once the view exists, it
 * tells the browse host, fetches the user's details, and builds the menu from a string array
 * chosen by the user's isSvod flag and filtered by the response. It then focuses the first item
 * and reports data ready. Focusing a title swaps the child fragment and logs a screen view, while
 * clicking the disconnect title asks for confirmation and logs out. The focusInFragment flag, kept
 * by the two frame listeners, records whether DPAD focus sits in the menu or in the child pane.
 */
package com.dorrator.video.ui.tv.fragment;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.User;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.FavoritesManager;
import com.dorrator.video.managers.RecentlyViewedManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVMainActivity;
import com.dorrator.video.ui.tv.activity.TVSplashActivity;
import com.dorrator.video.ui.tv.adapter.ProfileAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProfileFragment extends Fragment
        implements BrowseFragment.MainFragmentAdapterProvider, ProfileAdapter.OnProfileItemSelectedListener {
    private static final String TAG = ProfileFragment.class.getSimpleName();

    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.content_container) ViewGroup mContentContainer;
    @BindView(R.id.profile_title) TextView mProfileTitle;
    @BindView(R.id.profile_recycler_view) RecyclerView mProfileRecyclerView;
    @BindView(R.id.profile_browse_frame) BrowseFrameLayout mBrowseFrameLayout;
    @BindView(R.id.profile_items_container) ViewGroup mProfileItemsPanel;
    @BindView(R.id.app_version_number) TextView mAppVersionNumber;

    @Inject UserManager userManager;
    @Inject IVDataRepository dataRepository;
    @Inject FavoritesManager favoritesManager;
    @Inject RecentlyViewedManager recentlyViewedManager;
    @Inject Tracker tracker;

    /**
     * True while DPAD focus is inside the child pane rather than the menu list; the focus-search
     * listener reads it to decide whether LEFT or RIGHT moves between the two.
     */
    private boolean focusInFragment = false;
    /**
     * Set from the user-details response, and decides whether the my-content title stays in the
     * menu.
     */
    private boolean hasSvodProducts = false;
    /**
     * Created lazily in getMainFragmentAdapter, so the browse host and this fragment talk through
     * one adapter instance.
     */
    private MainFragmentAdapter mainFragmentAdapter;
    private ProfileAdapter profileAdapter;
    /**
     * The child fragment now shown in the profile items container, or null when none is shown;
     * moving focus right needs its view.
     */
    private Fragment currentFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen first, since tracker is an injected field used on the next
        // lines.
        IVApplication.getInstance().getComponent().injectProfileFragment(this);

        tracker.setScreenName("Profile");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tv_fragment_profile, container, false);

        // Binding fills the @BindView fields from the inflated root, which lets the frame
        // listeners be attached right after.
        ButterKnife.bind(this, root);

        mBrowseFrameLayout.setOnChildFocusListener(childFocusListener);
        mBrowseFrameLayout.setOnFocusSearchListener(focusSearchListener);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reset so that a recreated view starts with no child pane, and the first focused title
        // builds its content afresh.
        currentFragment = null;

        // Set current app version
        String versionName = "";
        try {
            // Reads the installed package's versionName; if the package lookup fails, the label is
            // left empty instead.
            versionName = "Version " + view.getContext().getPackageManager().getPackageInfo(view.getContext().getPackageName(), 0).versionName;
            mAppVersionNumber.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            mAppVersionNumber.setText("");
        }

        // Tells the browse host the view exists; the matching notifyDataReady is sent only after
        // the user fetch returns, whether it succeeds or fails.
        getMainFragmentAdapter().getFragmentHost().notifyViewCreated(getMainFragmentAdapter());

        fetchUserDetails();
    }

    private void fetchUserDetails() {
        dataRepository.fetchUser(new IVDataRepository.UserDetailsCallback() {
            @Override
            public void onUserDetailsSuccess(UserDetailsResponse response) {
                // The callback can arrive after the fragment is detached, so the work is skipped
                // unless the fragment is still added.
                if (isAdded()) {
                    // My content is offered only when the current user's isSvod is true and the
                    // response lists at least one product; a null or empty list counts as none.
                    if (userManager.getCurrentUser().isSvod() && response.getProducts() != null
                            && response.getProducts().size() > 0) {
                        hasSvodProducts = true;
                    } else {
                        hasSvodProducts = false;
                    }
                    setupProfileItems();
                    // Focusing index 0 by hand fills the child pane before the user moves focus at
                    // all.
                    onProfileItemFocused(profileAdapter.getItem(0), 0);

                    getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
                }
            }

            @Override
            public void onUserDetailsError() {
                if (isAdded()) {
                    // On error the menu is still built, just without my content, so the screen
                    // still gets its menu and its data-ready signal.
                    hasSvodProducts = false;
                    setupProfileItems();
                    onProfileItemFocused(profileAdapter.getItem(0), 0);

                    getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
                }
            }
        });
    }

    private void setupProfileItems() {
        if (!isAdded()) return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(mProfileRecyclerView.getContext());
        mProfileRecyclerView.setHasFixedSize(true);
        mProfileRecyclerView.setLayoutManager(layoutManager);
        mProfileRecyclerView.setItemAnimator(null); // disable item animations
        profileAdapter = new ProfileAdapter();
        profileAdapter.setOnProfileItemSelectedListener(this);
        profileAdapter.setHasStableIds(true);
        mProfileRecyclerView.setAdapter(profileAdapter);

        String[] navTitles = null;

        // The title array depends only on the current user's isSvod flag; the loop below then
        // filters it.
        if(userManager.getCurrentUser().isSvod()) {
            navTitles = IVApplication.getInstance().getResources().getStringArray(R.array.tv_svod_profile_nav_titles);
        } else {
            navTitles = IVApplication.getInstance().getResources().getStringArray(R.array.tv_tvod_profile_nav_titles);
        }

        List<String> navTitlesList = new ArrayList<>();

        // Titles are matched to string resources ignoring case. My content is kept only with
        // hasSvodProducts, disconnect is dropped when static_demo_account is true, and every other
        // title is kept in array order. For example, five titles that include both, for a user
        // without products on a demo build, leave three.
        for(int i = 0; i < navTitles.length; i++) {
            if(navTitles[i].equalsIgnoreCase(getString(R.string.nav_my_content))) {
                if (hasSvodProducts) {
                    navTitlesList.add(navTitles[i]);
                }

            } else if(navTitles[i].equalsIgnoreCase(getString(R.string.nav_disconnect_account))) {
                if(!getResources().getBoolean(R.bool.static_demo_account)) {
                    navTitlesList.add(navTitles[i]);
                }
            } else {
                navTitlesList.add(navTitles[i]);
            }
        }

        profileAdapter.setItems(navTitlesList);
    }

    /*************************************************************************/
    /*** Browse Fragment MAIN Adapter Bureaucracy ***/
    /*************************************************************************/

    @Override
    public BrowseFragment.MainFragmentAdapter getMainFragmentAdapter() {
        if (mainFragmentAdapter == null) {
            mainFragmentAdapter = new MainFragmentAdapter(this);
        }
        return mainFragmentAdapter;
    }

    /**
     * These give the adapter below fixed answers: content never reports expanded, no transition is
     * ever in progress, and the setters ignore their arguments.
     */
    public boolean isContentExpanded() {
        return false;
    }
    public void setContentExpanded(boolean expanded) {}
    public void setEntranceTransitionState(boolean state) {}
    public void setFocusLevel(int level) {}
    public boolean isTransitionInProgress() { return false; }
    public void startHeadersTransition() {}
    public void endHeadersTransition() {}

    /**
     * Forwards browse-host callbacks to the fixed-answer methods above; scaling is turned off so
     * the host does not scale this fragment's view.
     */
    public static class MainFragmentAdapter extends BrowseFragment.MainFragmentAdapter<ProfileFragment> {
        public MainFragmentAdapter(ProfileFragment fragment) {
            super(fragment);
            setScalingEnabled(false);
        }

        @Override
        public boolean isScrolling() {
            // Reports scrolling as whatever isContentExpanded returns, which is always false here.
            return getFragment().isContentExpanded();
        }

        @Override
        public void setExpand(boolean expanded) {
            getFragment().setContentExpanded(expanded);
        }

        @Override
        public void setEntranceTransitionState(boolean state) {
            getFragment().setEntranceTransitionState(state);
        }

        @Override
        public void setAlignment(int level) {
            // The host's alignment level goes to setFocusLevel, which ignores it.
            getFragment().setFocusLevel(level);
        }

        @Override
        public boolean onTransitionPrepare() {
            return getFragment().isTransitionInProgress();
        }

        @Override
        public void onTransitionStart() {
            getFragment().startHeadersTransition();
        }

        @Override
        public void onTransitionEnd() {
            getFragment().endHeadersTransition();
        }

    }

    /*************************************************************************/
    /*** Listeners ***/
    /*************************************************************************/

    @Override
    public void onProfileItemClicked(String profileItemTitle, int position) {
        if (profileItemTitle == null) return;

        // Only the disconnect title reacts to a click; the other titles act on focus, in
        // onProfileItemFocused.
        if(profileItemTitle.equalsIgnoreCase(getString(R.string.nav_disconnect_account))) {
            // The activity is wrapped in an AppCompat theme because the AppCompat dialog needs
            // such a theme to inflate.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    new ContextThemeWrapper(getActivity(), com.zendesk.sdk.R.style.Theme_AppCompat));
            AlertDialog alertDialog = builder.setTitle(R.string.dialog_disconnect_account_title)
                    .setMessage(R.string.dialog_disconnect_account_message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton){
                                    // Confirming runs the logout path, while cancel only dismisses
                                    // the dialog.
                                    disconnectAccount();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create();
            alertDialog.show();
        }
    }

    @Override
    public void onProfileItemFocused(String profileItemTitle, int position) {
        if (profileItemTitle == null) return;

        // My content is replaced only when the current child is not already that fragment, so
        // refocusing it keeps its loaded grid. Each web-view title builds a new child on every
        // focus.
        if (profileItemTitle.equalsIgnoreCase(getString(R.string.nav_my_content))
                && (currentFragment == null || !(currentFragment instanceof ProfileMyContentFragment))) {
            currentFragment = new ProfileMyContentFragment();
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.profile_items_container, currentFragment)
                    .commit();

            tracker.setScreenName("My Content");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (profileItemTitle.equalsIgnoreCase(getString(R.string.nav_terms))) {
            // The terms and privacy URLs come from the user manager's config, while contact uses a
            // string resource.
            String url = userManager.getConfig().getTermsOfService();
            currentFragment = ProfileWebViewFragment.newInstance(getString(R.string.nav_terms), url);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.profile_items_container, currentFragment)
                    .commit();

            tracker.setScreenName("Terms of Use");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (profileItemTitle.equalsIgnoreCase(getString(R.string.nav_privacy))) {
            String url = userManager.getConfig().getPrivacyPolicy();
            currentFragment = ProfileWebViewFragment.newInstance(getString(R.string.nav_privacy), url);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.profile_items_container, currentFragment)
                    .commit();

            tracker.setScreenName("Privacy Policy");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (profileItemTitle.equalsIgnoreCase(getString(R.string.nav_contact))) {
            String url = getString(R.string.url_contact_us);
            currentFragment = ProfileWebViewFragment.newInstance(getString(R.string.nav_contact), url);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.profile_items_container, currentFragment)
                    .commit();

            tracker.setScreenName("Contact Us");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        } else if (profileItemTitle.equalsIgnoreCase(getString(R.string.nav_disconnect_account))) {
            // Disconnect has no pane: any current child is removed and the field cleared, so RIGHT
            // from that title finds nothing to enter.
            if(currentFragment != null) {
                getChildFragmentManager()
                        .beginTransaction()
                        .remove(currentFragment)
                        .commit();
            }

            currentFragment = null;
        }
    }

    /**
     * Clears the user's favorites and history, logs out and restarts the matching activity
     */
    private void disconnectAccount() {
        // The user is read before logout so that favorites and history are cleared for the account
        // being signed out.
        User user = userManager.getCurrentUser();
        favoritesManager.clearFavorites(user);
        recentlyViewedManager.clearHistory(user);

        userManager.logout();
        // After logout, a null current user leads to the splash screen; any remaining user
        // restarts the main activity.
        if (userManager.getCurrentUser() == null) {
            getActivity().finish();
            startActivity(new Intent(getActivity(), TVSplashActivity.class));
        } else {
            getActivity().finish();
            startActivity(new Intent(getActivity(), TVMainActivity.class));
        }
    }

    /*************************************************************************/
    /*** Handling DPAD on TV ***/
    /*************************************************************************/

    private BrowseFrameLayout.OnFocusSearchListener focusSearchListener = new BrowseFrameLayout.OnFocusSearchListener() {
        @Override
        public View onFocusSearch(View view, int direction) {
            // Returning null lets the frame fall back to its normal focus search.
            View newFocus = null;
            // LEFT from the child pane returns focus to the menu and scrolls it to position 1;
            // RIGHT from the menu enters the child's view once it exists.
            if (focusInFragment && direction == View.FOCUS_LEFT && mProfileRecyclerView != null) {
                focusInFragment = false;
                mProfileRecyclerView.smoothScrollToPosition(1);
                newFocus = mProfileRecyclerView;
            } else if (!focusInFragment && direction == View.FOCUS_RIGHT
                    && currentFragment != null
                    && currentFragment.getView() != null ) {
                focusInFragment = true;
                newFocus = currentFragment.getView();
            }

            return newFocus;
        }
    };

    private final BrowseFrameLayout.OnChildFocusListener childFocusListener = new BrowseFrameLayout.OnChildFocusListener() {
        @Override
        public boolean onRequestFocusInDescendants(int direction, Rect rect) {
            // Focus requests are refused once the child manager is destroyed or the fragment is
            // detached.
            if (getChildFragmentManager().isDestroyed() || !isAdded()) return false;

            // Position and count stay 0 until the adapter is built, and with them the child-pane
            // branch below fails its check, since 0 is not less than -1.
            int position = 0;
            if(profileAdapter != null) {
                position = profileAdapter.getFocusPosition();
            }

            int counts = 0;
            if(profileAdapter != null) {
                counts = profileAdapter.getItemCount();
            }

            boolean retVal = false;
            // The menu gets first claim on incoming focus. The child pane is tried only if the
            // menu refuses and the focused menu item is not the last, so with four items only
            // positions 0 to 2 qualify.
            if (mProfileRecyclerView != null && mProfileRecyclerView.requestFocus(direction, rect)) {
                focusInFragment = false;
                retVal = true;
            } else if (position < counts - 1
                    && currentFragment != null
                    && currentFragment.getView() != null
                    && currentFragment.getView().requestFocus(direction, rect)) {
                focusInFragment = true;
                retVal = true;
            }

            return retVal;
        }

        @Override
        public void onRequestChildFocus(View child, View focused) {
            if (getChildFragmentManager().isDestroyed()) return;
            // Do nothing
        }
    };
}
