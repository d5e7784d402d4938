/*
 * OkHttp interceptor that adds JSON and device headers to API requests and attaches the signed-in
 * user's bearer token. For each request it first injects its managers. Unless the URL is the token
 * endpoint, it sets Content-Type, Accept and X-IV-Device. When no Authorization header is present
 * and a user is signed in, it fetches a token from the Android account manager, invalidating it
 * first if the account has expired. The request then proceeds, with or without the token.
 */
package com.dorrator.video.network;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.UserAccountManager;
import com.dorrator.video.managers.UserManager;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private static final String TAG = TokenInterceptor.class.getSimpleName();

    private IVApplication app;

    @Inject
    UserManager userManager;
    @Inject
    UserAccountManager userAccountManager;    
    @Inject
    AccountManager accountManager;

    public TokenInterceptor(IVApplication app) {
        this.app = app;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Injection runs on every call because the constructor receives only the application, and
        // the three @Inject fields are null until this line.
        app.getComponent().injectTokenInterceptor(this);

        // The token endpoint is detected by a substring match on the full URL, so any URL
        // containing oauth/token skips both the extra headers and the token lookup.
        String path = chain.request().url().toString();
        Request.Builder requestBuilder = chain.request().newBuilder();

        final String AUTHORIZATION_HEADER_NAME = "Authorization";
        final String authHeader = chain.request().header(AUTHORIZATION_HEADER_NAME);

        // Add the appropriate headers
        if (!path.contains("oauth/token")) {
            requestBuilder.header("Content-Type", "application/json");
            requestBuilder.header("Accept", "application/json");

            String deviceType = getDeviceType();
            requestBuilder.header("X-IV-Device", deviceType);
        }

        Response response;
        // A caller-supplied Authorization header is kept unchanged, and the account lookup runs
        // only when a current user exists.
        if (!path.contains("oauth/token") && TextUtils.isEmpty(authHeader) && userManager.getCurrentUser() != null) {
            // Paired with endAuthTokenRequest in finally, so the marker is cleared even when
            // getResult throws an IOException, which then propagates out of intercept.
            IVApplication.beginAuthTokenRequest();
            try {
                String accountName = userManager.getCurrentUser().getAccountName();
                Account account = userAccountManager.findAccount(accountName);

                // For an expired account the cached token is read and invalidated first, so the
                // getAuthToken call below does not return that same stale token from the account
                // manager's cache.
                if (userAccountManager.isExpired(account)) {
                    // getResult blocks until the authenticator responds, and AccountManager throws
                    // IllegalStateException if this runs on the main thread.
                    Bundle bundle = accountManager.getAuthToken(account, userAccountManager.getAccountType(), null, false, null, null).getResult();
                    String authToken = bundle.getString(AccountManager.KEY_AUTHTOKEN);
                    accountManager.invalidateAuthToken(userAccountManager.getAccountType(), authToken);
                }

                // Refresh the token
                Bundle bundle = accountManager.getAuthToken(account, userAccountManager.getAccountType(), null, false, null, null).getResult();
                String header = String.format("Bearer %s", bundle.getString(AccountManager.KEY_AUTHTOKEN));
                requestBuilder.header(AUTHORIZATION_HEADER_NAME, header);
            } catch (OperationCanceledException e) {
                e.printStackTrace();
            } catch (AuthenticatorException e) {
                e.printStackTrace();
            } finally {
                IVApplication.endAuthTokenRequest();
            }

            // Now inject the user's auth token that was retrieved from the account
            // manager
            Request request = requestBuilder.build();
            response = chain.proceed(request);
        } else {
            // Token request, existing auth header or no user: no token is added
            response = chain.proceed(requestBuilder.build());
        }

        return response;
    }

    /**
     * @return Device Type
     */
    public String getDeviceType() {
        // Masking keeps only the size bits: screenLayout 0x13 & SCREENLAYOUT_SIZE_MASK (0x0f)
        // gives 3, SCREENLAYOUT_SIZE_LARGE, while small, normal and undefined sizes keep
        // android:phone.
        String type = "android:phone";
        int size = app.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (size) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                type = "android:tablet";

                // The manufacturer match is exact and case-sensitive, and an Amazon tablet whose
                // model matches neither prefix stays android:tablet.
                if (Build.MANUFACTURER.equals("Amazon")){
                    if (Build.MODEL.equals("Kindle Fire") || Build.MODEL.startsWith("KF")){
                        type = "android:kindle_fire";
                    }
                    else if (Build.MODEL.startsWith("AFT")){
                        type = "android:fire_tv";
                    }
                }
        }

        return type;
    }
}
