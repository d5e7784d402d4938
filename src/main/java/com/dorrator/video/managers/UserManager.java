/*
 * Holds the signed-in user and its auth token and keeps them consistent with stored users, saved
 * preferences and device accounts. restoreSession, called from the constructor and after logout,
 * picks the user named by the saved account, otherwise one from getRandomUser. It deletes a chosen
 * user row that has no matching device account, then tries again. setCurrentUser records the
 * choice in preferences, loads the token and sets the support SDK identity. logout removes the
 * account and the stored user data, then restores whatever user remains.
 */
package com.dorrator.video.managers;

import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.text.TextUtils;

import com.dorrator.data.model.Config;
import com.dorrator.data.model.User;
import com.dorrator.data.model.User_Table;
import com.dorrator.data.model.repository.IVDataRepository;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import java.io.IOException;
import java.util.List;

public class UserManager {

    private static final String TAG = UserManager.class.getSimpleName();

    /**
     * Stays null when no stored user has a matching account.
     */
    private User currentUser;
    private String authToken;

    private IVDataRepository dataRepository;
    private UserAccountManager userAccountManager;
    private SharedPreferencesManager preferencesManager;

    public UserManager(UserAccountManager userAccountManager, SharedPreferencesManager preferencesManager, IVDataRepository dataRepository){
        this.userAccountManager = userAccountManager;
        this.preferencesManager = preferencesManager;
        this.dataRepository = dataRepository;

        restoreSession();
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User user) {
        this.currentUser = user;

        if(this.currentUser != null) {
            preferencesManager.saveSelectedUser(this.currentUser.getEmail());
            preferencesManager.saveSelectedAccount(this.currentUser.getAccountName());
            // The token is read from the device account each time a user is set, so getAuthToken
            // reflects the account as it was at that moment.
            this.setAuthToken(this.fetchAuthToken(this.currentUser));

            // The email serves as both name and email identifier, and the account id as the
            // external identifier.
            ZendeskConfig.INSTANCE.setIdentity(new AnonymousIdentity.Builder()
                    .withNameIdentifier(this.currentUser.getEmail())
                    .withEmailIdentifier(this.currentUser.getEmail())
                    .withExternalIdentifier(String.valueOf(this.currentUser.getAccountId()))
                    .build());
        }else{
            // Clearing both preferences means a later restoreSession starts from getRandomUser.
            preferencesManager.saveSelectedUser(null);
            preferencesManager.saveSelectedAccount(null);
            this.setAuthToken(null);

            ZendeskConfig.INSTANCE.setIdentity(new AnonymousIdentity.Builder()
                    .build());
        }
    }

    public void setAuthToken(String token) {
        this.authToken = token;
    }

    public Config getConfig(){
        return currentUser != null ? currentUser.getConfig() : null;
    }

    public void restoreSession() {
        List<User> users = dataRepository.getAllUsers();
        if (users != null && users.size() > 0) {
            // restore previous user
            String selectedUser = preferencesManager.getSelectedAccount();
            User user = null;
            if(!TextUtils.isEmpty(selectedUser)) {
                user = dataRepository.getUser(selectedUser);
            }

            if (user == null) {
                // When a saved name has no user row, its device account is removed as well.
                if(!TextUtils.isEmpty(selectedUser) && userAccountManager.hasAccount(selectedUser)) {
                    userAccountManager.removeAccount(selectedUser);
                }

                user= dataRepository.getRandomUser();
            }

            // A user is accepted only when a device account with its account name exists.
            if(user != null && userAccountManager.hasAccount(user.getAccountName())) {
                this.setCurrentUser(user);
            }else{
                if (user != null) {
                    try{
                        user.delete();
                    }catch (Exception e){

                    }
                }

                this.setCurrentUser(null);
                // Each pass deletes the rejected user row when the delete succeeds, so the next
                // pass chooses among fewer rows. With no rows left, the method returns with no
                // current user.
                this.restoreSession();
            }
        }
    }

    public User findUserById(int user_id){
        return SQLite.select()
                .from(User.class)
                                    .where(User_Table.userId.eq(Integer.valueOf(user_id)))
                                    .querySingle();
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Returns null for a null user and when the account lookup throws; the exceptions are only
     * printed.
     */
    public String fetchAuthToken(User user) {
        String authToken = null;
        try {
            if (user != null) {
                authToken = userAccountManager.getAuthToken(userAccountManager.findAccount(user.getAccountName()));
            }
        } catch (AuthenticatorException e) {
            e.printStackTrace();
        } catch (OperationCanceledException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return authToken;
    }

    public void logout() {
        if (currentUser != null) {
            String accountName = currentUser.getAccountName();
            if (userAccountManager.hasAccount(accountName)) {
                userAccountManager.removeAccount(accountName);
            }

            // The logo, config and user deletions are tried separately, each ignoring its own
            // failure, so one failing does not stop the others.
            if(currentUser.getConfig().getLogo() != null){
                try {
                    currentUser.getConfig().getLogo().delete();
                } catch (Exception e) {

                }
            }

            try {
                currentUser.getConfig().delete();
            } catch (Exception e) {

            }

            try {
                currentUser.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentUser = null;
        }

        // Cleared even when there is no current user, so restoreSession falls back to
        // getRandomUser rather than the old account.
        preferencesManager.saveSelectedUser(null);
        preferencesManager.saveSelectedAccount(null);

        restoreSession();
    }
}
