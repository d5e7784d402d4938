/*
 * Declares the nine Favorite columns as DBFlow properties, used to build queries and by the
 * Favorite adapter's value binding. The user reference is spread over user_userId, user_email and
 * user_accountId. The product reference sits in product_id and the media reference in
 * media_resourceId, beside the plain productId, mediaId and fromProductId. getProperty resolves a
 * column name to one of these properties and rejects any other name.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class Favorite_Table {
    /**
     * Delegates to getProperty, so it accepts and rejects exactly the same names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String prop) {
            return Favorite_Table.getProperty(prop);
        }
    };

    /**
     * ========================================
     * Table Properties
     * ========================================
     */

    public static final LongProperty id = new LongProperty(Favorite.class, "id");

    /**
     * These three columns together hold the composite key of the referenced User: Integer for the
     * two ids and String for the email.
     */
    public static final Property<Integer> user_userId = new Property<Integer>(Favorite.class, "user_userId");

    public static final Property<String> user_email = new Property<String>(Favorite.class, "user_email");

    public static final Property<Integer> user_accountId = new Property<Integer>(Favorite.class, "user_accountId");

    /**
     * productId is a plain long column, separate from product_id, which is the foreign key to
     * Product.
     */
    public static final LongProperty productId = new LongProperty(Favorite.class, "productId");

    public static final LongProperty mediaId = new LongProperty(Favorite.class, "mediaId");

    /**
     * The adapter writes null to this column whenever the model's fromProductId is null.
     */
    public static final Property<Long> fromProductId = (Property<Long>) new Property(Favorite.class, "fromProductId");

    public static final LongProperty product_id = new LongProperty(Favorite.class, "product_id");

    public static final Property<Integer> media_resourceId = (Property<Integer>) new Property(Favorite.class, "media_resourceId");

    /**
     * @return All columns for this table
     */
    public static final IProperty[] getAllColumnProperties() {
        // Returns a fresh array on each call, with id first and the rest in the same order as the
        // adapter's compiled insert statement.
        return new IProperty[]{id, user_userId, user_email, user_accountId, productId, mediaId, fromProductId, product_id, media_resourceId};
    }

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets callers pass a bare name: user_email becomes `user_email` and matches
        // its case exactly.
        String columnQuoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnQuoted) {
            case "`id`":
                return id;
            case "`user_userId`":
                return user_userId;
            case "`user_email`":
                return user_email;
            case "`user_accountId`":
                return user_accountId;
            case "`productId`":
                return productId;
            case "`mediaId`":
                return mediaId;
            case "`fromProductId`":
                return fromProductId;
            case "`product_id`":
                return product_id;
            case "`media_resourceId`":
                return media_resourceId;
            default:
                // Any name outside these nine columns is rejected, including columns of other
                // tables such as EventLog's segment_id.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
