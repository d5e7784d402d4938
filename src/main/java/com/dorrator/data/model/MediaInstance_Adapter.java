/*
 * Maps MediaInstance objects to and from the MediaInstance SQLite table for the ModelAdapter base
 * class. Writes go either through ContentValues (bindToInsertValues, bindToContentValues) or
 * through positional statements (bindToInsertStatement, bindToStatement). The statement order must
 * match the two INSERT OR REPLACE queries. Reads go through loadFromCursor. SQLite assigns the id
 * column on insert, and updateAutoIncrement writes it back to the model. A write whose model has a
 * linked Media saves that Media first, so media_resourceId refers to a stored row. Column handles
 * come from MediaInstance_Table.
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
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class MediaInstance_Adapter extends ModelAdapter<MediaInstance> {
  public MediaInstance_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MediaInstance> getModelClass() {
    return MediaInstance.class;
  }

  @Override
  public final String getTableName() {
    return "`MediaInstance`";
  }

  /**
   * Receives the key SQLite assigned after an insert that left id out. longValue turns any Number
   * type into the long id.
   */
  @Override
  public final void updateAutoIncrement(MediaInstance model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(MediaInstance model) {
    return model.getId();
  }

  /**
   * Must name the same column that getCreationQuery declares as INTEGER PRIMARY KEY AUTOINCREMENT.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return MediaInstance_Table.getAllColumnProperties();
  }

  /**
   * Fills every column except id, so SQLite chooses the key on insert. Each null field gets an
   * explicit NULL entry instead of being left out of the ContentValues.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, MediaInstance model) {
    if (model.getResolution() != null) {
      contentValues.put(MediaInstance_Table.resolution.e(), model.getResolution());
    } else {
      contentValues.putNull(MediaInstance_Table.resolution.e());
    }

    if (model.getFormat() != null) {
      contentValues.put(MediaInstance_Table.format.e(), model.getFormat());
    } else {
      contentValues.putNull(MediaInstance_Table.format.e());
    }

    if (model.getUrl() != null) {
      contentValues.put(MediaInstance_Table.url.e(), model.getUrl());
    } else {
      contentValues.putNull(MediaInstance_Table.url.e());
    }

    if (model.getSize() != null) {
      contentValues.put(MediaInstance_Table.size.e(), model.getSize());
    } else {
      contentValues.putNull(MediaInstance_Table.size.e());
    }

    // The related Media is saved before the foreign key column is filled, so a Media that was not
    // yet stored gets its row before this one points at it. When there is no container, the column
    // is set to NULL under its quoted name directly.
    if (model.media != null) {
      model.media.save();
      if (model.media.c("resourceId") != null) {
        contentValues.put(MediaInstance_Table.media_resourceId.e(), model.media.c("resourceId"));
      } else {
        contentValues.putNull(MediaInstance_Table.media_resourceId.e());
      }

    } else {
      contentValues.putNull("`media_resourceId`");
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, MediaInstance model) {
    // Puts id in front of the insert columns, for writes aimed at a row that already exists. A
    // model loaded from a row without an id carries 0 here.
    contentValues.put(MediaInstance_Table.id.e(), model.getId());
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds the five non-key columns at positions start+1 to start+5, in the column order of
   * getInsertStatementQuery. The one-argument calls are used for null fields. With start 0,
   * resolution goes to 1 and media_resourceId to 5. bindToStatement passes 1, which shifts them to
   * 2 through 6.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MediaInstance model, int start) {

    if (model.getResolution() != null) {
      statement.a(start + 1, model.getResolution());
    } else {
      statement.a(start + 1);
    }

    if (model.getFormat() != null) {
      statement.a(start + 2, model.getFormat());
    } else {
      statement.a(start + 2);
    }

    if (model.getUrl() != null) {
      statement.a(start + 3, model.getUrl());
    } else {
      statement.a(start + 3);
    }

    if (model.getSize() != null) {
      statement.a(start + 4, model.getSize());
    } else {
      statement.a(start + 4);
    }

    if (model.media != null) {
      model.media.save();
      if (model.media.c("resourceId") != null) {
        // The foreign key is bound as an int, matching the INTEGER column and the Integer-typed
        // media_resourceId property.
        statement.a(start + 5, model.media.c("resourceId").intValue());
      } else {
        statement.a(start + 5);
      }

    } else {
      statement.a(start + 5);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MediaInstance model) {
    // id takes position 1 of getCompiledStatementQuery, so the remaining columns are bound with
    // start 1 and fill positions 2 to 6.
    statement.a(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so SQLite assigns it. OR REPLACE matches the REPLACE conflict actions returned
    // at the end of the class.
    return "INSERT OR REPLACE INTO `MediaInstance`(`resolution`,`format`,`url`,`size`,`media_resourceId`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `MediaInstance`(`id`,`resolution`,`format`,`url`,`size`,`media_resourceId`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The Media table name is looked up at runtime. NO ACTION means that changing or deleting a
    // Media does not touch the instance rows that point at it; Media_Adapter.delete removes those
    // rows itself first.
    return "CREATE TABLE IF NOT EXISTS `MediaInstance`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`resolution` TEXT,`format` TEXT,`url` TEXT,`size` TEXT,`media_resourceId` INTEGER, FOREIGN KEY(`media_resourceId`) REFERENCES " + FlowManager.getTableName(Media.class) + "(`resourceId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, MediaInstance model) {
    // Each missing or NULL column resets its field (id to 0, strings to null), so a reused model
    // keeps nothing from a previous row. The media field below is the exception.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }

    int index_resolution = cursor.getColumnIndex("resolution");
    if (index_resolution != -1 && !cursor.isNull(index_resolution)) {
      model.setResolution(cursor.getString(index_resolution));
    } else {
      model.setResolution(null);
    }

    int index_format = cursor.getColumnIndex("format");
    if (index_format != -1 && !cursor.isNull(index_format)) {
      model.setFormat(cursor.getString(index_format));
    } else {
      model.setFormat(null);
    }

    int index_url = cursor.getColumnIndex("url");
    if (index_url != -1 && !cursor.isNull(index_url)) {
      model.setUrl(cursor.getString(index_url));
    } else {
      model.setUrl(null);
    }

    int index_size = cursor.getColumnIndex("size");
    if (index_size != -1 && !cursor.isNull(index_size)) {
      model.setSize(cursor.getString(index_size));
    } else {
      model.setSize(null);
    }

    // The Media row is not queried here; only a ForeignKeyContainer for Media is built from the
    // stored integer. When the column is missing or NULL, the existing media field is left as it
    // was.
    int index_media_resourceId = cursor.getColumnIndex("media_resourceId");
    if (index_media_resourceId != -1 && !cursor.isNull(index_media_resourceId)) {
      model.media = new ForeignKeyContainer<Media>(Media.class);
      model.media.a("resourceId", cursor.getInt(index_media_resourceId));
    }
  }

  @Override
  public final boolean exists(MediaInstance model, DatabaseWrapper wrapper) {
    // An id of 0 or below returns false without a query, since a model that was never inserted
    // still holds 0. Otherwise a COUNT on the id clause decides: for id 7, the result is true only
    // if a row with id 7 is stored.
    return model.getId() > 0 && new Select(Method.count()).from(MediaInstance.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(MediaInstance model) {
    ConditionGroup clause = ConditionGroup.clause();
    // id is the only primary key column, so it alone identifies a row.
    clause.and(MediaInstance_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final MediaInstance newInstance() {
    return new MediaInstance();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return MediaInstance_Table.getProperty(columnName);
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Both conflict actions are REPLACE, so a write that collides on a key overwrites the existing
    // row.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }
}
