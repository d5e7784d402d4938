/*
 * Manages MainActivity's signed-in session. onStart restores the stored session and moves to
 * LoginActivity when no user is signed in. onFirstAttach, a user switch and an added account each
 * reload user details from the repository, using the config and user held by UserManager when the
 * fetch fails. populateUserHeader shows one entry per account name still held by the account
 * manager and wires the header's select, add and more actions to switchUser, addAccount and
 * openSyncSettings. addAccount starts LoginActivity with request code 9999, and an OK result for
 * that code reloads the details.
 */
package com.dorrator.video.ui.mobile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.User;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.mobile.activity.LoginActivity;
import com.dorrator.video.ui.mobile.activity.MainActivity;
import com.dorrator.video.ui.widget.UserHeaderView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends Presenter<MainActivity> {

	private static final String TAG = MainPresenter.class.getSimpleName();
	private IVDataRepository repository;
	private UserManager userManager;
	private UserAccountManager userAccountManager;
	private EventLogManager eventLogManager;
	private Tracker tracker;

	@Inject
	public MainPresenter(IVDataRepository repository, UserManager userManager, UserAccountManager userAccountManager, EventLogManager eventLogManager, Tracker tracker) {
		this.repository = repository;
		this.userManager = userManager;
		this.userAccountManager = userAccountManager;
		this.eventLogManager = eventLogManager;
		this.tracker = tracker;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Passes the current user back into setCurrentUser on every resume.
		userManager.setCurrentUser(userManager.getCurrentUser());
	}

	@Override
	public void onStart() {
		super.onStart();

		// The session is restored before the check, so a stored user counts as signed in.
		userManager.restoreSession();

		// if no user start with the login screen
		if (userManager.getCurrentUser() == null) {
			if (getView() != null) {
				Intent intent = new Intent(getView(), LoginActivity.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing LoginActivity in the task to the
				// front instead of starting a second one; finish then removes this activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				getView().startActivity(intent);
				getView().finish();
			}
		}
	}

	@Override
	public void onFirstAttach() {
		super.onFirstAttach();

		loadUserDetails();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 9999 is the request code of the add account login
		if (requestCode == 9999) {
			// A cancelled or failed add-account result leaves the current user and the view
			// unchanged.
			if (resultCode == Activity.RESULT_OK) {
				if (getView() != null) {
					getView().showProgress(true);
				}

				loadUserDetails();
			}
		}
	}

	/**
	 * Order: set the user, notify the view, reload details, then log the login for the current
	 * user as read back from the manager.
	 */
	public void switchUser(User user) {
		userManager.setCurrentUser(user);

		if (getView() != null) {
			getView().onUserChanged(user);
		}

		// load user details for the new user
		loadUserDetails();
		
		eventLogManager.logLogin(userManager.getCurrentUser());
	}

	public void openSyncSettings() {
		Intent intent = new Intent(Settings.ACTION_SYNC_SETTINGS);
		intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, userAccountManager.getAccountType());
		if (getView() != null) {
			getView().startActivity(intent);
		}
	}

	public void addAccount() {
		if (getView() != null) {
			getView().prepareAddAccount();
		}

		Intent intent = new Intent(IVApplication.getInstance(), LoginActivity.class);
		if (getView() != null) {
			// The request code must match the 9999 checked in onActivityResult.
			getView().startActivityForResult(intent, 9999);
		}
	}

	public void populateUserHeader(UserHeaderView userHeaderView) {
		// Leaves the header untouched when no user is signed in.
		if (userManager.getCurrentUser() != null) {
			List<User> users = repository.getAllUsers();
			List<User> tmp = new ArrayList<>();
			List<String> names = new ArrayList<>();
			// Skips null entries and users whose account name the account manager no longer has.
			// names records the names already seen, so the first user for each name wins; for
			// example, users A, B, A2, where A2 shares A's name, yield A and B.
			for (User user : users) {
				if (user != null) {
					if (userAccountManager.hasAccount(user.getAccountName())) {
						if (!names.contains(user.getAccountName())) {
							tmp.add(user);
							names.add(user.getAccountName());
						}
					}
				}
			}
			userHeaderView.clearUsers();
			userHeaderView.setUsers(tmp);
			userHeaderView.selectUser(userManager.getCurrentUser());
			userHeaderView.setUserSelectedListener(new UserHeaderView.OnUserSelectedListener() {
				@Override
				public void onUserSelected(User user) {
					switchUser(user);
				}

				@Override
				public void onAddRequested() {
					addAccount();
				}

				@Override
				public void onMoreRequested() {
					openSyncSettings();
				}
			});
		}
	}

	public void loadUserDetails() {
		repository.fetchUser(new IVDataRepository.UserDetailsCallback() {
			@Override
			public void onUserDetailsSuccess(final UserDetailsResponse response) {
				userManager.restoreSession();
				showUserDetails(response);
			}

			@Override
			public void onUserDetailsError() {
				// fallback to local details
				UserDetailsResponse response = new UserDetailsResponse();
				response.setConfig(userManager.getConfig());
				response.setUser(userManager.getCurrentUser());

				showUserDetails(response);
			}
		});
	}

	private void showUserDetails(UserDetailsResponse response) {
		if (getView() != null) {
			getView().showUserDetails(response);
		}
	}
}
