/*
 * Maps Image objects to rows of the Image table and back for DBFlow's ModelAdapter, working
 * through the model's getters and setters. An image has an auto-increment id and three nullable
 * text columns: original, small and thumbnail. Inserts bind the three text columns and let SQLite
 * assign id; the id-including variants put id first and delegate to the insert binders. Loading
 * reads each column back, turning an absent or null value into 0 for id and null for each text
 * field.
 */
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
public final class Image_Adapter
    extends ModelAdapter<Image> {

  public Image_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Image> getModelClass() {
    return Image.class;
  }

  @Override
  public final String getTableName() {
    return "`Image`";
  }

  @Override
  public final void updateAutoIncrement(Image model, Number id) {
    // Writes the key generated by an insert back onto the model through setId, so later exists and
    // update calls find the row.
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(Image model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Because id is the auto-increment column, getInsertStatementQuery and bindToInsertValues
    // leave it out.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Image_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Image model) {

    // Each text column is written as null when its getter returns null, so all three keys are
    // always set in the values.
    if (model.getOriginal() != null) {
      values.put(Image_Table.original.e(), model.getOriginal());
    } else {
      values.putNull(Image_Table.original.e());
    }

    if (model.getSmall() != null) {
      values.put(Image_Table.small.e(), model.getSmall());
    } else {
      values.putNull(Image_Table.small.e());
    }

    if (model.getThumbnail() != null) {
      values.put(Image_Table.thumbnail.e(), model.getThumbnail());
    } else {
      values.putNull(Image_Table.thumbnail.e());
    }

  }

  @Override
  public final void bindToContentValues(ContentValues values, Image model) {
    // id goes in before the three text columns, giving the four-column set for rows whose id is
    // known.
    values.put(Image_Table.id.e(), model.getId());

    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Image model, int start) {

    // With start 0, original, small and thumbnail take positions 1 to 3. A null value uses the
    // one-argument call at the same position.
    if (model.getOriginal() != null) {
      statement.a(start + 1, model.getOriginal());
    } else {
      statement.a(start + 1);
    }

    if (model.getSmall() != null) {
      statement.a(start + 2, model.getSmall());
    } else {
      statement.a(start + 2);
    }

    if (model.getThumbnail() != null) {
      statement.a(start + 3, model.getThumbnail());
    } else {
      statement.a(start + 3);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Image model) {
    // Position 1 holds id, so passing start 1 moves original, small and thumbnail to 2, 3 and 4,
    // matching getCompiledStatementQuery.
    statement.a(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // With INSERT OR REPLACE, a conflicting row is replaced rather than rejected, consistent with
    // the REPLACE conflict actions below.
    return "INSERT OR REPLACE INTO `Image`(`original`,`small`,`thumbnail`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `Image`(`id`,`original`,`small`,`thumbnail`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    String query = "CREATE TABLE IF NOT EXISTS `Image`(";

    // AUTOINCREMENT makes SQLite hand out ids that are not reused after a row is deleted.
    query += "`id` INTEGER PRIMARY KEY AUTOINCREMENT,";

    query += "`original` TEXT,";

    query += "`small` TEXT,";

    query += "`thumbnail` TEXT";

    query += ");";
    return query;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Image model) {
    int index_id = cursor.getColumnIndex("id");
    // A missing or null id loads as 0, which exists() reads as not stored. The text fields below
    // are likewise reset to null when absent, so reusing a model object leaves no stale values.
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }

    int index_original = cursor.getColumnIndex("original");
    if (index_original != -1 && !cursor.isNull(index_original)) {
      model.setOriginal(cursor.getString(index_original));
    } else {
      model.setOriginal(null);
    }

    int index_small = cursor.getColumnIndex("small");
    if (index_small != -1 && !cursor.isNull(index_small)) {
      model.setSmall(cursor.getString(index_small));
    } else {
      model.setSmall(null);
    }

    int index_thumbnail = cursor.getColumnIndex("thumbnail");
    if (index_thumbnail != -1 && !cursor.isNull(index_thumbnail)) {
      model.setThumbnail(cursor.getString(index_thumbnail));
    } else {
      model.setThumbnail(null);
    }
  }

  @Override
  public final boolean exists(Image model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false with no query. A positive id is checked with a COUNT over
    // the primary-key clause.
    return model.getId() > 0
    && new Select(Method.count()).from(Image.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Image model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is id alone, so the text columns never affect which row is matched.
    clause.and(Image_Table.id.eq(model.getId())); 
    return clause;
  }

  @Override
  public final Image newInstance() {
    return new Image();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return Image_Table.getProperty(columnName);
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
