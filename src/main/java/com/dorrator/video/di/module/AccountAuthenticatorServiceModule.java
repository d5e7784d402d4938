/*
 * Builds the AccountAuthenticator from the application, the Android AccountManager, the app's
 * UserAccountManager and two @Named strings, which the graph must bind under "ACCOUNT_TYPE" and
 * "AUTHORITY"; AppModule supplies both.
 */
package com.dorrator.video.di.module;

import android.accounts.AccountManager;

import com.dorrator.video.IVApplication;
import com.dorrator.video.account.AccountAuthenticator;
import com.dorrator.video.managers.UserAccountManager;

import javax.inject.Named;
import javax.inject.Singleton;

public class AccountAuthenticatorServiceModule {

    /**
     * The method keeps no instance of its own, so each call constructs a new authenticator from
     * the values it is handed.
     */
    @Singleton
    AccountAuthenticator provideAccountAuthenticator(IVApplication application,
                                                     AccountManager accountManager,
                                                     UserAccountManager iVAccountManager,
                                                     @Named("ACCOUNT_TYPE") String accountType,
                                                     @Named("AUTHORITY") String authority) {
        return new AccountAuthenticator(application, accountManager, iVAccountManager, accountType, authority);
    }

}
