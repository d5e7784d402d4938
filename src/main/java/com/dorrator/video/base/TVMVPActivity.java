/*
 * Gives the same presenter lifecycle and theming as MVPActivity, but on the framework Activity
 * instead of AppCompatActivity. onStart attaches and starts the presenter, onResume forwards to
 * it, onStop stops and destroys it, and applyTheme colors the status bar and task description on
 * API 21 and later.
 */
package com.dorrator.video.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.dorrator.data.model.Theme;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zendesk.sdk.R;

public abstract class TVMVPActivity<T extends Presenter> extends Activity implements IBaseView {

    private static final String TAG = TVMVPActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate, before any subclass code that follows its own
        // super.onCreate call.
        initView();
    }

    protected abstract void initView();

    @Override
    protected void onStart() {
        super.onStart();
        // The view is attached first because the presenter's onStart reads it through getView to
        // apply the theme.
        getPresenter().attachView(this);
        getPresenter().onStart();
    }

    public abstract T getPresenter();

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getPresenter().onStop();
        // The presenter's onDestroy runs on every stop, so it runs again each time the activity
        // returns from the background and stops.
        getPresenter().onDestroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void applyTheme(Theme theme) {
        // A null theme leaves the status bar and task description as they are.
        if(theme != null) {
            applyStatusBarColor(theme.getPrimaryColor());
            applyTaskDescription(theme.getPrimaryColor());
        }
    }

    public void applyStatusBarColor(int color) {
        // setStatusBarColor exists only from API 21, so older devices keep the default color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }

    public void applyTaskDescription(final int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // The icon loads asynchronously, and the task description changes only once the bitmap
            // arrives; failure and the placeholder stage do nothing.
            Picasso.with(this)
                    .load(com.championship.video.R.mipmap.ic_launcher).into(new Target() {
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    ActivityManager.TaskDescription taskDesc =
                            new ActivityManager.TaskDescription(
                                    getString(R.string.app_name),
                                    bitmap,
                                    color);
                    setTaskDescription(taskDesc);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }
    }
}
