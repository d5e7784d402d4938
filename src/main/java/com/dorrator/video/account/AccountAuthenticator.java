/*
 * AccountManager routes each request into one of these methods. getAuthToken checks the account
 * and token types, tries the cached token, then a blocking refresh, and falls back to a login
 * intent. Login intents choose the TV or mobile screen from the current UI mode and carry the
 * authenticator response so the login screen can answer the caller. Account removal starts a
 * service for the user's downloads and is always allowed.
 */
package com.dorrator.video.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.championship.video.R;
import com.dorrator.data.model.User;
import com.dorrator.data.model.response.AuthenticationResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.exception.UnsupportedAccountTypeException;
import com.dorrator.video.exception.UnsupportedAuthTokenTypeException;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.service.DeleteDownloadsService;
import com.dorrator.video.ui.mobile.activity.LoginActivity;
import com.dorrator.video.ui.tv.activity.TVLoginActivity;

import java.io.IOException;

import retrofit2.Response;

/**
 * The platform authenticator for the app's accounts: new accounts and lost credentials go through
 * the login screen (TV or mobile), and auth tokens come from the account or are refreshed with
 * the stored refresh token, which is the account password.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator
{
  /**
   * Grant type sent with the refresh token to the token endpoint.
   */
  private static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";

  private final IVApplication application;
  private final AccountManager accountManager;
  private final UserAccountManager userAccountManager;
  private final String accountType;
  private final String authority;

  public AccountAuthenticator(IVApplication application, AccountManager accountManager,
                              UserAccountManager userAccountManager, String accountType,
                              String authority)
  {
    super(application);
    this.application = application;
    this.accountManager = accountManager;
    this.userAccountManager = userAccountManager;
    this.accountType = accountType;
    this.authority = authority;
  }

  @Override
  public Bundle editProperties(AccountAuthenticatorResponse response, String accountType)
  {
    throw new UnsupportedOperationException();
  }

  @Override
  public Bundle addAccount(AccountAuthenticatorResponse response, String accountType,
                           String authTokenType, String[] requiredFeatures, Bundle options)
      throws NetworkErrorException
  {
    // A foreign account type gets the exception's extras bundle instead of a login intent.
    if (!this.accountType.equals(accountType))
    {
      return new UnsupportedAccountTypeException().getExtras();
    }
    Intent intent = createLoginIntent(response, null);
    // Only addAccount sets this action extra; the other login intents carry the account instead.
    intent.putExtra("extra_action", "action_create");
    return createIntentBundle(intent);
  }

  @Override
  public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
                                   Bundle options) throws NetworkErrorException
  {
    return createIntentBundle(createLoginIntent(response, account));
  }

  @Override
  public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
                             String authTokenType, Bundle options) throws NetworkErrorException
  {
    if (!accountType.equals(account.type))
    {
      return new UnsupportedAccountTypeException().getExtras();
    }
    // Two token types are accepted: the account type itself or the authority string.
    if (!accountType.equals(authTokenType) && !authority.equals(authTokenType))
    {
      return new UnsupportedAuthTokenTypeException().getExtras();
    }

    // peekAuthToken reads the token cached on the account without any network call. A null or
    // empty result leads to a refresh.
    String authToken = accountManager.peekAuthToken(account, authTokenType);
    if (TextUtils.isEmpty(authToken))
    {
      authToken = refreshAuthToken(account);
    }
    if (TextUtils.isEmpty(authToken))
    {
      // No refresh token or it was refused: the user has to log in again.
      return createIntentBundle(createLoginIntent(response, account));
    }

    // A bundle with account name, type and token is the success answer AccountManager passes back
    // to the caller.
    Bundle result = new Bundle();
    result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
    result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
    result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
    return result;
  }

  @Override
  public String getAuthTokenLabel(String authTokenType)
  {
    // Every token type gets the same label, the app name.
    return application.getString(R.string.app_name);
  }

  @Override
  public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                  String authTokenType, Bundle options)
      throws NetworkErrorException
  {
    return createIntentBundle(createLoginIntent(response, account));
  }

  @Override
  public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
                            String[] features) throws NetworkErrorException
  {
    Bundle result = new Bundle();
    // True only when no features are asked for. For example, features {"x"} gives false, and null
    // or an empty array gives true.
    result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
    return result;
  }

  /**
   * Allows the removal, and first has DeleteDownloadsService delete the downloads of the
   * account's user.
   */
  @Override
  public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account)
  {
    // The user is found by account name. When there is none, no service starts, but removal is
    // still allowed.
    User user = application.getComponent().getIVDataRepository().getUser(account.name);
    if (user != null)
    {
      Intent intent = new Intent(application, DeleteDownloadsService.class);
      intent.putExtra("extra_user_id", user.getUserId().intValue());
      application.startService(intent);
    }
    Bundle result = new Bundle();
    result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
    return result;
  }

  /**
   * Exchanges the account's refresh token for new tokens, blocking, and stores them on the
   * account; returns the new access token, or null when there is no refresh token or the server
   * refuses it.
   */
  private String refreshAuthToken(Account account) throws NetworkErrorException
  {
    // The refresh token is kept as the account password.
    String refreshToken = accountManager.getPassword(account);
    if (TextUtils.isEmpty(refreshToken))
    {
      return null;
    }
    try
    {
      // execute() runs the request on the calling thread and waits for the answer.
      Response<AuthenticationResponse> response = application.getComponent().getApiService()
          .refreshToken(GRANT_TYPE_REFRESH_TOKEN, refreshToken)
          .execute();
      AuthenticationResponse authentication = response.body();
      // A non-2xx status or an empty body returns null, which makes getAuthToken send the login
      // intent.
      if (!response.isSuccessful() || authentication == null)
      {
        return null;
      }
      // Hands both new tokens and their issue time and lifetime to UserAccountManager before the
      // access token is returned.
      userAccountManager.addOrUpdateAccount(account.name, authentication.getAccessToken(),
          authentication.getRefreshToken(), authentication.getCreatedAt(),
          authentication.getExpiresIn());
      return authentication.getAccessToken();
    }
    catch (IOException e)
    {
      // Wrapping the IOException makes AccountManager report a network error rather than ask for a
      // new login.
      throw new NetworkErrorException(e);
    }
  }

  private Intent createLoginIntent(AccountAuthenticatorResponse response, Account account)
  {
    // The TV login screen is used only when the device is in television UI mode.
    Intent intent = new Intent(application, isTelevision() ? TVLoginActivity.class : LoginActivity.class);
    intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
    if (account != null)
    {
      intent.putExtra("extra_account", account);
    }
    return intent;
  }

  private Bundle createIntentBundle(Intent intent)
  {
    Bundle bundle = new Bundle();
    bundle.putParcelable(AccountManager.KEY_INTENT, intent);
    return bundle;
  }

  private boolean isTelevision()
  {
    // If getSystemService returns null, the device counts as not a TV and the mobile login is
    // used.
    UiModeManager uiModeManager = (UiModeManager) application.getSystemService(Context.UI_MODE_SERVICE);
    return uiModeManager != null
        && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
  }
}
