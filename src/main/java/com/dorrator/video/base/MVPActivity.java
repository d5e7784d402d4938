/*
 * Base AppCompat activity that ties a presenter to the activity lifecycle and applies a theme to
 * the system UI. onCreate calls initView, onStart attaches this activity to the presenter and
 * starts it, onResume forwards to it, and onStop calls both the presenter's onStop and its
 * onDestroy. The presenter's onStart and onResume call back into applyTheme, which sets the status
 * bar color and the recents task color on API 21 and later.
 */
package com.dorrator.video.base;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Window;

import com.dorrator.data.model.Theme;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zendesk.sdk.R;

public abstract class MVPActivity<T extends Presenter> extends AppCompatActivity implements IBaseView {

    private static final String TAG = MVPActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Runs inside onCreate right after super.onCreate, before any subclass code that follows its
     * own super.onCreate call.
     */
    protected abstract void initView();

    @Override
    protected void onStart() {
        super.onStart();
        // attachView comes before the presenter's onStart because that onStart reads the view
        // through getView to apply the theme.
        getPresenter().attachView(this);
        getPresenter().onStart();
    }

    /**
     * Called again at each lifecycle step; onFirstAttach runs once per presenter instance, so
     * returning a new instance each time would run it again.
     */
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
        // The presenter's onDestroy runs on every stop, not only when the activity is destroyed.
        getPresenter().onDestroy();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void applyTheme(Theme theme) {
        // A null theme leaves both the status bar and the task description unchanged.
        if(theme != null) {
            applyStatusBarColor(theme.getPrimaryColor());
            applyTaskDescription(theme.getPrimaryColor());
        }
    }

    public void applyStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }

    public void applyTaskDescription(final int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // The launcher icon loads asynchronously, and the task description is set only when
            // the bitmap arrives; a failed load leaves it as it was.
            Picasso.with(this)
                .load(com.championship.video.R.mipmap.ic_launcher).into(new Target() {
                    @Override
                    @TargetApi(21)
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
