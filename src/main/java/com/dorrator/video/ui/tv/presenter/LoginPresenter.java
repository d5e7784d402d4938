/*
 * Drives the TV login screen as a step machine. The steps are username entry, fetching and
 * filtering the user's merchant accounts, choosing one, password entry and an optional password
 * reset, and the flow ends with a stored account handed back to the view as a Bundle. Every show*
 * method records the step in state and sets all six view panels at once, so only that step's
 * panels stay visible, and onBack walks the steps in reverse. Repository calls answer through
 * callbacks that either advance the step or return to an earlier one with an error dialog. A
 * merchant must be chosen through setMerchant before authenticate or requestPasswordReset do
 * anything.
 */
package com.dorrator.video.ui.tv.presenter;

import android.os.Bundle;

import com.championship.video.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dorrator.data.model.Merchant;
import com.dorrator.data.model.User;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.AuthenticationResponse;
import com.dorrator.data.model.response.MerchantListResponse;
import com.dorrator.data.model.response.UserDetailsResponse;
import com.dorrator.video.base.Presenter;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.SharedPreferencesManager;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.ui.tv.activity.TVLoginActivity;
import com.dorrator.video.utils.Validator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LoginPresenter extends Presenter<TVLoginActivity> {
    private static final String TAG = LoginPresenter.class.getSimpleName();

    private Validator validator;
    private IVDataRepository repository;
    private UserAccountManager accountManager;
    private SharedPreferencesManager preferencesManager;
    private UserManager userManager;
    private Tracker tracker;
    private EventLogManager eventLogManager;

    private Merchant merchant;

    private String username;
    private String password;
    /**
     * Merchant ids to accept; the empty default lets every fetched merchant through.
     */
    private int[] merchantIds = new int[] {};

    /**
     * Set while a merchant request is pending and cleared on both its success and failure paths,
     * so repeated username submits send only one request.
     */
    private boolean loadingMerchants = false;
    private boolean passwordMode = false;

    // Current step of the login flow
    private static final int STATE_LOADING = 0;
    private static final int STATE_LOGIN = 1;
    private static final int STATE_ACCOUNT_SELECT = 2;
    private static final int STATE_PASSWORD_ENTRY = 3;
    private static final int STATE_FORGOT_PASSWORD = 4;
    /**
     * Starts at loading so onBack ignores presses until onStart picks the first visible step.
     */
    private int state = STATE_LOADING;

    private static final int LOGIN_PASSWORD_STEP = 0;
    private static final int LOGIN_USERNAME_STEP = 1;
    /**
     * Selects which repository authenticate overload is used; setPasswordMode and the toggle
     * methods change it.
     */
    private int loginMode = LOGIN_USERNAME_STEP;

    @Inject
    public LoginPresenter(Validator validator,
                          IVDataRepository repository,
                          UserAccountManager accountManager,
                          SharedPreferencesManager preferencesManager,
                          UserManager userManager,
                          EventLogManager eventLogManager,
                          Tracker tracker) {
        this.validator = validator;
        this.repository = repository;
        this.accountManager = accountManager;
        this.preferencesManager = preferencesManager;
        this.userManager = userManager;
        this.tracker = tracker;
        this.eventLogManager = eventLogManager;
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the static_demo_account resource flag is set, username entry is skipped and
        // authentication starts with the progress bar shown.
        if (getView() != null && getView().getResources().getBoolean(R.bool.static_demo_account)) {
            getView().setProgressVisible(true);
            authenticate();
        } else {
            showLogin();
        }
    }

    /**
     * Set an optional array of merchant ids to accept.
     *
     * @param merchantIds Array of merchant ids
     */
    public void setMerchantIds(int[] merchantIds) {
        this.merchantIds = merchantIds;
    }

    /**
     * Set the login mode
     */
    public void setPasswordMode(boolean passwordMode) {
        this.passwordMode = passwordMode;
        // Only the mode is stored here; unlike showUsernameStep and showPasswordStep, the view is
        // not told to switch.
        if (this.passwordMode) {
            loginMode = LOGIN_PASSWORD_STEP;
        } else {
            loginMode = LOGIN_USERNAME_STEP;
        }
    }

    public boolean updateTheme() {
        return passwordMode;
    }

    /**
     * Validate the provided username and fetch its accounts
     *
     * @param username Username to validate
     */
    public void submitUsername(String username) {
        // Invalid input leaves the step and the stored username unchanged and only shows an error.
        if (!validator.isValidUsername(username)) {
            getView().showUsernameError();
            return;
        }

        // Stored because the merchant list, password reset and authentication all read it later.
        this.username = username;

        getView().hideKeyboard();
        showLoading();
        fetchMerchants(username);
    }

    /**
     * For the provided username, fetch the
     * accounts
     *
     * @param username Username for merchants
     */
    private void fetchMerchants(String username) {
        // A second call while a request is pending returns at once, leaving the loading step that
        // the caller already showed.
        if (loadingMerchants) {
            return;
        }

        loadingMerchants = true;
        repository.getMerchants(username, new IVDataRepository.MerchantListCallback() {
            @Override
            public void onMerchantListSuccess(MerchantListResponse restResponse) {
                // A null or empty account list takes the same path as a network error.
                if (restResponse.getAccounts() != null
                        && restResponse.getAccounts().size() > 0) {

                    List<Merchant> accepted = new ArrayList<>();
                    // With merchantIds {3, 7} and accounts with ids 1, 3 and 7, accepted holds
                    // merchants 3 and 7 in response order; the inner break stops at the first
                    // match, so a repeated id in merchantIds still adds a merchant once.
                    if (merchantIds.length > 0) {
                        for (Merchant merchant : restResponse.getAccounts()) {
                            for (int i = 0; i < merchantIds.length; i++) {
                                if (merchantIds[i] == merchant.getId().intValue()) {
                                    accepted.add(merchant);
                                    break;
                                }
                            }
                        }
                    } else {
                        // With no filter the response's own list is used.
                        accepted = restResponse.getAccounts();
                    }

                    // If the filter removes every merchant, the user sees the same error as for an
                    // empty response.
                    if (accepted != null && accepted.size() > 0) {
                        showMerchants(accepted);
                    } else {
                        onMerchantFetchFailed();
                    }
                } else {
                    onMerchantFetchFailed();
                }
            }

            @Override
            public void onMerchantListError() {
                onMerchantFetchFailed();
            }
        });
    }

    /**
     * Display the merchant select dialog
     *
     * @param merchants List of merchants to display
     */
    private void showMerchants(List<Merchant> merchants) {
        loadingMerchants = false;

        // Show our merchant list
        getView().showMerchants(username, merchants);
        showAccountSelection();
    }

    /**
     * Called if there is an issue fetching
     * the Merchants.
     */
    private void onMerchantFetchFailed() {
        // Username entry is restored before the dialog is shown, so the dialog appears over the
        // login step.
        loadingMerchants = false;
        showLogin();
        getView().showUsernameErrorDialog();
    }

    /**
     * Called when a merchant is selected
     *
     * @param merchant Selected merchant
     */
    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;

        // A null merchant is still stored but leaves the step unchanged.
        if (this.merchant != null) {
            showPasswordEntry();
        }
    }

    /**
     * Called when the password is submitted
     */
    public void submitPassword(String password) {
        if (!validator.isValidPassword(password)) {
            getView().showPasswordError();
            return;
        }

        getView().hideKeyboard();

        // Attempt login
        this.password = password;
        authenticate();
    }

    /**
     * Show the forgot password step for the selected account
     */
    public void submitMerchant() {
        // Shows the reset info for the username and merchant chosen in earlier steps, then
        // switches to the forgot-password step.
        getView().showForgotPasswordInfo(username, merchant);
        showForgotPassword();
    }

    /**
     * Request a password reset. If successful, show the
     * password entry screen and a confirmation dialog.
     * Otherwise return to the forgot password step.
     */
    public void requestPasswordReset() {
        // Without a selected merchant nothing happens and the current step stays visible.
        if (merchant != null) {
            showLoading();
            repository.forgotPassword(username, merchant.getId(), new IVDataRepository.ForgotPasswordCallback() {
                @Override
                public void onForgotPasswordSuccess() {
                    showPasswordEntry();
                    getView().showPasswordResetDialog();
                }

                @Override
                public void onForgotPasswordError() {
                    showForgotPassword();
                }
            });
        }
    }

    /**
     * Toggle between the two login modes
     */
    public void toggleLoginMode() {
        // Each call flips loginMode and tells the view to switch its input, so two calls return to
        // the starting mode.
        if (loginMode == LOGIN_USERNAME_STEP) {
            showPasswordStep();
        } else if (loginMode == LOGIN_PASSWORD_STEP) {
            showUsernameStep();
        }
    }

    /**
     * Switch to password login
     */
    public void showUsernameStep() {
        loginMode = LOGIN_USERNAME_STEP;
        getView().switchToPasswordLogin();
    }

    /**
     * Switch to PIN login
     */
    public void showPasswordStep() {
        loginMode = LOGIN_PASSWORD_STEP;
        getView().switchToPinLogin();
    }

    /**
     * Log in with the entered credentials for the selected merchant.
     */
    private void authenticate() {
        // With no merchant selected this returns silently and no loading step is shown.
        if (merchant != null) {
            showLoading();
            // The two branches call different authenticate overloads, told apart by argument
            // order. The username step passes username, password and merchant id, and the other
            // step passes username, merchant id and password. Both route success to
            // fetchUserDetails and errors to onAuthenticationFailed.
            if (loginMode == LOGIN_USERNAME_STEP) {
                repository.authenticate(username, password, merchant.getId().intValue(), new IVDataRepository.UserLoginCallback() {
                    @Override
                    public void onUserLoginSuccess(AuthenticationResponse authenticationResponse) {
                        fetchUserDetails(authenticationResponse);
                    }

                    @Override
                    public void onUserLoginError() {
                        onAuthenticationFailed();
                    }
                });
            } else {
                repository.authenticate(username, merchant.getId().intValue(), password, new IVDataRepository.UserLoginCallback() {
                    @Override
                    public void onUserLoginSuccess(AuthenticationResponse authenticationResponse) {
                        fetchUserDetails(authenticationResponse);
                    }

                    @Override
                    public void onUserLoginError() {
                        onAuthenticationFailed();
                    }
                });
            }
        }
    }

    /**
     * Fetch the user's details.
     */
    private void fetchUserDetails(final AuthenticationResponse authenticationResponse) {
        // The login response's access token authorizes the details request. The whole response is
        // kept in the closure so saveAccount can store its tokens next to the returned user.
        repository.fetchUser(authenticationResponse.getAccessToken(), new IVDataRepository.UserDetailsCallback() {
            @Override
            public void onUserDetailsSuccess(UserDetailsResponse restResponse) {
                saveAccount(restResponse.getUser(), authenticationResponse);
            }

            @Override
            public void onUserDetailsError() {
                // A details failure is treated like a failed login and returns to password entry
                // with the same dialog.
                onAuthenticationFailed();
            }
        });
    }

    /**
     * Handle authentication failed
     */
    private void onAuthenticationFailed() {
        showPasswordEntry();
        getView().showLoginFailedDialog();
    }

    /**
     * Save the account details
     */
    private void saveAccount(User user, AuthenticationResponse data) {
        // Save the user in the account manager
        accountManager.addOrUpdateAccount(
                user.getAccountName(),
                data.getAccessToken(),
                data.getRefreshToken(),
                data.getCreatedAt(),
                data.getExpiresIn());

        // The session user and token are set only after the account is stored. The view is told
        // last, so everything is recorded before it reacts.
        userManager.setCurrentUser(user);
        userManager.setAuthToken(data.getAccessToken());

        eventLogManager.logLogin(user);

        // Bundle the account information
        Bundle result = accountManager.createAccountBundle(user.getAccountName(), data.getAccessToken(), data.getRefreshToken());
        // The bundle carries the account name and both tokens back to the activity.
        getView().onLoginSuccess(result);
    }

    /**
     * Show the loading state.
     */
    public void showLoading() {
        // Hides every input panel and leaves only progress; onBack ignores presses in this step.
        state = STATE_LOADING;

        getView().setProgressVisible(true);
        getView().setAccountSelectorVisible(false);
        getView().setUserPassVisible(false);
        getView().setAccountNameVisible(false);
        getView().setPasswordVisible(false);
        getView().setForgotPasswordVisible(false);
    }

    /**
     * Navigate to the username entry step
     */
    public void showLogin() {
        state = STATE_LOGIN;

        getView().setProgressVisible(false);
        getView().setAccountSelectorVisible(false);
        getView().setUserPassVisible(true);
        getView().setAccountNameVisible(true);
        getView().setPasswordVisible(false);
        getView().setForgotPasswordVisible(false);

        // When a user is already current, the screen view is reported as adding an account rather
        // than as a first login.
        if (userManager.getCurrentUser() != null) {
            tracker.setScreenName("Add Account");
        } else {
            tracker.setScreenName("Login");
        }
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Navigate to the merchant select step
     */
    public void showAccountSelection() {
        state = STATE_ACCOUNT_SELECT;

        getView().setProgressVisible(false);
        getView().setAccountSelectorVisible(true);
        getView().setUserPassVisible(false);
        getView().setAccountNameVisible(false);
        getView().setPasswordVisible(false);
        getView().setForgotPasswordVisible(false);

        tracker.setScreenName("Select Account");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Navigate to the password entry step
     */
    public void showPasswordEntry() {
        // Unlike the other navigable steps, this one sends no screen view to the tracker.
        state = STATE_PASSWORD_ENTRY;

        getView().setProgressVisible(false);
        getView().setAccountSelectorVisible(false);
        getView().setUserPassVisible(true);
        getView().setAccountNameVisible(false);
        getView().setPasswordVisible(true);
        getView().setForgotPasswordVisible(false);
    }

    /**
     * Navigate to the forgot password step
     */
    public void showForgotPassword() {
        state = STATE_FORGOT_PASSWORD;

        getView().setProgressVisible(false);
        getView().setAccountSelectorVisible(false);
        getView().setUserPassVisible(false);
        getView().setAccountNameVisible(false);
        getView().setPasswordVisible(false);
        getView().setForgotPasswordVisible(true);

        tracker.setScreenName("Forgot Password");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void onBack() {
        // Back order runs from forgot password to password entry, then account selection, then
        // username entry, and from username entry it finishes the activity.
        if (state == STATE_LOADING) {
            // Cannot go back while we're loading
            return;
        } else if (state == STATE_FORGOT_PASSWORD) {
            showPasswordEntry();

            if (userManager.getCurrentUser() != null) {
                tracker.setScreenName("Add Account");
            } else {
                tracker.setScreenName("Login");
            }
        } else if (state == STATE_PASSWORD_ENTRY) {
            showAccountSelection();
        } else if (state == STATE_ACCOUNT_SELECT) {
            showLogin();
        } else if (state == STATE_LOGIN) {
            getView().finish();
        }
    }
}
