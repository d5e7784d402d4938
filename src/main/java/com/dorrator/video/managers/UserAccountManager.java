/*
 * Stores login data in Android accounts of one configured type. The API token is kept as the
 * account password, the registration id as the auth token with the account type as token type, and
 * creation and expiry times as user-data strings. Accounts are matched by name without regard to
 * case. addOrUpdateAccount chooses between creating and updating, and the getters read the same
 * slots back.
 */
package com.dorrator.video.managers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.IOException;

import javax.inject.Inject;

public class UserAccountManager {

    AccountManager accountManager;
    private String accountType;
    private String defaultAuthTokenType;

    @Inject
    public UserAccountManager(AccountManager accountManager,
            String accountType, String defaultAuthTokenType) {
        this.accountManager = accountManager;
        this.accountType = accountType;
        this.defaultAuthTokenType = defaultAuthTokenType;
    }

    public Account addOrUpdateAccount(String accountName, String registrationid, String apiToken, long createdAt, long expiresAt) {
        Account account;

        // hasAccount and findAccount both compare case-insensitively, so "USER" updates an account
        // stored as "user".
        if(this.hasAccount(accountName)) {
            account = this.updateAccount(accountName, registrationid, apiToken, createdAt, expiresAt);
        } else {
            account = new Account(accountName, accountType);
            // The API token goes in as the password. No user-data bundle is passed, so the times
            // are set one by one below.
            accountManager.addAccountExplicitly(account, apiToken, null);
            accountManager.setAuthToken(account, accountType, registrationid);

            accountManager.setUserData(account, "expires_at", String.valueOf(expiresAt));
            accountManager.setUserData(account, "created_at", String.valueOf(createdAt));
        }

        return account;
    }

    public Account updateAccount(String accountName, String registrationid, String apiToken, long createdAt, long expiresAt) {
        // Relies on an account with this name existing; findAccount returns null otherwise.
        Account account = this.findAccount(accountName);
        accountManager.setPassword(account, apiToken);
        accountManager.setAuthToken(account, accountType, registrationid);

        accountManager.setUserData(account, "expires_at", String.valueOf(expiresAt));
        accountManager.setUserData(account, "created_at", String.valueOf(createdAt));
        return account;
    }

    public boolean hasAccount(String accountName) {
        // Null or empty names return false without querying accounts.
        if(!TextUtils.isEmpty(accountName)) {
            Account[] accounts = this.getAccounts();
            for (Account account : accounts) {
                if (account.name.equalsIgnoreCase(accountName)) {
                    return true;
                }
            }
        }

        return false;
    }

    public Account findAccount(String accountName) {
        for(Account account : this.getAccounts()) {
            if(account.name != null && account.name.equalsIgnoreCase(accountName)) {
                return account;
            }
        }
        return null;
    }

    public Account[] getAccounts() {
        return accountManager.getAccountsByType(accountType);
    }

    /**
     * Carries the same values as addOrUpdateAccount, under the standard AccountManager keys.
     */
    public Bundle createAccountBundle(String username, String registrationid, String apiToken) {
        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, username);
        bundle.putString(AccountManager.KEY_PASSWORD, apiToken);
        bundle.putString(AccountManager.KEY_AUTHTOKEN, registrationid);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        return bundle;
    }

    public String getAuthToken(Account account) throws AuthenticatorException, OperationCanceledException, IOException {
        // peekAuthToken returns the cached token without prompting, or null when none is stored.
        return accountManager.peekAuthToken(account, accountType);
    }

    public String getPassword(Account account) {
        return accountManager.getPassword(account);
    }

    public long getExpiresAt(Account account) {
        // Long.valueOf throws NumberFormatException if the stored value is missing or not numeric.
        return Long.valueOf(accountManager.getUserData(account, "expires_at"));
    }

    public long getCreatedAt(Account account) {
        return Long.valueOf(accountManager.getUserData(account, "created_at"));
    }

    public boolean isExpired(Account account) {
        // The sum of both stored values is treated as the expiry instant in epoch seconds. For
        // example, created 1000 and expires 3600 count as expired from second 4600 on.
        long totalSeconds = getExpiresAt(account) + getCreatedAt(account);
        long now = System.currentTimeMillis() / 1000;

        return now >= totalSeconds;
    }

    public void removeAccount(String accountName) {
        Account account = findAccount(accountName);
        if(account != null){
            // removeAccountExplicitly exists from API 22, which SDK_INT > 21 selects. Older
            // versions use the asynchronous removeAccount with no callback.
            if(Build.VERSION.SDK_INT>21) {
                accountManager.removeAccountExplicitly(account);
            }else {
                accountManager.removeAccount(account,null,null);
            }
        }
    }

    public String getAccountType(){
        return accountType;
    }
}
