/*
 * Maps the fourteen columns of the EventLog table to typed DBFlow property objects that queries
 * are built from. Each column has one static property. getAllColumnProperties returns them in a
 * fixed order. getProperty, and PROPERTY_CONVERTER through it, turn a column name back into its
 * property and throw IllegalArgumentException for any name not in this table.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class EventLog_Table {
    /**
     * Lets a content provider turn a column name into a property. It only delegates, so it accepts
     * and rejects exactly the names getProperty does.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String prop) {
            return EventLog_Table.getProperty(prop);
        }
    };

    /**
     * ========================================
     * Table Properties
     * ========================================
     */

    public static final LongProperty id = new LongProperty(EventLog.class, "id");

    /**
     * Columns without a dedicated property class (String, Integer and Boolean here) are declared
     * as a raw Property cast to the element type. The long and int columns use LongProperty and
     * IntProperty instead.
     */
    public static final Property<String> type = (Property<String>) new Property(EventLog.class, "type");

    public static final LongProperty occurredAt = new LongProperty(EventLog.class, "occurredAt");

    public static final IntProperty userId = new IntProperty(EventLog.class, "userId");

    public static final IntProperty accountId = new IntProperty(EventLog.class, "accountId");

    public static final Property<Integer> productId = (Property<Integer>) new Property(EventLog.class, "productId");

    public static final Property<Integer> resourceId = (Property<Integer>) new Property(EventLog.class, "resourceId");

    public static final Property<Boolean> offline = (Property<Boolean>) new Property(EventLog.class, "offline");

    public static final Property<String> deliveryType = (Property<String>) new Property(EventLog.class, "deliveryType");

    public static final Property<String> mediaResolution = (Property<String>) new Property(EventLog.class, "mediaResolution");

    public static final Property<String> mediaFormat = (Property<String>) new Property(EventLog.class, "mediaFormat");

    public static final Property<String> mediaType = (Property<String>) new Property(EventLog.class, "mediaType");

    public static final Property<Integer> mediaLength = (Property<Integer>) new Property(EventLog.class, "mediaLength");

    /**
     * Named with an underscore, unlike the camel-case columns above; the name given here is the
     * one getProperty matches.
     */
    public static final LongProperty segment_id = new LongProperty(EventLog.class, "segment_id");

    /**
     * @return All columns for this table
     */
    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on every call, in declaration order. Code that indexes into it relies
        // on id being at 0 and segment_id at 13.
        return new IProperty[]{id, type, occurredAt, userId, accountId, productId, resourceId, offline, deliveryType, mediaResolution, mediaFormat, mediaType, mediaLength, segment_id};
    }

    public static BaseProperty getProperty(String columnName) {
        // Normalizes the name to its backtick-quoted form so it can meet the case labels. For
        // example, occurredAt becomes `occurredAt` and returns the occurredAt property.
        String columnQuoted = QueryBuilder.quoteIfNeeded(columnName);
        // Matching is exact and case-sensitive, as with any String switch. A name that differs
        // only in case, such as OccurredAt, falls through to default.
        switch (columnQuoted) {
            case "`id`":
                return id;
            case "`type`":
                return type;
            case "`occurredAt`":
                return occurredAt;
            case "`userId`":
                return userId;
            case "`accountId`":
                return accountId;
            case "`productId`":
                return productId;
            case "`resourceId`":
                return resourceId;
            case "`offline`":
                return offline;
            case "`deliveryType`":
                return deliveryType;
            case "`mediaResolution`":
                return mediaResolution;
            case "`mediaFormat`":
                return mediaFormat;
            case "`mediaType`":
                return mediaType;
            case "`mediaLength`":
                return mediaLength;
            case "`segment_id`":
                return segment_id;
            default:
                // Reached for any name outside the fourteen columns, for example a column of
                // another table passed by mistake.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
