/*
 * Maps Favorite objects to rows of the Favorite table and back for DBFlow's ModelAdapter. A
 * favorite has its own auto-increment id, two plain long columns and a nullable fromProductId. It
 * also has foreign keys to a user (three columns), a product and a media row. Writing goes through
 * bindToInsertValues or bindToInsertStatement, which place the eight non-id columns; the
 * id-including variants put id first and then delegate to them. Reading rebuilds the scalar fields
 * from a cursor and fetches each referenced User, Product and Media with its own query.
 */
package com.dorrator.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 */
public final class Favorite_Adapter extends ModelAdapter<Favorite> {

    /**
     * The holder argument is accepted to fit the constructor signature; only the database
     * definition reaches the superclass.
     */
    public Favorite_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Favorite> getModelClass() {
        return Favorite.class;
    }

    @Override
    public final String getTableName() {
        return "`Favorite`";
    }

    @Override
    public final void updateAutoIncrement(Favorite model, Number id) {
        // Receives the key produced for a newly inserted row and stores it on the model. Later
        // updates and exists checks then target that row.
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(Favorite model) {
        return model.id;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Naming id as the auto-increment column is why the insert query and bindToInsertValues
        // leave id out, letting SQLite's AUTOINCREMENT assign it.
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return Favorite_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Favorite model) {

        // A null user writes null to all three user key columns. A non-null user writes each key
        // part on its own, so a user with an email but a null userId yields a row where only
        // user_userId is null.
        if (model.user != null) {
            if (model.user.userId != null) {
                values.put(Favorite_Table.user_userId.e(), model.user.userId);
            } else {
                values.putNull(Favorite_Table.user_userId.e());
            }

            if (model.user.email != null) {
                values.put(Favorite_Table.user_email.e(), model.user.email);
            } else {
                values.putNull(Favorite_Table.user_email.e());
            }

            if (model.user.accountId != null) {
                values.put(Favorite_Table.user_accountId.e(), model.user.accountId);
            } else {
                values.putNull(Favorite_Table.user_accountId.e());
            }

        } else {

            // The null-user branch names the columns by literal quoted strings rather than through
            // Favorite_Table.
            values.putNull("`user_userId`");

            values.putNull("`user_email`");

            values.putNull("`user_accountId`");

        }

        values.put(Favorite_Table.productId.e(), model.productId);
        values.put(Favorite_Table.mediaId.e(), model.mediaId);

        if (model.fromProductId != null) {
            values.put(Favorite_Table.fromProductId.e(), model.fromProductId);
        } else {
            values.putNull(Favorite_Table.fromProductId.e());
        }

        // Only the product's id is kept, in product_id, as the foreign key to the Product table.
        if (model.product != null) {
            values.put(Favorite_Table.product_id.e(), model.product.getId());
        } else {

            values.putNull("`product_id`");

        }

        // The media reference is stored as its resourceId, the column the Media foreign key points
        // at. A media object whose resourceId is null is written the same way as no media.
        if (model.media != null) {
            if (model.media.getResourceId() != null) {
                values.put(Favorite_Table.media_resourceId.e(), model.media.getResourceId());
            } else {
                values.putNull(Favorite_Table.media_resourceId.e());
            }

        } else {

            values.putNull("`media_resourceId`");

        }

    }

    @Override
    public final void bindToContentValues(ContentValues values, Favorite model) {
        // id is written first and the eight other columns are then added by bindToInsertValues.
        // This gives the full nine-column set used when the row's id is known.
        values.put(Favorite_Table.id.e(), model.id);

        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Favorite model, int start) {

        // Positions are offsets from start. With start 0, the user parts fill 1 to 3, productId
        // and mediaId take 4 and 5, fromProductId 6, product_id 7 and media_resourceId 8. This
        // matches the column order of getInsertStatementQuery.
        if (model.user != null) {

            if (model.user.userId != null) {
                statement.a(start + 1, model.user.userId);
            } else {
                // Every null branch uses the one-argument call at the same position, mirroring
                // putNull in bindToInsertValues.
                statement.a(start + 1);
            }

            if (model.user.email != null) {
                statement.a(start + 2, model.user.email);
            } else {
                statement.a(start + 2);
            }

            if (model.user.accountId != null) {
                statement.a(start + 3, model.user.accountId);
            } else {
                statement.a(start + 3);
            }

        } else {

            statement.a(start + 1);

            statement.a(start + 2);

            statement.a(start + 3);

        }

        statement.a(start + 4, model.productId);
        statement.a(start + 5, model.mediaId);

        if (model.fromProductId != null) {
            statement.a(start + 6, model.fromProductId);
        } else {
            statement.a(start + 6);
        }

        if (model.product != null) {
            statement.a(start + 7, model.product.getId());
        } else {

            statement.a(start + 7);

        }

        if (model.media != null) {
            if (model.media.getResourceId() != null) {
                statement.a(start + 8, model.media.getResourceId());
            } else {
                statement.a(start + 8);
            }

        } else {

            statement.a(start + 8);

        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, Favorite model) {
        // Position 1 is taken by id, so calling with start 1 shifts every other column one place:
        // user_userId moves to 2 and media_resourceId to 9. That matches the nine placeholders of
        // getCompiledStatementQuery.
        statement.a(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // INSERT OR REPLACE makes a row whose key collides with an existing one replace it. This
        // query omits id so that a new key is generated.
        return "INSERT OR REPLACE INTO `Favorite`(`user_userId`,`user_email`,`user_accountId`,`productId`,`mediaId`,`fromProductId`,`product_id`,`media_resourceId`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `Favorite`(`id`,`user_userId`,`user_email`,`user_accountId`,`productId`,`mediaId`,`fromProductId`,`product_id`,`media_resourceId`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // FlowManager.getTableName supplies the referenced tables' names, so each foreign key
        // follows the table name of the User, Product or Media model.
        String query = "CREATE TABLE IF NOT EXISTS `Favorite`(";

        query += "`id` INTEGER PRIMARY KEY AUTOINCREMENT,";

        query += "`user_userId` INTEGER ,";

        query += "`user_email` TEXT ,";

        query += "`user_accountId` INTEGER,";

        query += "`productId` INTEGER,";

        query += "`mediaId` INTEGER,";

        query += "`fromProductId` INTEGER,";

        query += "`product_id` INTEGER,";

        query += "`media_resourceId` INTEGER, ";

        // The user foreign key is composite: the three columns together reference userId, email
        // and accountId of one User row. With NO ACTION, updating or deleting that user does not
        // cascade into this table.
        query += "FOREIGN KEY(`user_userId`,`user_email`,`user_accountId`) REFERENCES " + FlowManager.getTableName(User.class) + "(`userId`, `email`, `accountId`) ON UPDATE NO ACTION ON DELETE NO ACTION, ";

        query += "FOREIGN KEY(`product_id`) REFERENCES " + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, ";

        query += "FOREIGN KEY(`media_resourceId`) REFERENCES " + FlowManager.getTableName(Media.class) + "(`resourceId`) ON UPDATE NO ACTION ON DELETE NO ACTION";

        query += ");";
        return query;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, Favorite model) {
        // A missing or SQL NULL id column loads as 0, which exists() treats as not yet stored.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }

        // Foreign key models are loaded with a query by their key columns.
        int index_user_userId = cursor.getColumnIndex("user_userId");
        int index_user_email = cursor.getColumnIndex("user_email");
        int index_user_accountId = cursor.getColumnIndex("user_accountId");
        // The user is fetched only when all three key columns are present and non-null, with each
        // part narrowing the same single-row query. Together with product and media below, loading
        // one favorite can issue up to three extra queries.
        if (index_user_userId != -1 && !cursor.isNull(index_user_userId) && index_user_email != -1 && !cursor.isNull(index_user_email) && index_user_accountId != -1 && !cursor.isNull(index_user_accountId)) {
            model.user = new Select().from(User.class).where().and(User_Table.userId.eq(cursor.getInt(index_user_userId))).and(User_Table.email.eq(cursor.getString(index_user_email))).and(User_Table.accountId.eq(cursor.getInt(index_user_accountId))).querySingle();
        }

        int index_productId = cursor.getColumnIndex("productId");
        if (index_productId != -1 && !cursor.isNull(index_productId)) {
            model.productId = cursor.getLong(index_productId);
        } else {
            // An absent or null productId or mediaId becomes 0. fromProductId below becomes null
            // instead, which keeps its "no value" case distinct from zero.
            model.productId = 0;
        }

        int index_mediaId = cursor.getColumnIndex("mediaId");
        if (index_mediaId != -1 && !cursor.isNull(index_mediaId)) {
            model.mediaId = cursor.getLong(index_mediaId);
        } else {
            model.mediaId = 0;
        }

        int index_fromProductId = cursor.getColumnIndex("fromProductId");
        if (index_fromProductId != -1 && !cursor.isNull(index_fromProductId)) {
            model.fromProductId = cursor.getLong(index_fromProductId);
        } else {
            model.fromProductId = null;
        }

        int index_product_id = cursor.getColumnIndex("product_id");
        if (index_product_id != -1 && !cursor.isNull(index_product_id)) {
            // The product is looked up by the stored product_id, matched against Product's id
            // column.
            model.product = new Select().from(Product.class).where().and(Product_Table.id.eq(cursor.getLong(index_product_id))).querySingle();
        }
        int index_media_resourceId = cursor.getColumnIndex("media_resourceId");
        if (index_media_resourceId != -1 && !cursor.isNull(index_media_resourceId)) {
            // media_resourceId is read as an int and matched against Media's resourceId, the same
            // column the foreign key in getCreationQuery references.
            model.media = new Select().from(Media.class).where().and(Media_Table.resourceId.eq(cursor.getInt(index_media_resourceId))).querySingle();
        }
    }

    @Override
    public final boolean exists(Favorite model, DatabaseWrapper wrapper) {

        // An id of 0 or less short-circuits to false without any query. Otherwise a COUNT over the
        // primary-key clause decides, so a positive id whose row was deleted also gives false.
        return model.id > 0 && new Select(Method.count()).from(Favorite.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Favorite model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The primary key is id alone; the foreign key columns play no part in a row's identity.
        clause.and(Favorite_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final Favorite newInstance() {
        return new Favorite();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return Favorite_Table.getProperty(columnName);
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // REPLACE on both update and insert conflicts is consistent with the INSERT OR REPLACE
        // queries above.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

}
