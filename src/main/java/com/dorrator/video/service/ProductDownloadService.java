package com.dorrator.video.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;

import com.championship.video.R;
import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaInstance;
import com.dorrator.data.model.PageInfo;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.User;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.data.model.response.ProductResponse;
import com.dorrator.video.IVApplication;
import com.dorrator.video.managers.EventLogManager;
import com.dorrator.video.managers.OfflineManager;
import com.dorrator.video.managers.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * A custom {@link Service} to handle downloading all of the Media for a {@link Product}.
 */
public class ProductDownloadService extends Service {

    @Inject
    IVDataRepository dataRepository;

    @Inject
    OfflineManager offlineManager;

    @Inject
    UserManager userManager;

    @Inject
    EventLogManager eventLogManager;

    private User user;
    private Product product;
    private PageInfo pageInfo;
    private List<Media> mediaList = new ArrayList<>();
    // Starts that arrive while a product's pages load wait here and run one after another.
    private final List<Intent> waitingIntents = new ArrayList<>();
    private boolean fetching;

    @Override
    public void onCreate() {
        super.onCreate();

        IVApplication.get(this)
                .getComponent()
                .injectProductDownloadService(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (fetching) {
            waitingIntents.add(intent);
        } else {
            handleIntent(intent);
        }

        // START_STICKY restarts the service with a null intent, which handleIntent treats as
        // invalid and stops.
        return START_STICKY;
    }

    /**
     * Gets the {@link User} and {@link Product} and starts fetching their {@link Media}.
     */
    private void handleIntent(Intent intent) {
        // Both ids must be present and not -1, and the user must exist. Otherwise the service
        // stops without showing a notification.
        if (intent != null && intent.hasExtra("extra_product_id") && intent.hasExtra("extra_user_id")) {
            int productId = intent.getIntExtra("extra_product_id", -1);
            int userId = intent.getIntExtra("extra_user_id", -1);

            if (productId != -1 && userId != -1) {
                user = userManager.findUserById(userId);
                if (user == null) {
                    stopSelf();
                } else {
                    showPreparingNotification();

                    fetching = true;
                    pageInfo = null;
                    product = null;
                    mediaList.clear();

                    // Pages are fetched one after another. Each success calls this method again
                    // until the last page is reached.
                    fetchNextPage(productId);
                }
            } else {
                stopSelf();
            }
        } else {
            stopSelf();
        }
    }

    private void showPreparingNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentText("Preparing download...");
        builder.setSmallIcon(R.drawable.ic_cloud_download);

        Notification notification = builder.build();

        // Id 100 keeps the service in the foreground while pages load.
        startForeground(100, notification);
    }

    /**
     * Fetches the next page of {@link Product}'s {@link Media}.
     */
    private void fetchNextPage(int productId) {
        // pageInfo is null only before the first response, so the fetch starts at page 1 and
        // requests 20 items per page.
        int pageNum = 1;
        if (pageInfo != null) {
            if (pageInfo.getLastPage()) {
                // There are no more pages to be fetched so now we can download the loaded Media list.
                downloadAllMedia();

                return;
            } else {
                pageNum = pageInfo.getNextPage();
            }
        }

        // An auth token is fetched for each page request.
        String authToken = "Bearer " + userManager.fetchAuthToken(user);

        dataRepository.fetchProduct(authToken, productId, pageNum, 20, new IVDataRepository.ProductCallback() {
            @Override
            public void onProductSuccess(ProductResponse productResponse) {
                product = productResponse.getProduct();
                pageInfo = productResponse.getMedia().getPageInfo();
                // Items accumulate across pages. mediaList is cleared when a new start begins
                // fetching a product.
                mediaList.addAll(productResponse.getMedia().getObjects());

                // Fetches the next page.
                fetchNextPage(productResponse.getProduct().getProductId());
            }

            @Override
            public void onProductError() {
                // If we have an error getting the next page we can try downloading all the loaded results.
                downloadAllMedia();
            }
        });
    }

    /**
     * Starts downloads for every Media that doesn't already have one started.
     */
    private void downloadAllMedia() {
        for (Media media : mediaList) {
            // Only starts downloads for Media without an existing download.
            if (!offlineManager.hasOffline(user, media)) {
                List<MediaInstance> mp4Instances = media.getMp4MediaInstances(media.getMediaInstances());
                if (mp4Instances != null && mp4Instances.size() > 0) {

                    // Sorted by ascending resolution, so the first entry is downloaded. With
                    // resolutions 720 and 360, the 360 instance is chosen.
                    Collections.sort(mp4Instances, new Comparator<MediaInstance>() {
                        @Override
                        public int compare(MediaInstance lhs, MediaInstance rhs) {
                            return compareResolutions(lhs, rhs);
                        }

                        int compareResolutions(MediaInstance first, MediaInstance second) {
                            return first.getResolution().compareTo(second.getResolution());
                        }
                    });

                    MediaInstance mediaInstance = mp4Instances.get(0);
                    offlineManager.startDownload(user, media, mediaInstance, product);
                    eventLogManager.logDownloadStart(user, media, mediaInstance, product);
                }
            }
        }

        fetching = false;
        if (!waitingIntents.isEmpty()) {
            handleIntent(waitingIntents.remove(0));
            return;
        }

        // Removes the preparing notification and ends the service after all downloads are queued.
        stopForeground(true);

        stopSelf();
    }
}
