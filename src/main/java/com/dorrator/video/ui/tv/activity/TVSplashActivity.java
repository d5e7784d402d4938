/*
 * Plays a landscape background video on a TV splash screen and hands activity results to an
 * injected SplashPresenter. onCreate inflates the layout, binds the video view and sets its raw
 * resource. initView fills splashPresenter from the application component. onResume starts
 * playback and onPause releases it, so each return to the foreground starts the video again.
 */
package com.dorrator.video.ui.tv.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.Theme;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.base.TVMVPActivity;
import com.dorrator.video.ui.tv.presenter.SplashPresenter;
import com.dorrator.video.ui.widget.BackgroundVideoView;

import javax.inject.Inject;

public class TVSplashActivity extends TVMVPActivity {

    private static final String TAG11 = TVSplashActivity.class.getSimpleName();

    @BindView(R.id.background_video_view)
    BackgroundVideoView mBackgroundVideoView;

    @Inject
    SplashPresenter splashPresenter;

    /**
     * Returns null until initView has injected splashPresenter.
     */
    @Override
    public Presenter getPresenter() {
        return getSplashPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.tv_activity_splash);

            // Apply Butterknife Injection
            ButterKnife.bind(this);

            // getIdentifier resolves the raw resource by name at runtime and returns 0 when none
            // named login_video_landscape exists, so in that case 0 is what reaches setVideoResId.
            int rawId = getResources().getIdentifier("login_video_landscape", "raw", getPackageName());
            mBackgroundVideoView.setVideoResId(rawId);

        } catch (Exception ex) {

        }
    }

    public SplashPresenter getSplashPresenter() {
        return splashPresenter;
    }

    @Override
    protected void initView() {
        // getPresenter and onActivityResult both read the field that this injection fills.
        IVApplication.get(this).getComponent().injectTVSplashActivity(this);
    }

    @Override
    public void applyTheme(Theme newTheme) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mBackgroundVideoView.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video is released on both pause and destroy, so release is called twice when the
        // activity finishes.
        mBackgroundVideoView.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBackgroundVideoView.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded whatever its requestCode or resultCode, so any filtering is
        // left to onLoginResult.
        splashPresenter.onLoginResult(requestCode, resultCode, data);
    }

}
