package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

/**
 * This is generated code. Do not modify. Modify the table class {@link ProductImages} instead.
 * Holds the column properties of {@link ProductImages}.
 */
public final class ProductImages_Table {
    /**
     * Resolves a column name to its property.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        // Lets the content provider turn a column name into a property, and throws for names that
        // belong to no column of this table.
        @Override
        public IProperty fromName(String name) {
            return ProductImages_Table.getProperty(name);
        }
    };

    /**
     * Primary key. - Type: java.lang.Long
     */
    public static final LongProperty id = new LongProperty(ProductImages.class, "id");

    /**
     * Foreign key to associated model. - Type: java.lang.Long
     */
    public static final LongProperty verticalCoverArt_id = new LongProperty(ProductImages.class, "verticalCoverArt_id");

    /**
     * Foreign key to associated model. - Type: java.lang.Long
     */
    public static final LongProperty horizontalCoverArt_id = new LongProperty(ProductImages.class, "horizontalCoverArt_id");

    /**
     * Foreign key to associated model. - Type: java.lang.Long
     */
    public static final LongProperty bannerImage_id = new LongProperty(ProductImages.class, "bannerImage_id");

    /**
     * @return All column properties in this model.
     */
    public static final IProperty[] getAllColumnProperties() {
        // The order follows the column order of the creation query.
        return new IProperty[]{id, verticalCoverArt_id, horizontalCoverArt_id, bannerImage_id};
    }

    /**
     * Resolves a column name to its property. Names are compared in their backtick-quoted form, so
     * a name is first run through QueryBuilder.b, which presumably adds the quotes when they are
     * missing and lets bare and quoted names both match.
     */
    public static BaseProperty getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`verticalCoverArt_id`":
                return verticalCoverArt_id;
            case "`horizontalCoverArt_id`":
                return horizontalCoverArt_id;
            case "`bannerImage_id`":
                return bannerImage_id;
            default:
                // An unknown name throws instead of returning null, so callers never receive a
                // property for a column that does not exist here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
