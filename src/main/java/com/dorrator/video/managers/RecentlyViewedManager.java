/*
 * Records which products and media a user viewed as RecentlyViewed rows and reads, counts or
 * clears them per user. User, product and media ids are narrowed to int before storage and lookup.
 * Media views update a single row per user and media, while product views always add a new row.
 * findByMediaId is the only lookup tied to the current user of the given UserManager rather than
 * to a passed user.
 */
package com.dorrator.video.managers;

import com.dorrator.data.model.Media;
import com.dorrator.data.model.Product;
import com.dorrator.data.model.RecentlyViewed;
import com.dorrator.data.model.RecentlyViewed_Table;
import com.dorrator.data.model.User;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Date;
import java.util.List;

public class RecentlyViewedManager {

    private UserManager userManager;

    public RecentlyViewedManager(UserManager userManager){
        this.userManager = userManager;
    }

    /**
     * No lookup happens first, so each call adds another row even for a product already in the
     * history. The product is saved before the row that refers to it.
     */
    public void recordProductView(User user, Product product){
         product.save();
        RecentlyViewed recentlyViewed = new RecentlyViewed();
        recentlyViewed.setUserId(user.getUserId().intValue());
        recentlyViewed.setProductId(product.getProductId().intValue());
        recentlyViewed.setProduct(product);
        recentlyViewed.setTimeViewed(new Date());

        recentlyViewed.save();
    }

    public void recordMediaView(User user, Media media){
        recordMediaView(user, media, null);
    }

    /**
     * Reuses the row found for this media and user, so each media has at most one history entry
     * per user and its time is moved forward.
     */
    public void recordMediaView(User user, Media media, Long categoryId){
        media.save();
        // The lookup is by media id and user id, so rows written for other users are left alone.
        RecentlyViewed recentlyViewed = SQLite.select()
                .from(RecentlyViewed.class)
                .where(RecentlyViewed_Table.media_resourceId.eq(media.getResourceId()),
                        RecentlyViewed_Table.userId.eq(user.getUserId().intValue()))
                .querySingle();
        if(recentlyViewed == null){
            recentlyViewed = new RecentlyViewed();
        }
        recentlyViewed.setUserId(user.getUserId().intValue());
        recentlyViewed.setMediaId(media.getResourceId().intValue());
        recentlyViewed.setMedia(media);
        recentlyViewed.setTimeViewed(new Date());
        // categoryId is stored as the source product id; the two-argument overload passes null.
        recentlyViewed.setFromProductId(categoryId);
        recentlyViewed.save();
    }

    public RecentlyViewed findByMedia(Media media){
        return findByMediaId(media.getResourceId().intValue());
    }

    /**
     * Finds the current user's row for this media; other users keep rows of their own.
     */
    public RecentlyViewed findByMediaId(int mediaId){
        // Needs a current user on userManager, since its user id is read here.
        return SQLite.select()
                .from(RecentlyViewed.class)
                .where(RecentlyViewed_Table.media_resourceId.eq(Integer.valueOf(mediaId)),
                        RecentlyViewed_Table.userId.eq(userManager.getCurrentUser().getUserId().intValue()))
                .querySingle();
    }

    public void clearHistory(User user){
        new Delete().from(RecentlyViewed.class).where(RecentlyViewed_Table.userId.eq(user.getUserId().intValue())).f().b();
    }

    public List<RecentlyViewed> getHistory(User user){
        return new Select().from(RecentlyViewed.class).where(RecentlyViewed_Table.userId.eq(user.getUserId().intValue())).c();
    }

    public int countHistory(User user){
        // The cast narrows the returned value to int.
        return  (int) SQLite.b().from(RecentlyViewed.class).where(RecentlyViewed_Table.userId.eq(user.getUserId().intValue())).h();
    }
}
