/*
 * Hosts the TV home screen. It inflates a layout holding a browse fragment and a progress bar, and
 * exposes show/hide and refresh calls for callers to drive. Dependencies are filled in by the
 * app's Dagger component in initView, and views are bound by ButterKnife in onCreate after
 * setContentView. Each time the screen is paused, it uploads event logs for the current user.
 */
package com.dorrator.video.ui.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.base.TVMVPActivity;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.fragment.MainBrowseFragment;
import com.dorrator.video.ui.tv.presenter.MainPresenter;

import javax.inject.Inject;

public class TVMainActivity extends TVMVPActivity {

    @Inject
    MainPresenter mainPresenter;

    @Inject
    UserManager userManager;

    @Inject
    EventLogManager eventLogManager;

    @BindView(value = R.id.browse_fragment_layout)
    ViewGroup mBrowseFragmentLayout;

    @BindView(value = R.id.progress_bar)
    ProgressBar mProgressBar;

    private static final String TAG = TVMainActivity.class.getSimpleName();

    @Override
    public Presenter getPresenter()
    {
        // Returns null until initView has injected mainPresenter.
        return getMainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tv_activity_main);
        // Must follow setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Runs on every pause, so logs are sent each time this screen stops being in the
        // foreground. Both managers must already be injected.
        eventLogManager.uploadEventLogs(userManager.getCurrentUser());
    }

    public MainPresenter getMainPresenter()
    {
        return mainPresenter;
    }

    @Override
    protected void initView()
    {
        IVApplication.get(this).getComponent().injectTVMainActivity(this);
    }

    public void setProgressBarVisible(boolean visible)
    {
        if (visible)
        {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void setBrowseFragmentVisible(boolean visible)
    {
        if (visible)
        {
            mBrowseFragmentLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mBrowseFragmentLayout.setVisibility(View.GONE);
        }
    }

    public MainBrowseFragment getBrowseFragment()
    {
        // Looks up the fragment declared in the layout. It returns null if none is found and
        // throws ClassCastException if another fragment type uses that id.
        return (MainBrowseFragment)getFragmentManager().findFragmentById(R.id.main_browse_fragment);
    }

    public void refreshBrowseFragment()
    {
        // The null check skips the refresh when no fragment is found; each getBrowseFragment call
        // repeats the lookup.
        if(getBrowseFragment() != null){
            getBrowseFragment().populateRows();
        }
    }
}
