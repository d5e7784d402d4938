/*
 * Keeps one database row per user and media for downloaded video and passes files to a download
 * manager built at construction. startDownloadWithToken writes rows through saveOffline and stores
 * the id returned by the download manager as the row's offline id. That same number is later used
 * to look up status through the data repository and is handed back to the download manager on
 * removal. Several users may share one download: a new request is only built when no row for the
 * media exists, and the removal methods hand an id back only once no other row refers to that
 * media.
 */
package com.dorrator.video.managers;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.MediaInstance;
import com.dorrator.data.model.Offline;
import com.dorrator.data.model.OfflineStatus;
import com.dorrator.data.model.Offline_Table;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.User;
import com.dorrator.data.model.repository.IVDataRepository;
import com.dorrator.video.IVApplication;
import com.novoda.downloadmanager.DownloadManagerBuilder;
import com.novoda.downloadmanager.lib.DownloadManager;
import com.novoda.downloadmanager.lib.Request;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OfflineManager {

    private DownloadManager downloadManager;

    private Context context;

    @Inject
    UserManager userManager;

    @Inject
    IVDataRepository dataRepository;

    public OfflineManager(Context context){
        // Only the application context is kept, so a short-lived caller context is not held for
        // the manager's lifetime.
        this.context = context.getApplicationContext();
        // Fills userManager and dataRepository. It must run before startDownload or
        // getOfflineStatus, which both read them.
        IVApplication.get(context).getComponent().injectOfflineManager(this);

        downloadManager = DownloadManagerBuilder.a(this.context)
                .a()
                .b();
    }

    public List<Offline> findOfflinesByUser(User user) {
        return SQLite.select()
                .from(Offline.class)
                .where(Offline_Table.userId.eq(user.getUserId().longValue()))
                .c();
    }

    /**
     * querySingle gives one row for this user and media pair, or null when none exists.
     */
    public Offline findOffline(User user, Media media) {
        return SQLite.select()
                .from(Offline.class)
                .where(Offline_Table.userId.eq(user.getUserId().longValue()))
                .and(Offline_Table.media_resourceId.eq(media.getResourceId()))
                .querySingle();
    }

    public Offline findOfflineById(long offlineId) {
        new SQLite();
        return SQLite.select()
                .from(Offline.class)
                .where(Offline_Table.offlineId.eq(offlineId))
                .querySingle();
    }

    /**
     * Rows for the media across all users. The removal methods use the size of this list to tell
     * whether another user still holds the file.
     */
    public List<Offline> findOfflinesByMedia(Media media) {
        return SQLite.select()
                .from(Offline.class)
                .where(Offline_Table.media_resourceId.eq(media.getResourceId()))
                .c();
    }

    /**
     * No product is stored with the row on this path.
     */
    public long startDownload(User user, Media media, MediaInstance mediaInstance) {
        return startDownload(user, media, mediaInstance, null);
    }

    public long startDownload(User user, Media media, MediaInstance mediaInstance, Product product) {

        // fetchAuthToken yields null for a null user or when the account lookup throws.
        String authToken = userManager.fetchAuthToken(user);

        return startDownloadWithToken(authToken, user, media, mediaInstance, product);
    }

    public long startDownloadWithToken(String authToken, User user, Media media, MediaInstance mediaInstance, Product product) {
        // The result stays -1 when no download id is produced, as here when the media has no
        // instance to fetch.
        long downloadId = -1;
        if(mediaInstance == null){
            return downloadId;
        }

        // An existing row for this user and media is only reused when its download reports
        // success; otherwise a new row is written for it.
        Offline offline = findOffline(user, media);
        if(offline == null || getOfflineStatus(offline.getOfflineId()).downloadStatus != android.app.DownloadManager.STATUS_SUCCESSFUL) {
            // After a failed download, this count also includes this user's own existing row, not
            // only other users' rows.
            List<Offline> instances = findOfflinesByMedia(media);
            if (instances == null || instances.isEmpty()) {
                // Only reached when no user has a row for this media. The builder is given the
                // instance URL, the token prefixed with "Bearer ", the title, "video/mp4", the
                // small cover art, Environment.DIRECTORY_MOVIES with the account id, and a key
                // made of user and resource id, e.g. "7-42" for user 7 and media 42.
                Request request = new Request(Uri.parse(mediaInstance.getUrl()))
                        .b("Authorization", "Bearer " + authToken)
                        .a((CharSequence) media.getTitle())
                        .b("video/mp4")
                        .a(media.getCoverArt().getSmall())
                        .a(Environment.DIRECTORY_MOVIES,String.valueOf(user.getAccountId()))
                        .a(1)
                        .c(user.getUserId() + "-" + media.getResourceId())
                        .d(user.getUserId() + "-" + media.getResourceId())
                        .a();
                downloadId = downloadManager.a(request);
                // The product, if any, is stored with this row only.
                saveOffline(user, media, mediaInstance, downloadId,product);
            } else {
                // No new request is built here. The row reuses the offline id of the first
                // existing row for the media, so several users point at one download and share its
                // status.
                downloadId = saveOffline(user, media, mediaInstance, instances.get(0).getOfflineId());
            }
        }else if(offline !=null)
            downloadId = offline.getOfflineId();

        return downloadId;
    }

    private long saveOffline(User user, Media media, MediaInstance mediaInstance, long downloadId){
        return saveOffline(user, media, mediaInstance, downloadId, null);
    }

    /**
     * Media, instance and product are saved before the Offline row so the row's references point
     * at stored records. The offline id is set to the download id, which is the key later passed
     * to getOfflineStatus and back to the download manager.
     */
    private long saveOffline(User user, Media media, MediaInstance mediaInstance, long downloadId, Product product){
        media.save();
        mediaInstance.save();
        if(product != null){
            product.save();
        }

        Offline offline = new Offline();
        offline.setMedia(media);
        offline.setMediaInstance(mediaInstance);
        offline.setMediaId(media.getResourceId().longValue());
        offline.setUserId(user.getUserId().longValue());
        offline.setOfflineId(downloadId);
        if(product != null) {
            offline.setProductId(product.getProductId().longValue());
            offline.setProduct(product);
        }
        offline.save();

        return downloadId;
    }

    /**
     * Deletes only this user's row; the file is cancelled only when no row still refers to this
     * media, so other users keep their copy.
     */
    public void removeOffline(User user,Media media){
        Offline offline = SQLite.select()
                .from(Offline.class)
                .where(Offline_Table.userId.eq(user.getUserId().longValue()))
                .and(Offline_Table.media_resourceId.eq(media.getResourceId()))
                .querySingle();
        if(offline != null) {
            // Read before the delete, because the row is gone afterwards.
            long offlineId = offline.getOfflineId();
            SQLite.delete()
                    .from(Offline.class)
                    .where(Offline_Table.userId.eq(offline.getUserId()))
                    .and(Offline_Table.media_resourceId.eq(offline.getMedia().getResourceId())).execute();

            // This count is taken after the delete, so any row left means another user holds the
            // media.
            List<Offline> offlines = findOfflinesByMedia(media);
            if(offlines == null || offlines.isEmpty()){
                // Because the offline id equals the download id, this passes back the same number
                // that startDownloadWithToken stored.
                downloadManager.a(new long[]{offlineId});
            }
        }
    }

    /**
     * Counts are taken before the delete, so a size of one means the list holds only this user's
     * own row. For example, media 42 held by users 7 and 9 lists two rows and its id is kept back,
     * while media 43 held only by user 7 lists one row and its id is collected.
     */
    public void removeOfflinesForUser(User user){
        List<Offline> offlines = findOfflinesByUser(user);

        List<Long> ids = new ArrayList<>();

        if(offlines != null){
            for(Offline offline : offlines){
                List<Offline> offlineList = findOfflinesByMedia(offline.getMedia());
                if(offlineList == null || offlineList.size() <= 1) {
                    ids.add(offline.getOfflineId());
                }
            }
        }

        if(ids.size() > 0) {
            // The download manager's call takes a primitive long array, so the boxed list is
            // copied element by element.
            long[] mIds = new long[ids.size()];
            for (int i=0; i < ids.size(); i++)
            {
                mIds[i] = ids.get(i);
            }

            downloadManager.a(mIds);
        }

        // Runs whatever the id collection found, including when the user has no rows.
        SQLite.delete()
                .from(Offline.class)
                .where(Offline_Table.userId.eq(user.getUserId().longValue()))
                .execute();
    }

    public boolean hasOffline(User user, Media media) {
        // A null media or resource id returns false before any query is built.
        return media != null
                && media.getResourceId() != null
                && findOffline(user, media) != null;
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Status comes from the data repository, given this manager's download manager.
     * startDownloadWithToken compares its downloadStatus with the platform's successful status.
     */
    public OfflineStatus getOfflineStatus(long offlineId){
        return dataRepository.getOfflineStatus(getDownloadManager(), offlineId);
    }
}
