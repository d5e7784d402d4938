/*
 * Deletes one user's offline downloads on the IntentService worker thread. The intent carries a
 * user id, which is resolved through UserManager and handed to OfflineManager.
 */
package com.dorrator.video.service;

import android.app.IntentService;
import android.content.Intent;

import com.dorrator.data.model.User;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;

import javax.inject.Inject;

/**
 * A custom {@link Service} to handle deleting downloads.
 */
public class DeleteDownloadsService extends IntentService {

    @Inject
    UserManager userManager;

    @Inject
    OfflineManager offlineManager;

    /**
     * Standard constructor.
     */
    public DeleteDownloadsService() {
        super("DeleteDownloadsService");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection has to happen here, before any intent is handled, because onHandleIntent reads
        // both injected managers.
        IVApplication.get(this)
                .getComponent()
                .injectDeleteDownloadsService(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Nothing is deleted when the id extra is missing, equals -1 (also the default), or
        // matches no stored user.
        if (intent.hasExtra("extra_user_id")) {
            int userId = intent.getIntExtra("extra_user_id", -1);
            if (userId != -1) {
                User user = userManager.findUserById(userId);
                if (user != null) {
                    deleteUserDownloads(user);
                }
            }
        }
    }

    /**
     * Delete all of the device's downloads that belong to the given {@link User}.
     */
    private void deleteUserDownloads(User user) {
        offlineManager.removeOfflinesForUser(user);
    }
}
