/*
 * Leanback object adapter for card rows that fill page by page, showing a LoadingItem placeholder
 * at the end while a page is fetched. A presenter selector sends LoadingItem to a LoadingPresenter
 * and every other item to MainCardPresenter. Callers pair startLoading with stopLoading around
 * each fetch and pass the results to onPageLoaded. The loading flag keeps a second placeholder
 * from being added while one is pending.
 */
package com.dorrator.video.ui.tv.adapter;

import android.content.Context;
import android.os.Handler;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.fragment.presenter.LoadingPresenter;
import com.dorrator.video.ui.tv.fragment.presenter.MainCardPresenter;

import java.util.List;

import javax.inject.Inject;

public abstract class PaginationAdapter extends ArrayObjectAdapter {
    /**
     * Set to 1 in the constructor and to 0 when an empty page arrives.
     */
    private Integer nextPage;
    private LoadingPresenter loadingPresenter;
    private MainCardPresenter mainCardPresenter;
    private Context context;
    private String title;
    private boolean loading = false;
    /**
     * Index of the placeholder, or -1 when none is shown.
     */
    private int loadingItemPosition = -1;
    @Inject
    UserManager userManager;

    public PaginationAdapter(Context context, String title) {
        super();
        this.context = context;
        // Injection has to run before the presenters are built, because both of them read
        // userManager's config.
        IVApplication.get(context).getComponent().injectPaginationAdapter(this);
        this.loadingPresenter = new LoadingPresenter(userManager.getConfig());
        this.mainCardPresenter = new MainCardPresenter(userManager.getConfig());
        this.loadingItemPosition = -1;
        this.nextPage = 1;
        this.title = title;
        initPresenterSelector();
    }

    protected void initPresenterSelector() {
        PresenterSelector presenterSelector = new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                Presenter selectedPresenter;
                if (item instanceof PaginationAdapter.LoadingItem) {
                    selectedPresenter = loadingPresenter;
                } else {
                    selectedPresenter = mainCardPresenter;
                }
                return selectedPresenter;
            }
        };
        setPresenterSelector(presenterSelector);
    }

    public List<Object> getItems() {
        return unmodifiableList();
    }

    public void startLoading() {
        // new Handler() binds to the calling thread's Looper, so startLoading must be called on a
        // thread that has one; the flag makes repeat calls do nothing until stopLoading runs.
        if (!loading) {
            loading = true;
            // Appends a placeholder item at the end while the next page loads.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Computed inside the posted task, so it uses the size at the moment the task
                    // runs; with 10 cards, the placeholder goes to index 10.
                    loadingItemPosition = size();
                    add(loadingItemPosition, new PaginationAdapter.LoadingItem());
                }
            });
        }
    }

    public void stopLoading() {
        loading = false;
        // Removes one item at loadingItemPosition. This depends on the posted add having already
        // run and on nothing being inserted before the placeholder in the meantime.
        removeItems(loadingItemPosition, 1);
        loadingItemPosition = -1;
    }

    public void onPageLoaded(List<?> items) {
        if (items.size() > 0) {
            // New cards go after every current item, so if the placeholder is still present they
            // land after it; calling stopLoading first keeps the placeholder out of the way.
            addAll(size(), items);
        } else {
            // An empty page means there is nothing more to load.
            nextPage = 0;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Marker type with no state; the presenter selector only checks its class.
     */
    public static class LoadingItem {
    }

}
