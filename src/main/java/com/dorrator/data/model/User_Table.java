/*
 * Declares one query property for each column of the User table and turns a column name back into
 * its property. getAllColumnProperties lists the fourteen columns in the same order that
 * User_Adapter uses for its insert query and statement positions, so the two files have to change
 * together. PROPERTY_CONVERTER gives a content provider the same name lookup.
 */
package com.dorrator.data.model;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class User_Table {
    /**
     * Goes through getProperty, so an unknown name fails with the same IllegalArgumentException
     * here too.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return User_Table.getProperty(propertyName);
        }
    };

    public static final Property<Integer> userId = new Property<>(User.class, "userId");

    public static final Property<String> firstName = new Property<>(User.class, "firstName");

    public static final Property<String> lastName = new Property<>(User.class, "lastName");

    public static final Property<String> email = new Property<>(User.class, "email");

    public static final Property<String> company = new Property<>(User.class, "company");

    public static final Property<Integer> accountId = new Property<>(User.class, "accountId");

    public static final Property<String> accountName = new Property<>(User.class, "accountName");

    /**
     * Typed as Boolean although the column is INTEGER; User_Adapter converts to and from 1 and 0.
     */
    public static final Property<Boolean> disabled = new Property<>(User.class, "disabled");

    public static final Property<Boolean> disableStreaming = new Property<>(User.class, "disableStreaming");

    public static final Property<Boolean> disableDownloads = new Property<>(User.class, "disableDownloads");

    public static final Property<Boolean> isTvod = new Property<>(User.class, "isTvod");

    public static final Property<Boolean> isSvod = new Property<>(User.class, "isSvod");

    /**
     * Holds the id of a Config row rather than a User field, and is the only column declared as a
     * LongProperty.
     */
    public static final LongProperty config_id = new LongProperty(User.class, "config_id");

    public static final Property<Integer> driftOffset = new Property<>(User.class, "driftOffset");


    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, so a caller that changes the array does not affect any
        // other caller.
        return new IProperty[]{userId, firstName, lastName, email, company, accountId, accountName, disabled, disableStreaming, disableDownloads, isTvod, isSvod, config_id, driftOffset};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded adds backticks where they are missing, so "userId" and "`userId`" both
        // resolve to userId; the match is case-sensitive, so "userid" reaches the default branch.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`userId`":
                return userId;
            case "`firstName`":
                return firstName;
            case "`lastName`":
                return lastName;
            case "`email`":
                return email;
            case "`company`":
                return company;
            case "`accountId`":
                return accountId;
            case "`accountName`":
                return accountName;
            case "`disabled`":
                return disabled;
            case "`disableStreaming`":
                return disableStreaming;
            case "`disableDownloads`":
                return disableDownloads;
            case "`isTvod`":
                return isTvod;
            case "`isSvod`":
                return isSvod;
            case "`config_id`":
                return config_id;
            case "`driftOffset`":
                return driftOffset;
            default:
                // Thrown for any name other than the fourteen columns above.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
