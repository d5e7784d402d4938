package com.dorrator.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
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
public final class UserLogo_Adapter extends ModelAdapter<UserLogo> {
  public UserLogo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserLogo> getModelClass() {
    return UserLogo.class;
  }

  /**
   * Used to retrieve the table name for {@link Table}
   */
  @Override
  public final String getTableName() {
    return "`UserLogo`";
  }

  @Override
  public final void updateAutoIncrement(UserLogo model, Number id) {
    // The id assigned by the database after insert is copied back onto the model.
    model.setId(id.longValue());
  }

  /**
   * Used to return the auto-incrementing value.
   *
   * @return If subclass doesn't have a single autoincementing primary id, return null here.
   */
  @Override
  public final Number getAutoIncrementingId(UserLogo model) {
    return model.getId();
  }

  /**
   * Used to retrieve the auto-incrementing column name.
   *
   * @return If subclass doesn't have a single autoincementing primary id, return null here.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserLogo_Table.getAllColumnProperties();
  }

  /**
   * This is used internally by {@link Insert} and {@link InsertModelAdapter}. If using {@link
   * InsertModelAdapter}, you may want to implement specifics for where it should skip the row id here.
   */
  public final void bindToInsertValues(ContentValues values, UserLogo model) {
    // Null logo URLs are bound as SQL NULL, not as empty strings.
    if (model.getLarge() != null) {
      values.put(UserLogo_Table.large.e(), model.getLarge());
    } else {
      values.putNull(UserLogo_Table.large.e());
    }

    if (model.getSmall() != null) {
      values.put(UserLogo_Table.small.e(), model.getSmall());
    } else {
      values.putNull(UserLogo_Table.small.e());
    }

    if (model.getThumb() != null) {
      values.put(UserLogo_Table.thumb.e(), model.getThumb());
    } else {
      values.putNull(UserLogo_Table.thumb.e());
    }

  }

  /**
   * Binds the underlying {@link UserLogo} to a {@link ContentValues}
   */
  @Override
  public final void bindToContentValues(ContentValues values, UserLogo model) {
    // Only full content values carry the id; insert values leave it out so the database assigns
    // one.
    values.put(UserLogo_Table.id.e(), model.getId());

    bindToInsertValues(values, model);
  }

  /**
   * Binds the insert values into the {@link DatabaseStatement}. This is not used by
   * {@link InsertModelAdapter}, however {@link InsertModelAdapter#getCompiledStatementQuery()} references this.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserLogo model, int start) {
    if (model.getLarge() != null) {
      // Placeholder indexes are start plus 1 to 3; with start 1, large is bound at index 2, after
      // id.
      statement.a(1 + start, model.getLarge());
    } else {
      statement.a(1 + start);
    }

    if (model.getSmall() != null) {
      statement.a(2 + start, model.getSmall());
    } else {
      statement.a(2 + start);
    }

    if (model.getThumb() != null) {
      statement.a(3 + start, model.getThumb());
    } else {
      statement.a(3 + start);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserLogo model) {
    statement.a(1, model.getId());
    // Offset 1 matches the four-column order of getCompiledStatementQuery, with id at index 1.
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * The SQL Insert Statement for non compiled {@link InsertModelAdapter} {@link #getInsertStatementQuery()}
   *
   * @return The insertion SQL query
   */
  @Override
  public final String getInsertStatementQuery() {
    // The order of large, small and thumb must match bindToInsertStatement.
    return "INSERT OR REPLACE INTO `UserLogo`(`large`,`small`,`thumb`) VALUES (?,?,?)";
  }

  /**
   * The SQL compiled Insert Statement for {@link InsertModelAdapter}.
   *
   * @return The full compiled insertion SQL query.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `UserLogo`(`id`,`large`,`small`,`thumb`) VALUES (?,?,?,?)";
  }

  /**
   * The SQL Create Table statement to create the {@link #getTableName()} and some of the meta {@link
   * ModelAdapter#name}
   *
   * @return The creation SQL query
   */
  @Override
  public final String getCreationQuery() {
    // There is no unique constraint beyond id, so REPLACE conflicts can only happen on a repeated
    // id.
    return "CREATE TABLE IF NOT EXISTS `UserLogo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`large` TEXT,`small` TEXT,`thumb` TEXT);";
  }

  /**
   * Loads the {@link UserLogo} values from the {@link Cursor}
   */
  @Override
  public final void loadFromCursor(Cursor cursor, UserLogo model) {
    // A missing or NULL id loads as 0, which exists() reads as not saved.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }

    int index_large = cursor.getColumnIndex("large");
    if (index_large != -1 && !cursor.isNull(index_large)) {
      // Missing or NULL columns load as null, so a reused model instance does not keep older
      // values.
      model.setLarge(cursor.getString(index_large));
    } else {
      model.setLarge(null);
    }

    int index_small = cursor.getColumnIndex("small");
    if (index_small != -1 && !cursor.isNull(index_small)) {
      model.setSmall(cursor.getString(index_small));
    } else {
      model.setSmall(null);
    }

    int index_thumb = cursor.getColumnIndex("thumb");
    if (index_thumb != -1 && !cursor.isNull(index_thumb)) {
      model.setThumb(cursor.getString(index_thumb));
    } else {
      model.setThumb(null);
    }

  }

  @Override
  public final boolean exists(UserLogo model, DatabaseWrapper databaseWrapper) {
    // An id of 0 or below counts as new without a query; otherwise a count by id decides.
    return model.getId() > 0 && new Select(Method.count()).from(UserLogo.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  /**
   * Returns the {@link ConditionGroup} to use as the primary for the model instance.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(UserLogo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary condition uses id alone, the single auto-increment key.
    clause.and(UserLogo_Table.id.eq(model.getId()));
    return clause;
  }

  /**
   * Returns a new instance of the {@link UserLogo}
   *
   * @return A new instance of the MODEL
   */
  @Override
  public final UserLogo newInstance() {
    return new UserLogo();
  }

  /**
   * Returns the {@link BaseProperty} for the specified name
   *
   * @param name The column name of the {@link BaseProperty} to retrieve.
   * @return The property of the model.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return UserLogo_Table.getProperty(name);
  }

  /**
   *  Gets conflict algorithm that handles update
   *
   * @return Defaults to {@link ConflictAction#NONE} for
   * normal statements or what is specified in {@link Table#updateConflict()}.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // REPLACE on update and on insert means a row with the same id is replaced rather than raising
    // an error.
    return ConflictAction.REPLACE;
  }

  /**
   *  Gets conflict algorithm that handles insert
   *
   * @return Defaults to {@link ConflictAction#NONE} for
   * normal statements or what is specified in {@link Table#insertConflict()}.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }
}
