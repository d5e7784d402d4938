/*
 * Maps User objects to and from rows of the `User` SQLite table for the DBFlow ORM: it writes a
 * User's fields into ContentValues or into a prepared statement, reads them back from a Cursor,
 * and supplies the table's creation and insert SQL. The column order is shared by the insert
 * query, the statement positions and User_Table's property list, so changing one means changing
 * the others alike. Rows are keyed by userId, email and accountId together, and both inserts and
 * updates replace a row that has the same key. The config field is stored only as a Config row id
 * and is reloaded by a separate query.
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

public final class User_Adapter extends ModelAdapter<User> {

    public User_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }


    @Override
    public final Class<User> getModelClass() {
        return User.class;
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted so it can be placed straight into SQL, matching the `User` name in the
        // query strings below.
        return "`User`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Delegates to User_Table so the column list is kept in one place, in the same order as
        // the insert query.
        return User_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, User model) {
        // Each nullable field is written as an explicit NULL rather than left out, so an update
        // built from these values clears the column instead of keeping its old content.
        if (model.userId != null) {
            values.put(User_Table.userId.e(), model.userId);
        } else {
            values.putNull(User_Table.userId.e());
        }
        if (model.firstName != null) {
            values.put(User_Table.firstName.e(), model.firstName);
        } else {
            values.putNull(User_Table.firstName.e());
        }
        if (model.lastName != null) {
            values.put(User_Table.lastName.e(), model.lastName);
        } else {
            values.putNull(User_Table.lastName.e());
        }
        if (model.email != null) {
            values.put(User_Table.email.e(), model.email);
        } else {
            values.putNull(User_Table.email.e());
        }
        if (model.company != null) {
            values.put(User_Table.company.e(), model.company);
        } else {
            values.putNull(User_Table.company.e());
        }
        if (model.accountId != null) {
            values.put(User_Table.accountId.e(), model.accountId);
        } else {
            values.putNull(User_Table.accountId.e());
        }
        if (model.accountName != null) {
            values.put(User_Table.accountName.e(), model.accountName);
        } else {
            values.putNull(User_Table.accountName.e());
        }

        // SQLite has no boolean type, so flags are stored as 1 or 0; loadFromCursor turns them
        // back into booleans by comparing with 1.
        values.put(User_Table.disabled.e(), model.disabled ? 1 : 0);
        values.put(User_Table.disableStreaming.e(), model.disableStreaming ? 1 : 0);
        values.put(User_Table.disableDownloads.e(), model.disableDownloads ? 1 : 0);
        values.put(User_Table.isTvod.e(), model.isTvod ? 1 : 0);
        values.put(User_Table.isSvod.e(), model.isSvod ? 1 : 0);

        // Only the id of the referenced Config goes into the config_id foreign key column; a User
        // with no Config gets NULL there.
        if (model.config != null) {
            values.put(User_Table.config_id.e(), model.config.id);
        } else {
            values.putNull("`config_id`");
        }
        if (model.driftOffset != null) {
            values.put(User_Table.driftOffset.e(), model.driftOffset);
        } else {
            values.putNull(User_Table.driftOffset.e());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, User model) {
        // Updates use the same fourteen columns and null handling as inserts.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
        // Positions run from start+1 to start+14 in the column order of getInsertStatementQuery;
        // with start 0, userId is parameter 1 and driftOffset parameter 14. A null field takes the
        // one-argument call at the same position, so later positions never shift.
        if (model.userId != null) {
            statement.a(start + 1, model.userId);
        } else {
            statement.a(start + 1);
        }
        if (model.firstName != null) {
            statement.a(start + 2, model.firstName);
        } else {
            statement.a(start + 2);
        }
        if (model.lastName != null) {
            statement.a(start + 3, model.lastName);
        } else {
            statement.a(start + 3);
        }
        if (model.email != null) {
            statement.a(start + 4, model.email);
        } else {
            statement.a(start + 4);
        }
        if (model.company != null) {
            statement.a(start + 5, model.company);
        } else {
            statement.a(start + 5);
        }
        if (model.accountId != null) {
            statement.a(start + 6, model.accountId);
        } else {
            statement.a(start + 6);
        }
        if (model.accountName != null) {
            statement.a(start + 7, model.accountName);
        } else {
            statement.a(start + 7);
        }
        // Flags go in as 1L or 0L, matching the INTEGER columns.
        statement.a(start + 8, model.disabled ? 1L : 0L);
        statement.a(start + 9, model.disableStreaming ? 1L : 0L);
        statement.a(start + 10, model.disableDownloads ? 1L : 0L);
        statement.a(start + 11, model.isTvod ? 1L : 0L);
        statement.a(start + 12, model.isSvod ? 1L : 0L);
        // As in bindToInsertValues, only the Config id is written, at position 13 (config_id).
        if (model.config != null) {
            statement.a(start + 13, model.config.id);
        } else {
            statement.a(start + 13);
        }
        if (model.driftOffset != null) {
            statement.a(start + 14, model.driftOffset);
        } else {
            statement.a(start + 14);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, User model) {
        // A start of 0 makes positions 1 to 14 line up with the fourteen placeholders of
        // getCompiledStatementQuery.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // OR REPLACE means inserting a User whose key already exists overwrites that row instead
        // of failing; the fourteen placeholders match the fourteen bound positions.
        return "INSERT OR REPLACE INTO `User`(`userId`,`firstName`,`lastName`,`email`,`company`,`accountId`,`accountName`,`disabled`,`disableStreaming`,`disableDownloads`,`isTvod`,`isSvod`,`config_id`,`driftOffset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Identical to the insert query, so both statement kinds are bound by the same
        // bindToInsertStatement code.
        return "INSERT OR REPLACE INTO `User`(`userId`,`firstName`,`lastName`,`email`,`company`,`accountId`,`accountName`,`disabled`,`disableStreaming`,`disableDownloads`,`isTvod`,`isSvod`,`config_id`,`driftOffset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The key is the three columns userId, email and accountId, declared both as primary key
        // and as UNIQUE with ON CONFLICT REPLACE. The Config table name is looked up through
        // FlowManager when the query is built, and the foreign key declares no cascading on update
        // or delete.
        return "CREATE TABLE IF NOT EXISTS `User`(`userId` INTEGER,`firstName` TEXT,`lastName` TEXT,`email` TEXT,`company` TEXT,`accountId` INTEGER,`accountName` TEXT,`disabled` INTEGER,`disableStreaming` INTEGER,`disableDownloads` INTEGER,`isTvod` INTEGER,`isSvod` INTEGER,`config_id` INTEGER,`driftOffset` INTEGER, UNIQUE(`userId`,`email`,`accountId`) ON CONFLICT REPLACE, PRIMARY KEY(`userId`,`email`,`accountId`), FOREIGN KEY(`config_id`) REFERENCES " + FlowManager.getTableName(Config.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, User model) {
        int index_userId = cursor.getColumnIndex("userId");
        // A column missing from the cursor (index -1, as with a query that selects only some
        // columns) or holding NULL sets the field to null, so the model never keeps a value from
        // an earlier row.
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            //noinspection ResourceType
            model.userId = cursor.getInt(index_userId);
        } else {
            model.userId = null;
        }
        int index_firstName = cursor.getColumnIndex("firstName");
        if (index_firstName != -1 && !cursor.isNull(index_firstName)) {
            //noinspection ResourceType
            model.firstName = cursor.getString(index_firstName);
        } else {
            model.firstName = null;
        }
        int index_lastName = cursor.getColumnIndex("lastName");
        if (index_lastName != -1 && !cursor.isNull(index_lastName)) {
            //noinspection ResourceType
            model.lastName = cursor.getString(index_lastName);
        } else {
            model.lastName = null;
        }
        int index_email = cursor.getColumnIndex("email");
        if (index_email != -1 && !cursor.isNull(index_email)) {
            //noinspection ResourceType
            model.email = cursor.getString(index_email);
        } else {
            model.email = null;
        }
        int index_company = cursor.getColumnIndex("company");
        if (index_company != -1 && !cursor.isNull(index_company)) {
            //noinspection ResourceType
            model.company = cursor.getString(index_company);
        } else {
            model.company = null;
        }
        int index_accountId = cursor.getColumnIndex("accountId");
        if (index_accountId != -1 && !cursor.isNull(index_accountId)) {
            //noinspection ResourceType
            model.accountId = cursor.getInt(index_accountId);
        } else {
            model.accountId = null;
        }
        int index_accountName = cursor.getColumnIndex("accountName");
        if (index_accountName != -1 && !cursor.isNull(index_accountName)) {
            //noinspection ResourceType
            model.accountName = cursor.getString(index_accountName);
        } else {
            model.accountName = null;
        }
        int index_disabled = cursor.getColumnIndex("disabled");
        // Any stored value other than 1 reads as true only when it is exactly 1; a missing column,
        // NULL, 0 or 2 all give false.
        if (index_disabled != -1 && !cursor.isNull(index_disabled)) {
            //noinspection ResourceType
            model.disabled = cursor.getInt(index_disabled) == 1;
        } else {
            model.disabled = false;
        }
        int index_disableStreaming = cursor.getColumnIndex("disableStreaming");
        if (index_disableStreaming != -1 && !cursor.isNull(index_disableStreaming)) {
            //noinspection ResourceType
            model.disableStreaming = cursor.getInt(index_disableStreaming) == 1;
        } else {
            model.disableStreaming = false;
        }
        int index_disableDownloads = cursor.getColumnIndex("disableDownloads");
        if (index_disableDownloads != -1 && !cursor.isNull(index_disableDownloads)) {
            //noinspection ResourceType
            model.disableDownloads = cursor.getInt(index_disableDownloads) == 1;
        } else {
            model.disableDownloads = false;
        }
        int index_isTvod = cursor.getColumnIndex("isTvod");
        if (index_isTvod != -1 && !cursor.isNull(index_isTvod)) {
            //noinspection ResourceType
            model.isTvod = cursor.getInt(index_isTvod) == 1;
        } else {
            model.isTvod = false;
        }
        int index_isSvod = cursor.getColumnIndex("isSvod");
        if (index_isSvod != -1 && !cursor.isNull(index_isSvod)) {
            //noinspection ResourceType
            model.isSvod = cursor.getInt(index_isSvod) == 1;
        } else {
            model.isSvod = false;
        }

        int index_config_id = cursor.getColumnIndex("config_id");
        // When config_id is set, a second query fetches the Config row with that id, so loading a
        // list of users issues one extra query per user that has a config.
        if (index_config_id != -1 && !cursor.isNull(index_config_id)) {
            model.config = (Config) new Select().from(Config.class).where().and(Config_Table.id.eq(cursor.getLong(index_config_id))).querySingle();
        }

        int index_driftOffset = cursor.getColumnIndex("driftOffset");
        if (index_driftOffset != -1 && !cursor.isNull(index_driftOffset)) {
            //noinspection ResourceType
            model.driftOffset = cursor.getInt(index_driftOffset);
        } else {
            model.driftOffset = null;
        }
    }

    @Override
    public final boolean exists(User model, DatabaseWrapper wrapper) {
        // Counts the rows matching the three key columns of the model; any count above zero means
        // the User is already stored.
        return new Select(Method.count()).from(User.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(User model) {
        // Matches the composite primary key from getCreationQuery, so two Users with the same
        // userId but different emails are separate rows.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(User_Table.userId.eq(model.userId));
        clause.and(User_Table.email.eq(model.email));
        clause.and(User_Table.accountId.eq(model.accountId));
        return clause;
    }

    @Override
    public final User newInstance() {
        return new User();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return User_Table.getProperty(columnName);
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // Updates also overwrite a clashing row, in line with the table's ON CONFLICT REPLACE
        // rule.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }
}
