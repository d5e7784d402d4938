/*
 * Drives a two-step sign-in on LoginActivity. checkUsername validates the name and fetches the
 * merchant accounts tied to it. onMerchantsLoaded filters them by merchantFilter, sorts them by
 * name and shows them, and checkPassword then authenticates against the selected merchant. A
 * successful login is followed by a user-details fetch, after which saveAccount stores the tokens,
 * sets the current user and finishes the view with an account bundle. The forgot-password flow
 * reuses the same username and merchant list. Each view call is guarded by getView() != null, and
 * screen views are reported to the analytics tracker as the steps change.
 */
package com.dorrator.video.ui.mobile.presenter;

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
import com.dorrator.video.ui.mobile.activity.LoginActivity;
import com.dorrator.video.utils.Validator;
import com.dorrator.video.utils.ZendeskUtil;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class LoginPresenter extends Presenter<LoginActivity> {

    private static final String TAG = LoginPresenter.class.getSimpleName();
    /**
     * Both are stored trimmed by their setters and read by the repository calls.
     * sendForgotPassword uses whatever username was last set.
     */
    private String username;
    private String password;

    /**
     * authenticate uses selectedMerchant. selectMerchant also copies its choice into
     * forgotPasswordMerchant, which selectForgotMerchant can then change on its own.
     */
    private Merchant selectedMerchant;
    private Merchant forgotPasswordMerchant;

    /**
     * Null until the first successful merchant fetch, and replaced by a new list on each load; the
     * index arguments of selectMerchant and selectForgotMerchant point into it.
     */
    private List<Merchant> merchants;

    /**
     * An empty array means no filtering; otherwise only merchants whose id appears in it are kept.
     */
    private int[] merchantFilter = new int[0];

    private boolean passwordOnly = false;

	// 1 authenticates with (username, password, merchant id), 0 with (username, merchant id, password)
	private int loginMode = 1;
	
    /**
     * All of these are set once by the injected constructor.
     */
    private Validator validator;
    private IVDataRepository repository;
    private UserAccountManager accountManager;
    private SharedPreferencesManager preferences;
    private UserManager userManager;
	private EventLogManager eventLogManager;
	private Tracker tracker;

    @Inject
    public LoginPresenter(Validator validator, IVDataRepository repository, UserAccountManager accountManager, SharedPreferencesManager preferences, UserManager userManager, EventLogManager eventLogManager, Tracker tracker) {
        this.validator = validator;
        this.repository = repository;
        this.accountManager = accountManager;
        this.preferences = preferences;
        this.userManager = userManager;
	    this.eventLogManager = eventLogManager;
	    this.tracker = tracker;
    }

    public void setMerchantFilter(int[] filter) {
        this.merchantFilter = filter;
    }

    /**
     * Setting passwordOnly forces loginMode to 0, and clearing it resets loginMode to 1, so any
     * earlier toggleLoginMode choice is replaced.
     */
    public void setPasswordOnly(boolean passwordOnly) {
        this.passwordOnly = passwordOnly;
	    if (this.passwordOnly) {
		    loginMode = 0;
	    } else {
		    loginMode = 1;
	    }
    }

	public boolean isPasswordOnly() {
		return passwordOnly;
	}

    /**
     * Requires setUsername to have been called first. A valid name hides the login and
     * forgot-password forms and shows progress; the outcome then arrives in onMerchantsLoaded or
     * showMerchantsError.
     */
    public void checkUsername() {
        if (!validator.isValidUsername(username)) {
            if (getView() != null) {
                getView().showUsernameError();
            }
        } else {
            if (getView() != null) {
                getView().showProgress(true);
                getView().setLoginVisible(false);
                getView().setForgotPasswordVisible(false);
            }

            fetchMerchants();
        }
    }

    /**
     * Checks in order: password validity first, then that a merchant is selected. Only when both
     * pass does it show progress and call authenticate.
     */
    public void checkPassword() {
        if (!validator.isValidPassword(password)) {
            if (getView() != null) {
                getView().showPasswordError();
            }
        } else {
            if (selectedMerchant == null) {
                if (getView() != null) {
                    getView().showMerchantError();
                }
            } else {
                if (getView() != null) {
                    getView().showProgress(true);
                    getView().setLoginVisible(false);
                    getView().setForgotPasswordVisible(false);
                }

                authenticate();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the static_demo_account resource flag is true, the username step is skipped and
        // authenticate is called directly; authenticate sends a request only if a merchant is
        // already selected.
        if (getView() != null && getView().getResources().getBoolean(R.bool.static_demo_account)) {
            // static demo account so skip username
            getView().showProgress(true);
            getView().setLoginVisible(false);

            authenticate();
        } else {
            if (getView() != null) {
                getView().showProgress(false);
                getView().setLoginVisible(true);
                getView().setForgotPasswordVisible(false);
            }

            // With a user already signed in, the add-account welcome and screen name are used
            // instead of the default ones.
            if (userManager.getCurrentUser() != null) {
                // show account welcome
                if (getView() != null) {
                    getView().showAddAccountWelcome();
                }

	            tracker.setScreenName("Add Account");
            } else {
                // show default welcome
                if (getView() != null) {
                    getView().showWelcome();
                }

	            tracker.setScreenName("Login");
            }
	        // One screen-view hit is sent for either branch, after the screen name has been set.
	        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * The argument must not be null, because trim is called on it.
     */
    public void setUsername(String username) {
        this.username = username.trim();
    }

    public void setPassword(String password) {
        this.password = password.trim();
    }

    /**
     * A negative index clears the selection and leaves forgotPasswordMerchant as it was. A
     * non-negative index must be inside the merchants list loaded by onMerchantsLoaded, in its
     * sorted order.
     */
    public void selectMerchant(int index) {
        if (index < 0) {
            selectedMerchant = null;
        } else {
            selectedMerchant = merchants.get(index);
            forgotPasswordMerchant = selectedMerchant;
        }
    }

    public void fetchMerchants() {
        repository.getMerchants(username, new IVDataRepository.MerchantListCallback() {
            @Override
            public void onMerchantListSuccess(MerchantListResponse response) {
                // A null or empty account list gets the same handling as a failed request.
                if (response.getAccounts() == null || response.getAccounts().size() <= 0) {
                    // no merchants found
                    showMerchantsError();
                } else {
                    onMerchantsLoaded(response);
                }
            }

            @Override
            public void onMerchantListError() {
                showMerchantsError();
            }
        });
    }
	
	private void authenticate() {
		
		// Nothing is sent when no merchant is selected.
		if (selectedMerchant != null) {
			// Mode 1 passes (username, password, merchant id); mode 0 passes the merchant id
			// before the password. Both modes continue to fetchUserDetails on success and to
			// showLoginError on failure.
			if (loginMode == 1) {
				repository.authenticate(username, password, selectedMerchant.getId(), new IVDataRepository.UserLoginCallback() {
					@Override
					public void onUserLoginSuccess(AuthenticationResponse response) {
						fetchUserDetails(response);
					}
					
					@Override
					public void onUserLoginError() {
						showLoginError();
					}
				});
			} else {
				repository.authenticate(username, selectedMerchant.getId(), password, new IVDataRepository.UserLoginCallback() {
					@Override
					public void onUserLoginSuccess(AuthenticationResponse response) {
						fetchUserDetails(response);
					}
					
					@Override
					public void onUserLoginError() {
						showLoginError();
					}
				});
			}
		}
	}

    private void onMerchantsLoaded(MerchantListResponse response) {
        merchants = new ArrayList<>();

        // A merchant is kept if its id matches any filter entry, and break stops at the first
        // match so it is added only once. For example, filter {3, 7} with accounts of ids 7, 5, 3
        // keeps 7 and 3.
        if (merchantFilter.length > 0) {
            for (Merchant merchant : response.getAccounts()) {
                for (int i = 0; i < merchantFilter.length; i++) {
                    if (merchantFilter[i] == merchant.getId()) {
                        merchants.add(merchant);
                        break;
                    }
                }
            }
        } else {
            merchants.addAll(response.getAccounts());
        }

        // The filter can remove every account; that case shows the same error as an empty fetch.
        if (merchants == null || merchants.isEmpty()) {
            showMerchantsError();
        } else {
            // Sorts by lower-cased name, so "beta", "Alpha" becomes "Alpha", "beta". Indexes later
            // passed to selectMerchant and selectForgotMerchant refer to this sorted order.
            Collections.sort(merchants, new Comparator<Merchant>() {
                @Override public int compare(Merchant p1, Merchant p2) {
                    return p1.getName().toLowerCase().compareTo(p2.getName().toLowerCase());
                }
            });

            if (getView() != null) {
                getView().showMerchants(merchants);
                getView().showAccountPasswordStep();
                getView().setLoginVisible(true);
                getView().showProgress(false);
            }
	        tracker.setScreenName("Select Account");
	        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Returns the view to the username step with an error. It is used for a failed fetch, an empty
     * account list, and a list emptied by the filter.
     */
    private void showMerchantsError() {
        if (getView() != null) {
            getView().showProgress(false);
            getView().showAccountNameStep();
            getView().setLoginVisible(true);
            getView().setForgotPasswordVisible(false);
            getView().showUsernameLoginError();
        }
    }

    /**
     * Second leg of login: the access token from authenticate is used to fetch the user. Nothing
     * is saved until this fetch succeeds.
     */
    private void fetchUserDetails(final AuthenticationResponse authenticationResponse) {
        repository.fetchUser(authenticationResponse.getAccessToken(), new IVDataRepository.UserDetailsCallback() {
            @Override
            public void onUserDetailsSuccess(final UserDetailsResponse response) {
                // save credentials
                saveAccount(response.getUser(), authenticationResponse);
            }

            @Override
            public void onUserDetailsError() {
                // Unlike showLoginError, this does not switch the view back to the password step.
                if (getView() != null) {
                    getView().showProgress(false);
                    getView().setLoginVisible(true);
                    getView().setForgotPasswordVisible(false);
                    getView().showLoginError();
                }
            }
        });
    }
	
	private void showLoginError() {
        if (getView() != null) {
            getView().showProgress(false);
            getView().showAccountPasswordStep();
            getView().setLoginVisible(true);
            getView().setForgotPasswordVisible(false);
            getView().showLoginError();
        }
    }
	
	/**
	 * Order: the account and tokens are stored, then the current user and auth token are set, the
	 * login is logged, and finally the view finishes with a bundle holding the account name and
	 * both tokens.
	 */
	private void saveAccount(User user, AuthenticationResponse response) {
		// save account specific authentication details
        accountManager.addOrUpdateAccount(user.getAccountName(), response.getAccessToken(), response.getRefreshToken(), response.getCreatedAt(), response.getExpiresIn());
        userManager.setCurrentUser(user);
        userManager.setAuthToken(response.getAccessToken());
		eventLogManager.logLogin(user);
		
		if (getView() != null) {
			getView().finishWithResult(accountManager.createAccountBundle(user.getAccountName(), response.getAccessToken(), response.getRefreshToken()));
		}
	}

    /**
     * Only switches the form and reports the screen; the request itself is made by
     * sendForgotPassword.
     */
    public void onForgotPassword() {
        if (getView() != null) {
            getView().setForgotPasswordVisible(true);
            getView().setLoginVisible(false);
            getView().showProgress(false);
        }

	    tracker.setScreenName("Forgot Password");
	    tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void showLoginScreen() {
        if (getView() != null) {
            getView().setForgotPasswordVisible(false);
            getView().setLoginVisible(true);
            getView().showAccountNameStep();
            getView().showProgress(false);
        }

	    // Chooses the screen name by whether a user is already signed in.
	    if (userManager.getCurrentUser() == null) {
		    tracker.setScreenName("Login");
	    } else {
		    tracker.setScreenName("Add Account");
	    }
    }

	/**
	 * Flips loginMode between 1 and 0, except that while passwordOnly is set it stays 0. For
	 * example, from 0 with passwordOnly true, the result is 0 again. The view then re-reads the
	 * mode through updateLoginType.
	 */
	public void toggleLoginMode() {
		if (loginMode == 1) {
			loginMode = 0;
		} else {
			if (!passwordOnly) {
				loginMode = 1;
			} else {
				loginMode = 0;
			}
		}
		
		if (getView() != null) {
			getView().updateLoginType();
		}
	}
	
	public int getLoginMode() {
		return loginMode;
	}

    /**
     * Any index outside 0 to size - 1 clears the choice instead of throwing. merchants must
     * already be loaded, because its size is read.
     */
    public void selectForgotMerchant(int index) {
        if (index < 0) {
            forgotPasswordMerchant = null;
        } else {
            if (index >= merchants.size()) {
                forgotPasswordMerchant = null;
            } else {
                if (index < merchants.size()) {
                    forgotPasswordMerchant = merchants.get(index);
                }
            }
        }
    }

    /**
     * Does nothing without a forgot-password merchant. The request sends the current username and
     * that merchant's id. Success returns to the password step; an error reopens the
     * forgot-password form through onForgotPassword.
     */
    public void sendForgotPassword() {
        if (forgotPasswordMerchant != null) {
            if (getView() != null) {
                getView().showProgress(true);
            }

            repository.forgotPassword(username, forgotPasswordMerchant.getId(), new IVDataRepository.ForgotPasswordCallback() {
                @Override
                public void onForgotPasswordSuccess() {
                    if (getView() != null) {
                        getView().setForgotPasswordVisible(false);
                        getView().showAccountPasswordStep();
                        getView().setLoginVisible(true);
                        getView().showProgress(false);
                    }

	                tracker.setScreenName("Select Account");
	                tracker.send(new HitBuilders.ScreenViewBuilder().build());
                }

                @Override
                public void onForgotPasswordError() {
                    onForgotPassword();
                }
            });
        }
    }

	/**
	 * Support is opened with an anonymous identity built with no fields set, and only when a view
	 * is attached.
	 */
	public void openSupport() {
		if (getView() != null) {
			AnonymousIdentity identity = new AnonymousIdentity.Builder()
					.build();
			ZendeskConfig.INSTANCE.setIdentity(identity);

			ZendeskUtil.showSupport(getView());
		}
	}
}
