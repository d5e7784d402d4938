/*
 * Hosts a Leanback VerticalGridPresenter inside a plain fragment, so a BrowseFragment can show it
 * as a main page, with an empty-message view as the alternative. Callers set the presenter and
 * click listener, then call attachGridView once the view exists; that builds the grid view holder,
 * and setAdapter or attachGridView binds the adapter to it. The selected position is kept across
 * rebinds and decides whether the browse host shows its title view. The host reaches this fragment
 * through the MainFragmentAdapter, which also forwards the entrance transition state to the
 * presenter.
 */
package com.dorrator.video.ui.tv.fragment;

import android.app.Fragment;
import android.os.Bundle;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.transition.TransitionHelper;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildLaidOutListener;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridPresenter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.championship.video.R;

public class GridFragment extends Fragment implements BrowseFragment.MainFragmentAdapterProvider {
    private static boolean initialized = false;
    private VerticalGridPresenter gridPresenter;
    private VerticalGridPresenter.ViewHolder gridViewHolder;
    private ObjectAdapter adapter;
    private OnItemViewClickedListener itemClickedListener;
    private OnItemViewSelectedListener itemSelectedListener;
    private Object entranceTransition;
    /**
     * -1 means nothing selected yet; bindAdapter restores any other value after a rebind.
     */
    private int selectedPosition = -1;
    /**
     * Lets the browse host set the entrance transition state, which is forwarded to the grid
     * presenter.
     */
    private BrowseFragment.MainFragmentAdapter mainFragmentAdapter = new BrowseFragment.MainFragmentAdapter(this) {
        @Override
        public void setEntranceTransitionState(boolean state) {
            GridFragment.this.setEntranceState(state);
        }
    };
    /**
     * Installed on every presenter given to setGridPresenter; it records the grid's selected
     * position, then calls the optional outside selection listener.
     */
    private final OnItemViewSelectedListener selectionListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
            int position = gridViewHolder.getGridView().getSelectedPosition();
            updateSelectedPosition(position);

            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected(itemViewHolder, item, rowViewHolder, row);
            }
        }
    };
    /**
     * When the first child is laid out, the title state is refreshed, because updateHeadersState
     * does nothing until the selected item's view exists.
     */
    private final OnChildLaidOutListener childLaidOutListener = new OnChildLaidOutListener() {
        @Override
        public void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
            if (position == 0) {
                updateHeadersState();
            }
        }
    };

    /**
     * Rejects null with IllegalArgumentException. A click listener set earlier is applied here, so
     * the listener and the presenter may be set in either order.
     */
    public void setGridPresenter(VerticalGridPresenter gridPresenter) {
        if (gridPresenter == null) {
            throw new IllegalArgumentException("Grid presenter may not be null");
        } else {
            this.gridPresenter = gridPresenter;
            this.gridPresenter.setOnItemViewSelectedListener(selectionListener);
            if (itemClickedListener != null) {
                this.gridPresenter.setOnItemViewClickedListener(itemClickedListener);
            }

        }
    }

    /**
     * Before attachGridView there is no view holder, so the adapter is only stored and
     * attachGridView binds it later.
     */
    public void setAdapter(ObjectAdapter adapter) {
        this.adapter = adapter;
        this.bindAdapter();
    }

    /**
     * Selecting the same position again skips the title update.
     */
    private void updateSelectedPosition(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            updateHeadersState();
        }
    }

    // Shows the title only while the selected item has no item before it in its row
    private void updateHeadersState() {
        // Returns early while nothing is selected (position -1 finds no view holder), while the
        // selected item has no view, or while no browse host is attached.
        if (gridViewHolder.getGridView().findViewHolderForAdapterPosition(selectedPosition) == null || this.mainFragmentAdapter.getFragmentHost() == null) {
            return;
        }

        if (!gridViewHolder.getGridView().hasPreviousViewInSameRow(selectedPosition)) {
            this.mainFragmentAdapter.getFragmentHost().showTitleView(true);
        } else {
            this.mainFragmentAdapter.getFragmentHost().showTitleView(false);
        }
    }

    public void setOnItemViewClickedListener(OnItemViewClickedListener listener) {
        this.itemClickedListener = listener;
        if (gridPresenter != null) {
            gridPresenter.setOnItemViewClickedListener(this.itemClickedListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tv_fragment_grid, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Needs the view and a grid presenter, or it throws NullPointerException. Each call replaces
     * the docked grid with a new view holder and rebinds the stored adapter, restoring the
     * selected position.
     */
    public void attachGridView() {
        ViewGroup gridDock = (ViewGroup) getView().findViewById(R.id.browse_grid_dock);
        gridViewHolder = gridPresenter.onCreateViewHolder(gridDock);

        gridDock.removeAllViews();
        gridDock.addView(gridViewHolder.view);
        gridViewHolder.getGridView().setOnChildLaidOutListener(childLaidOutListener);

        // The scene's runnable moves the grid into its after-transition state.
        entranceTransition = TransitionHelper.createScene(gridDock, new Runnable() {
            @Override
            public void run() {
                GridFragment.this.setEntranceState(true);
            }
        });

        // Tells the browse host, when one is attached, that this page's view has been created.
        if (getMainFragmentAdapter() != null && getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().notifyViewCreated(mainFragmentAdapter);
        }

        bindAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The holder belonged to the destroyed view; clearing it makes bindAdapter do nothing
        // until attachGridView runs again.
        gridViewHolder = null;
    }

    @Override
    public BrowseFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return mainFragmentAdapter;
    }

    private void bindAdapter() {
        if (gridViewHolder != null) {
            gridPresenter.onBindViewHolder(gridViewHolder, adapter);
            if (selectedPosition != -1) {
                gridViewHolder.getGridView().setSelectedPosition(selectedPosition);
            }
        }
    }

    /**
     * Skipped when no presenter has been set.
     */
    void setEntranceState(boolean afterTransition) {
        if (gridPresenter != null) {
            gridPresenter.setEntranceTransitionState(gridViewHolder, afterTransition);
        }
    }

    /**
     * Hides the grid dock and shows the empty container with the given text; showGrid reverses
     * both. Both need the view to exist.
     */
    public void showEmptyMessage(String messageText) {
        ViewGroup gridDock = (ViewGroup) getView().findViewById(R.id.browse_grid_dock);
        gridDock.setVisibility(gridDock.GONE);
        ViewGroup emptyContainer = (ViewGroup) getView().findViewById(R.id.empty_container);
        emptyContainer.setVisibility(emptyContainer.VISIBLE);
        TextView emptyText = (TextView) getView().findViewById(R.id.empty_text);
        emptyText.setText(messageText);
    }

    public void showGrid() {
        ViewGroup gridDock = (ViewGroup) getView().findViewById(R.id.browse_grid_dock);
        gridDock.setVisibility(gridDock.VISIBLE);
        ViewGroup emptyContainer = (ViewGroup) getView().findViewById(R.id.empty_container);
        emptyContainer.setVisibility(emptyContainer.GONE);
    }
}
