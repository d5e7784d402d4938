/*
 * Base presenter that keeps a weak reference to its view and pushes the user's configured theme to
 * it on start and on resume. attachView must run before onStart or onResume, because getView reads
 * viewRef. viewAttached lets onFirstAttach run once per instance, although attachView is called on
 * every activity start.
 */
package com.dorrator.video.base;

import com.dorrator.video.managers.UserManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public abstract class Presenter<T extends IBaseView> {

    private static final String TAG = Presenter.class.getSimpleName();

    private WeakReference<T> viewRef;
    private boolean viewAttached = false;

    @Inject
    UserManager userManager;

    public void onStart() {
        updateTheme();
    }

    public void onResume() {
        updateTheme();
    }

    public void onStop() {}

    public void onDestroy() {}

    public void attachView(T t) {
        viewRef = new WeakReference<>(t);
        if(!viewAttached) {
            viewAttached = true;
            onFirstAttach();
        }
    }

    public void onFirstAttach() {}

    /**
     * Skips quietly if the view has been collected, userManager was not injected or no config
     * exists.
     */
    private void updateTheme() {
        if(getView() != null) {
            if(getUserManager() != null) {
                if(getUserManager().getConfig() != null) {
                    getView().applyTheme(getUserManager().getConfig().getTheme());
                }
            }
        }
    }

    public T getView() {
        return viewRef.get();
    }

    public UserManager getUserManager() {
        return userManager;
    }

}
