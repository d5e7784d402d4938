/*
 * Handles download manager broadcasts for offline media. onReceive maps the action to a batch id
 * taken from that action's own extra and looks up the matching Offline record. An
 * insufficient-space broadcast removes the offline entry. A notification click opens
 * PlayerActivity for that media, switching to the download's owner first if another user is
 * active. A batch-complete broadcast logs the completed download.
 */
package com.dorrator.video.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaInstance;
import com.dorrator.data.model.Offline;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.User;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;
import com.dorrator.video.service.IVPlayerService;
import com.dorrator.video.ui.mobile.activity.PlayerActivity;
import com.dorrator.video.utils.CardUtils;

import javax.inject.Inject;

public class DownloadNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = DownloadNotificationReceiver.class.getSimpleName();

    @Inject
    UserManager userManager;
    @Inject
    OfflineManager offlineManager;
    @Inject
    EventLogManager eventLogManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The system creates the receiver, so injection happens on every broadcast, and the three
        // manager fields are null before this call.
        IVApplication.get(context).getComponent().injectDownloadNotificationReceiver(this);
        String action = intent.getAction();
        long batchId;
        // -1 means no batch: it is the default for missing extras and what DOWNLOAD_COMPLETE and
        // unknown actions leave behind, and all of these end without any effect.
        batchId = -1;
        // This action is compared case-sensitively, while the later ones use equalsIgnoreCase.
        if ("com.novoda.downloadmanager.DOWNLOAD_INSUFFICIENT_SPACE".equals(action)) {
            batchId = intent.getLongExtra("extra_download_id", -1L);
        } else if ("com.novoda.downloadmanager.DOWNLOAD_NOTIFICATION_CLICKED".equalsIgnoreCase(action)) {
            long[] uris = intent
                    .getLongArrayExtra("extra_click_download_ids");
            // When several downloads are clicked only the first id is handled, and a missing or
            // empty array leaves -1.
            if (uris != null && uris.length > 0) {
                batchId = uris[0];
            }
        } else if ("com.novoda.downloadmanager.DOWNLOAD_COMPLETE".equalsIgnoreCase(action)) {
        } else if ("com.novoda.downloadmanager.action.BATCH_COMPLETE"
                .equalsIgnoreCase(action)) {
            batchId = intent
                    .getLongExtra("com.novoda.downloadmanager.extra.BATCH_ID", -1L);
        }

        if (batchId != -1) {
            Offline offline = offlineManager.findOfflineById(batchId);
            if (offline != null) {
                long userId = offline.getUserId();
                // The download's owner, which the click branch compares with the current user.
                User user = userManager.findUserById((int)userId);
                Media media = offline.getMedia();
                MediaInstance mediaInstance = offline.getMediaInstance();
                Product product = offline.getProduct();

                if ("com.novoda.downloadmanager.DOWNLOAD_INSUFFICIENT_SPACE".equals(action)) {
                    // Remove the offline entry because of insufficient space
                    if (media != null) {
                        offlineManager.removeOffline(user, media);
                    }
                } else if ("com.novoda.downloadmanager.DOWNLOAD_NOTIFICATION_CLICKED".equalsIgnoreCase(action)) {
                    // Play the media
                    Intent i = new Intent(context, PlayerActivity.class);
                    // Started from a receiver, so the activity needs its own task
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("extra_media_id", media.getResourceId());
                    i.putExtra("extra_image_url", CardUtils.getImageUrl(media));
                    if (product != null) {
                        i.putExtra("extra_product_id", product.getProductId());
                    }

                    // Example: a download owned by user 7 clicked while user 3 is active makes
                    // user 7 current, clears the task stack so no screen of user 3 remains, and
                    // stops the player service before the activity starts.
                    if (userManager.getCurrentUser().getUserId() != userId) {
                        userManager.setCurrentUser(user);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // Stop the player service when switching to another user
                        Intent playerService = new Intent(context, IVPlayerService.class);
                        context.stopService(playerService);
                    }
                    context.startActivity(i);
                } else if ("com.novoda.downloadmanager.action.BATCH_COMPLETE".equalsIgnoreCase(action)) {
                    // Logged only for BATCH_COMPLETE, using the owner looked up from the Offline
                    // record, not the current user.
                    eventLogManager.logDownloadComplete(user, media, mediaInstance, product);
                }
            }
        }
    }
}
