/*
 * Maps Config objects to and from rows of the Config table for DBFlow: it binds fields to
 * ContentValues or to numbered statement slots, rebuilds objects from cursors, and decides whether
 * a row exists. The slot numbers in the bind methods must match the column order in the two INSERT
 * queries, and Config_Table supplies the column names. Both inserts and updates use REPLACE on
 * conflict.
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
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Config_Adapter extends ModelAdapter<Config> {

  /**
   * The holder argument is not used; only the database definition is passed on.
   */
  public Config_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Config> getModelClass() {
    return Config.class;
  }

  @Override
  public final String getTableName() {
    return "`Config`";
  }

  /**
   * Called after an insert so the object carries the row id that SQLite assigned.
   */
  @Override
  public final void updateAutoIncrement(Config model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Config model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Config_Table.getAllColumnProperties();
  }

  /**
   * Leaves out id, so an insert built from these values lets AUTOINCREMENT choose the key;
   * bindToContentValues adds it when the key is known.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Config model) {

    if (model.getBaseTheme() != null) {
      values.put(Config_Table.baseTheme.getName(), model.getBaseTheme());
    } else {
      values.putNull(Config_Table.baseTheme.getName());
    }

    if (model.getPrimaryColor() != null) {
      values.put(Config_Table.primaryColor.getName(), model.getPrimaryColor());
    } else {
      values.putNull(Config_Table.primaryColor.getName());
    }

    if (model.getSecondaryColor() != null) {
      values.put(Config_Table.secondaryColor.getName(), model.getSecondaryColor());
    } else {
      values.putNull(Config_Table.secondaryColor.getName());
    }

    if (model.getHeaderImage() != null) {
      values.put(Config_Table.headerImage.getName(), model.getHeaderImage());
    } else {
      values.putNull(Config_Table.headerImage.getName());
    }

    // The boolean is stored as the integer 1 or 0.
    values.put(Config_Table.displayCategories.getName(), model.isDisplayCategories()?1:0);

    if (model.getPrivacyPolicy() != null) {
      values.put(Config_Table.privacyPolicy.getName(), model.getPrivacyPolicy());
    } else {
      values.putNull(Config_Table.privacyPolicy.getName());
    }

    if (model.getTermsOfService() != null) {
      values.put(Config_Table.termsOfService.getName(), model.getTermsOfService());
    } else {
      values.putNull(Config_Table.termsOfService.getName());
    }

    // Only the logo's id is written; the UserLogo row itself is not saved here.
    if (model.logo != null) {
      values.put(Config_Table.logo_id.getName(), model.logo.getId());
    } else {
      values.putNull("`logo_id`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, Config model) {
    values.put(Config_Table.id.getName(), model.id);

    bindToInsertValues(values, model);
  }

  /**
   * Slots are offset from start: with start 0, baseTheme is slot 1 and logo_id is slot 8, matching
   * the eight columns of getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Config model, int start) {

    if (model.getBaseTheme() != null) {
      statement.bindString(start + 1, model.getBaseTheme());
    } else {
      statement.bindNull(start + 1);
    }

    if (model.getPrimaryColor() != null) {
      statement.bindString(start + 2, model.getPrimaryColor());
    } else {
      statement.bindNull(start + 2);
    }

    if (model.getSecondaryColor() != null) {
      statement.bindString(start + 3, model.getSecondaryColor());
    } else {
      statement.bindNull(start + 3);
    }

    if (model.getHeaderImage() != null) {
      statement.bindString(start + 4, model.getHeaderImage());
    } else {
      statement.bindNull(start + 4);
    }

    statement.bindLong(start + 5, model.isDisplayCategories()?1L:0L);

    if (model.getPrivacyPolicy() != null) {
      statement.bindString(start + 6, model.getPrivacyPolicy());
    } else {
      statement.bindNull(start + 6);
    }

    if (model.getTermsOfService() != null) {
      statement.bindString(start + 7, model.getTermsOfService());
    } else {
      statement.bindNull(start + 7);
    }

    if (model.logo != null) {
      statement.bindLong(start + 8, model.logo.getId());
    } else {
      statement.bindNull(start + 8);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Config model) {
    // Slot 1 takes the id, and start 1 moves the other fields to slots 2 through 9, in the same
    // order as getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Lists no id, so SQLite assigns the key; OR REPLACE matches the REPLACE conflict actions below.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `Config`(`baseTheme`,`primaryColor`,`secondaryColor`,`headerImage`,`displayCategories`,`privacyPolicy`,`termsOfService`,`logo_id`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `Config`(`id`,`baseTheme`,`primaryColor`,`secondaryColor`,`headerImage`,`displayCategories`,`privacyPolicy`,`termsOfService`,`logo_id`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The foreign key names the UserLogo table through FlowManager, so this query only works after
   * that table's adapter has been registered.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Config`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`baseTheme` TEXT,`primaryColor` TEXT,`secondaryColor` TEXT,`headerImage` TEXT,`displayCategories` INTEGER,`privacyPolicy` TEXT,`termsOfService` TEXT,`logo_id` INTEGER, FOREIGN KEY(`logo_id`) REFERENCES " + FlowManager.getTableName(UserLogo.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Config model) {
    // A column that is missing from the cursor or holds NULL resets the field to its default (0,
    // null or false), so a partial projection still yields a complete object.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }

    int index_baseTheme = cursor.getColumnIndex("baseTheme");
    if (index_baseTheme != -1 && !cursor.isNull(index_baseTheme)) {
      model.setBaseTheme(cursor.getString(index_baseTheme));
    } else {
      model.setBaseTheme(null);
    }

    int index_primaryColor = cursor.getColumnIndex("primaryColor");
    if (index_primaryColor != -1 && !cursor.isNull(index_primaryColor)) {
      model.setPrimaryColor(cursor.getString(index_primaryColor));
    } else {
      model.setPrimaryColor(null);
    }

    int index_secondaryColor = cursor.getColumnIndex("secondaryColor");
    if (index_secondaryColor != -1 && !cursor.isNull(index_secondaryColor)) {
      model.setSecondaryColor(cursor.getString(index_secondaryColor));
    } else {
      model.setSecondaryColor(null);
    }

    int index_headerImage = cursor.getColumnIndex("headerImage");
    if (index_headerImage != -1 && !cursor.isNull(index_headerImage)) {
      model.setHeaderImage(cursor.getString(index_headerImage));
    } else {
      model.setHeaderImage(null);
    }

    int index_displayCategories = cursor.getColumnIndex("displayCategories");
    if (index_displayCategories != -1 && !cursor.isNull(index_displayCategories)) {
      // Only the stored value 1 reads as true; any other integer gives false.
      model.setDisplayCategories(cursor.getInt(index_displayCategories) == 1);
    } else {
      model.setDisplayCategories(false);
    }

    int index_privacyPolicy = cursor.getColumnIndex("privacyPolicy");
    if (index_privacyPolicy != -1 && !cursor.isNull(index_privacyPolicy)) {
      model.setPrivacyPolicy(cursor.getString(index_privacyPolicy));
    } else {
      model.setPrivacyPolicy(null);
    }

    int index_termsOfService = cursor.getColumnIndex("termsOfService");
    if (index_termsOfService != -1 && !cursor.isNull(index_termsOfService)) {
      model.setTermsOfService(cursor.getString(index_termsOfService));
    } else {
      model.setTermsOfService(null);
    }

    // The logo is loaded with a separate query for each row; when logo_id is missing or NULL, the
    // logo field keeps whatever value it already had.
    int index_logo_id = cursor.getColumnIndex("logo_id");
    if (index_logo_id != -1 && !cursor.isNull(index_logo_id)) {
      model.logo = (UserLogo) new Select().from(UserLogo.class).where().and(UserLogo_Table.id.eq(cursor.getLong(index_logo_id))).querySingle();
    }
  }

  @Override
  public final boolean exists(Config model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as unsaved and returns false without running the COUNT query.
    return model.id > 0 && new Select(Method.count()).from(Config.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Config model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Config_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Config newInstance() {
    return new Config();
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.property.BaseProperty getProperty(
      String columnName) {
    return Config_Table.getProperty(columnName);
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

}
