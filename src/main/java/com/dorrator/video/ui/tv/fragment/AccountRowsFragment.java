/*
 * Shows the user records as one horizontal row of account cards, followed by an empty card that
 * opens the login screen. onCreate injects the dependencies and tells the browse host the data is
 * ready. onViewCreated binds the grid and calls loadAccounts. loadAccounts reads every user from
 * the data repository, deletes users whose account name has no device account, keeps one user per
 * account name, and sorts the rest by company name, ignoring case. Clicking a user other than the
 * current one makes it the current user and restarts the main screen in a new task.
 */
package com.dorrator.video.ui.tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.leanback.app.RowsFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.VerticalGridView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.championship.video.R;
import com.dorrator.data.model.User;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVLoginActivity;
import com.dorrator.video.ui.tv.activity.TVMainActivity;
import com.dorrator.video.ui.tv.fragment.presenter.AccountPresenter;
import com.dorrator.video.utils.DimenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AccountRowsFragment extends RowsFragment {

    private static final String LOG_TAG = AccountRowsFragment.class.getSimpleName();

    /**
     * Created in the constructor so the fragment has an adapter before any view exists;
     * loadAccounts appends the account row to this same adapter.
     */
    private ArrayObjectAdapter rowsAdapter;

    @BindView(R.id.container_list)
    protected VerticalGridView mVerticalGridView;

    @Inject
    UserManager userManager;

    @Inject
    UserAccountManager userAccountManager;

    @Inject
    IVDataRepository dataRepository;

    @Inject
    EventBus eventBus;

    public AccountRowsFragment() {
        ListRowPresenter listRowPresenter = new ListRowPresenter(1);
        // One line of cards per ListRow, so all accounts sit side by side on a single horizontal
        // line.
        listRowPresenter.setNumRows(1);
        rowsAdapter = new ArrayObjectAdapter(listRowPresenter);
        setAdapter(rowsAdapter);

        setOnItemViewClickedListener(new OnItemViewClickedListener() {

            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                      RowPresenter.ViewHolder rowViewHolder, Row row) {

                final Context context = itemViewHolder.view.getContext();

                // A null item is the placeholder entry that loadAccounts appends after the users.
                if (item == null) {

                    // The empty slot at the end of the row opens the login screen
                    Intent startIntent = new Intent(context, TVLoginActivity.class);
                    startIntent.putExtra("extra_start_new_task", true);
                    context.startActivity(startIntent);

                } else if (item instanceof User) {
                    User selectedUser = (User) item;
                    // Users are compared by id, so clicking the user who is already current does
                    // nothing; getCurrentUser() must not be null when a user card is clicked.
                    if (!userManager.getCurrentUser().getUserId().equals(selectedUser.getUserId())) {
                        userManager.setCurrentUser(selectedUser);
                        Intent showIntent = new Intent(context, TVMainActivity.class);
                        // With CLEAR_TASK and NEW_TASK together, every activity in the task is
                        // finished before TVMainActivity starts, so the main screen is rebuilt for
                        // the newly selected user.
                        showIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(showIntent);
                    }
                }
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife binding, because the row is added to the grid that is now bound.
        loadAccounts(view.getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getActivity();
        injectDependencies(context);
        // The guard skips this when the fragment has no MainFragmentAdapter or host; accounts load
        // synchronously in onViewCreated, so data is reported ready at once.
        if (getMainFragmentAdapter() != null && getMainFragmentAdapter().getFragmentHost() != null) {
            getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
        }
    }

    @Override
    protected VerticalGridView findGridViewFromRoot(View view) {
        // RowsFragment finds its grid through this method; returning container_list makes it the
        // same view that ButterKnife binds to mVerticalGridView.
        return (VerticalGridView) view.findViewById(R.id.container_list);
    }

    private void injectDependencies(Context context) {
        // Fills the four @Inject fields from the application component; this must run before
        // onViewCreated, which reads dataRepository and userAccountManager.
        IVApplication.getInstance().getComponent().injectAccountRowsFragment(this);
    }

    @SuppressWarnings("unchecked")
    private void loadAccounts(Context context) {

        List<User> allUsers = dataRepository.getAllUsers();
        List<User> accounts = new ArrayList<>();
        List<String> accountNames = new ArrayList<>();

        for (User user : allUsers) {
            if (user != null) {

                // Users without a matching device account are removed
                if (user != null && !userAccountManager.hasAccount(user.getAccountName())) {

                    // An exception from delete() is ignored; the loop still skips this user, so it
                    // never appears in the row.
                    try {
                        user.delete();
                    } catch (Exception ex) {

                    }

                    continue;
                }

                if (user != null && userAccountManager.hasAccount(user.getAccountName())) {
                    // Only the first user seen for each account name is kept; for users A(acc1),
                    // B(acc1) and C(acc2) in repository order, the row gets A and C.
                    if (!accountNames.contains(user.getAccountName())) {
                        accounts.add(user);
                        accountNames.add(user.getAccountName());
                    }
                }
            }
        }

        // Companies are compared in lower case, so "alpha" and "Beta" sort as alpha, Beta;
        // Collections.sort is stable, so users with the same company keep repository order.
        Collections.sort(accounts, new Comparator<User>() {
            @Override
            public int compare(User userA, User userB) {
                int userBVal;
                userBVal = compareCompanies(userA, userB);
                return userBVal;
            }

            public int compareCompanies(User userA, User userB) {
                return userA.getCompany().toLowerCase().compareTo(userB.getCompany().toLowerCase());
            }

        });

        ArrayObjectAdapter list = new ArrayObjectAdapter(new AccountPresenter());
        list.addAll(0, accounts);
        // The null entry goes at index accounts.size(), after the users; with two users the list
        // is [u1, u2, null], and AccountPresenter draws the null as the add-account card.
        list.add(accounts.size(), (Object) null);

        // When multiaccount_support is false no row is added, and the fragment shows an empty
        // list.
        if (context.getResources().getBoolean(R.bool.multiaccount_support)) {
            ListRow row = new ListRow(new HeaderItem("Select An Account"), list);
            rowsAdapter.add(row);
        }
        setAdapter(rowsAdapter);
    }

    @Override
    public void setAlignment(int setSelection) {
        // Adds 32dp, converted to pixels for the screen density, to the requested offset; at
        // density 2.0 that adds 64 px.
        super.setAlignment(setSelection + DimenUtils.dpToPx(IVApplication.getInstance(), 32.0F));
    }

    @Override
    public void setExpand(boolean stopped) {
        // Rows are always shown expanded
        if (mVerticalGridView != null) {
            // Only child views attached right now are changed; rows bound later get their expanded
            // state from the presenter.
            int count = mVerticalGridView.getChildCount();
            for (int i = 0; i < count; i++) {
                View container = mVerticalGridView.getChildAt(i);
                ItemBridgeAdapter.ViewHolder itemViewHolder = (ItemBridgeAdapter.ViewHolder) mVerticalGridView.getChildViewHolder(container);
                RowPresenter presenter = (RowPresenter) itemViewHolder.getPresenter();
                // The stopped argument is ignored; every visible row is forced expanded.
                presenter.setRowViewExpanded(itemViewHolder.getViewHolder(),
                        true);
            }
        }
    }

}
