/*
 * Hosts the TV search screen. onCreate loads a layout that contains a SearchFragment, finds it and
 * gives it the injected SearchPresenter, and the same presenter is returned to the base class
 * through getPresenter.
 */
package com.dorrator.video.ui.tv.activity;

import android.content.Intent;
import android.os.Bundle;

import com.championship.video.R;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.base.TVMVPActivity;
import com.dorrator.video.ui.tv.fragment.SearchFragment;
import com.dorrator.video.ui.tv.presenter.SearchPresenter;

import javax.inject.Inject;

public class TVSearchActivity extends TVMVPActivity {

    @Inject
    SearchPresenter searchPresenter;

    @Override
    public Presenter getPresenter() {
        return getSearchPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_activity_search);
        // Uses the platform fragment manager, and the cast requires the fragment at
        // search_fragment to be a SearchFragment.
        SearchFragment fragment = (SearchFragment) getFragmentManager().findFragmentById(R.id
                .search_fragment);
        fragment.setPresenter(searchPresenter);
    }

    public SearchPresenter getSearchPresenter() {
        return searchPresenter;
    }

    @Override
    protected void initView() {
        IVApplication.get(this).getComponent().injectTVSearchActivity(this);
    }

    /**
     * A search request starts a new TVSearchActivity, and returning true marks the request as
     * handled.
     */
    @Override
    public boolean onSearchRequested() {
        Intent intent = new Intent(this, TVSearchActivity.class);
        startActivity(intent);
        return true;
    }
}
