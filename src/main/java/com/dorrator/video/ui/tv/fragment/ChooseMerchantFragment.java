/*
 * Shows merchants as one expanded Leanback row headed "Select An Account", sorted by name. The
 * grid is looked up under container_list, both for RowsFragment and for the vertical window
 * offset. That offset is applied when the view is created and again on each showMerchants call, so
 * the two can happen in either order.
 */
package com.dorrator.video.ui.tv.fragment;

import android.os.Bundle;
import androidx.leanback.app.RowsFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.VerticalGridView;
import android.view.View;

import com.championship.video.R;
import com.dorrator.data.model.Merchant;
import com.dorrator.video.ui.tv.fragment.presenter.MerchantPresenter;
import com.dorrator.video.utils.DimenUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseMerchantFragment extends RowsFragment {
    private static final String TAG = ChooseMerchantFragment.class.getSimpleName();
    private ArrayObjectAdapter rowsAdapter;
    private VerticalGridView gridView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setExpand(true);
    }

    @Override
    protected VerticalGridView findGridViewFromRoot(View view) {
        // RowsFragment uses this to find its list under this layout's container_list view rather
        // than its default id.
        return (VerticalGridView) view.findViewById(R.id.container_list);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = (VerticalGridView) view.findViewById(R.id.container_list);
        applyWindowAlignmentOffset();
    }

    /**
     * 167 dp is converted to pixels for the current display; before onViewCreated gridView is null
     * and the offset is skipped.
     */
    private void applyWindowAlignmentOffset() {
        int windowOffset = DimenUtils.dpToPx(getActivity(), 167.0F);
        if (gridView != null) {
            gridView.setWindowAlignmentOffset(windowOffset);
        }
    }

    /**
     * Sorts the caller's list in place by lowercased name, so "apple" comes before "Banana"; a
     * merchant with a null name throws NullPointerException. Each call builds a new rows adapter,
     * replacing what was shown before.
     */
    public void showMerchants(List<Merchant> merchants) {
        Collections.sort(merchants, new Comparator<Merchant>() {
            @Override
            public int compare(Merchant o1, Merchant o2) {
                return compareByName(o1, o2);
            }

            public int compareByName(Merchant o1, Merchant o2) {
                return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
            }
        });
        applyWindowAlignmentOffset();
        rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());

        MerchantPresenter merchantPresenter = new MerchantPresenter();
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(merchantPresenter);

        adapter.addAll(0, merchants);
        HeaderItem header = new HeaderItem(0, "Select An Account");
        rowsAdapter.add(new ListRow(header, adapter));

        setAdapter(rowsAdapter);
        setExpand(true);
    }
}
