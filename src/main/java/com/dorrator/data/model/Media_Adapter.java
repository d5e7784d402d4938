/*
 * Maps Media objects to and from the Media SQLite table. Its primary key, resourceId, comes from
 * the model rather than being generated, so every insert and update binds it like an ordinary
 * column. Writes through ContentValues and through positional statements use the same
 * twelve-column order as both INSERT OR REPLACE queries. A non-null cover art Image is saved
 * first, so coverArt_id refers to a stored row. loadFromCursor reads each column back and fetches
 * the cover Image with a query of its own. The save, insert, update and delete overrides apply
 * each operation to the Media's instances before the Media itself.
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

public final class Media_Adapter extends ModelAdapter<Media> {
  public Media_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Media> getModelClass() {
    return Media.class;
  }

  @Override
  public final String getTableName() {
    return "`Media`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Media_Table.getAllColumnProperties();
  }

  /**
   * Fills all twelve columns, including the key resourceId. Null fields get explicit NULL entries
   * rather than being left out.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, Media model) {
    if (model.getResourceId() != null) {
      contentValues.put(Media_Table.resourceId.e(), model.getResourceId());
    } else {
      contentValues.putNull(Media_Table.resourceId.e());
    }

    if (model.getTitle() != null) {
      contentValues.put(Media_Table.title.e(), model.getTitle());
    } else {
      contentValues.putNull(Media_Table.title.e());
    }

    if (model.getDescription() != null) {
      contentValues.put(Media_Table.description.e(), model.getDescription());
    } else {
      contentValues.putNull(Media_Table.description.e());
    }

    if (model.getType() != null) {
      contentValues.put(Media_Table.type.e(), model.getType());
    } else {
      contentValues.putNull(Media_Table.type.e());
    }

    if (model.getShareUrl() != null) {
      contentValues.put(Media_Table.shareUrl.e(), model.getShareUrl());
    } else {
      contentValues.putNull(Media_Table.shareUrl.e());
    }

    if (model.getDownloadUrl() != null) {
      contentValues.put(Media_Table.downloadUrl.e(), model.getDownloadUrl());
    } else {
      contentValues.putNull(Media_Table.downloadUrl.e());
    }

    if (model.getExtension() != null) {
      contentValues.put(Media_Table.extension.e(), model.getExtension());
    } else {
      contentValues.putNull(Media_Table.extension.e());
    }

    if (model.getDuration() != null) {
      contentValues.put(Media_Table.duration.e(), model.getDuration());
    } else {
      contentValues.putNull(Media_Table.duration.e());
    }

    // The Image is saved before its id is read, so the id written is the one it holds after
    // saving. Without an Image, the column is set to NULL under its quoted name.
    if (model.getCoverArt() != null) {
      model.getCoverArt().save();
      contentValues.put(Media_Table.coverArt_id.e(), model.getCoverArt().getId());
    } else {
      contentValues.putNull("`coverArt_id`");
    }

    // createdAt has no null branch and is always written. loadFromCursor turns a missing or NULL
    // value into 0.
    contentValues.put(Media_Table.createdAt.e(), model.getCreatedAt());

    if (model.getStartDate() != null) {
      contentValues.put(Media_Table.startDate.e(), model.getStartDate());
    } else {
      contentValues.putNull(Media_Table.startDate.e());
    }

    if (model.getEndDate() != null) {
      contentValues.put(Media_Table.endDate.e(), model.getEndDate());
    } else {
      contentValues.putNull(Media_Table.endDate.e());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Media model) {
    // No separate key step is needed, because resourceId is already one of the insert columns;
    // MediaInstance, by contrast, adds its id in front.
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds positions start+1 to start+12 in the column order of getInsertStatementQuery, using the
   * one-argument call for null fields. With start 0, resourceId goes to 1, coverArt_id to 9 and
   * endDate to 12.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Media model, int start) {

    if (model.getResourceId() != null) {
      statement.a(start + 1, model.getResourceId());
    } else {
      statement.a(start + 1);
    }

    if (model.getTitle() != null) {
      statement.a(start + 2, model.getTitle());
    } else {
      statement.a(start + 2);
    }

    if (model.getDescription() != null) {
      statement.a(start + 3, model.getDescription());
    } else {
      statement.a(start + 3);
    }

    if (model.getType() != null) {
      statement.a(start + 4, model.getType());
    } else {
      statement.a(start + 4);
    }

    if (model.getShareUrl() != null) {
      statement.a(start + 5, model.getShareUrl());
    } else {
      statement.a(start + 5);
    }

    if (model.getDownloadUrl() != null) {
      statement.a(start + 6, model.getDownloadUrl());
    } else {
      statement.a(start + 6);
    }

    if (model.getExtension() != null) {
      statement.a(start + 7, model.getExtension());
    } else {
      statement.a(start + 7);
    }

    if (model.getDuration() != null) {
      statement.a(start + 8, model.getDuration());
    } else {
      statement.a(start + 8);
    }

    if (model.getCoverArt() != null) {
      model.getCoverArt().save();
      statement.a(start + 9, model.getCoverArt().getId());
    } else {
      statement.a(start + 9);
    }

    // createdAt is bound at start+10 without a null check, as in bindToInsertValues.
    statement.a(start + 10, model.getCreatedAt());

    if (model.getStartDate() != null) {
      statement.a(start + 11, model.getStartDate());
    } else {
      statement.a(start + 11);
    }

    if (model.getEndDate() != null) {
      statement.a(start + 12, model.getEndDate());
    } else {
      statement.a(start + 12);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Media model) {
    // Starts at 0 because the compiled query lists the same twelve columns as the insert query,
    // with no extra key in front.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `Media`(`resourceId`,`title`,`description`,`type`,`shareUrl`,`downloadUrl`,`extension`,`duration`,`coverArt_id`,`createdAt`,`startDate`,`endDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query, since the key is not generated and must be written in both
    // cases.
    return "INSERT OR REPLACE INTO `Media`(`resourceId`,`title`,`description`,`type`,`shareUrl`,`downloadUrl`,`extension`,`duration`,`coverArt_id`,`createdAt`,`startDate`,`endDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // resourceId is a primary key without AUTOINCREMENT, so the INSERT OR REPLACE queries replace
    // any row with the same resourceId. coverArt_id references the id column of the Image table,
    // with NO ACTION on update and on delete.
    return "CREATE TABLE IF NOT EXISTS `Media`(`resourceId` INTEGER,`title` TEXT,`description` TEXT,`type` TEXT,`shareUrl` TEXT,`downloadUrl` TEXT,`extension` TEXT,`duration` INTEGER,`coverArt_id` INTEGER,`createdAt` INTEGER,`startDate` INTEGER,`endDate` INTEGER, PRIMARY KEY(`resourceId`), FOREIGN KEY(`coverArt_id`) REFERENCES " + FlowManager.getTableName(Image.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Media model) {
    // resourceId, duration, startDate and endDate are set to null when their column is missing or
    // NULL, while createdAt falls back to 0.
    int index_resourceId = cursor.getColumnIndex("resourceId");
    if (index_resourceId != -1 && !cursor.isNull(index_resourceId)) {
      model.setResourceId(cursor.getInt(index_resourceId));
    } else {
      model.setResourceId(null);
    }

    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }

    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.setDescription(cursor.getString(index_description));
    } else {
      model.setDescription(null);
    }

    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1 && !cursor.isNull(index_type)) {
      model.setType(cursor.getString(index_type));
    } else {
      model.setType(null);
    }

    int index_shareUrl = cursor.getColumnIndex("shareUrl");
    if (index_shareUrl != -1 && !cursor.isNull(index_shareUrl)) {
      model.setShareUrl(cursor.getString(index_shareUrl));
    } else {
      model.setShareUrl(null);
    }

    int index_downloadUrl = cursor.getColumnIndex("downloadUrl");
    if (index_downloadUrl != -1 && !cursor.isNull(index_downloadUrl)) {
      model.setDownloadUrl(cursor.getString(index_downloadUrl));
    } else {
      model.setDownloadUrl(null);
    }

    int index_extension = cursor.getColumnIndex("extension");
    if (index_extension != -1 && !cursor.isNull(index_extension)) {
      model.setExtension(cursor.getString(index_extension));
    } else {
      model.setExtension(null);
    }

    int index_duration = cursor.getColumnIndex("duration");
    if (index_duration != -1 && !cursor.isNull(index_duration)) {
      model.setDuration(cursor.getInt(index_duration));
    } else {
      model.setDuration(null);
    }

    int index_coverArt_id = cursor.getColumnIndex("coverArt_id");
    if (index_coverArt_id != -1 && !cursor.isNull(index_coverArt_id)) {
      // Runs a separate query for the cover Image by its id, so loading many Media rows issues one
      // Image lookup per row. When the column is missing or NULL, coverArt is left unchanged.
      model.setCoverArt(new Select().from(Image.class).where().and(Image_Table.id.eq(cursor.getLong(index_coverArt_id))).querySingle());
    }

    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(cursor.getLong(index_createdAt));
    } else {
      model.setCreatedAt(0);
    }

    int index_startDate = cursor.getColumnIndex("startDate");
    if (index_startDate != -1 && !cursor.isNull(index_startDate)) {
      model.setStartDate(cursor.getLong(index_startDate));
    } else {
      model.setStartDate(null);
    }

    int index_endDate = cursor.getColumnIndex("endDate");
    if (index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.setEndDate(cursor.getLong(index_endDate));
    } else {
      model.setEndDate(null);
    }
    model.getMediaInstances();
  }

  @Override
  public final boolean exists(Media model, DatabaseWrapper wrapper) {
    // Unlike MediaInstance, there is no guard on the key value here; existence is decided by a
    // COUNT on the resourceId clause alone.
    return new Select(Method.count()).from(Media.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Media model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The clause compares resourceId only.
    clause.and(Media_Table.resourceId.eq(model.getResourceId()));
    return clause;
  }

  @Override
  public final void delete(Media model) {
    // Deletes each MediaInstance before the Media, so none is left referring to a Media row that
    // is gone. The list is then set to null so the model no longer carries the deleted instances.
    if (model.getMediaInstances() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel m : model.getMediaInstances()) {
        m.delete();
      }
    }
    model.instances = null;
    super.delete(model);
  }

  @Override
  public final void delete(Media model, DatabaseWrapper wrapper) {
    // Same order as the single-argument delete, but each delete runs on the caller's wrapper.
    if (model.getMediaInstances() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel m : model.getMediaInstances()) {
        m.delete(wrapper);
      }
    }
    model.instances = null;
    super.delete(model, wrapper);
  }

  @Override
  public final void save(Media model) {
    // Saves the instances before the Media row itself. A null list goes straight to the Media.
    if (model.getMediaInstances() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel m : model.getMediaInstances()) {
        m.save();
      }
    }
    super.save(model);
  }

  @Override
  public final void insert(Media model) {
    // Inserts follow the same children-first order. Each instance's own binding also saves its
    // linked Media container when one is set.
    if (model.getMediaInstances() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel m : model.getMediaInstances()) {
        m.insert();
      }
    }
    super.insert(model);
  }

  @Override
  public final void update(Media model) {
    // Updates likewise reach each instance before the Media.
    if (model.getMediaInstances() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel m : model.getMediaInstances()) {
        m.update();
      }
    }
    super.update(model);
  }

  @Override
  public final void save(Media model, DatabaseWrapper wrapper) {
    // The wrapper versions of save, insert and update repeat the children-first order, with every
    // call on the same wrapper.
    if (model.getMediaInstances() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel m : model.getMediaInstances()) {
        m.save(wrapper);
      }
    }
    super.save(model, wrapper);
  }

  @Override
  public final void insert(Media model, DatabaseWrapper wrapper) {
    if (model.getMediaInstances() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel m : model.getMediaInstances()) {
        m.insert(wrapper);
      }
    }
    super.insert(model, wrapper);
  }

  @Override
  public final void update(Media model, DatabaseWrapper wrapper) {
    if (model.getMediaInstances() != null) {
      for (com.raizlabs.android.dbflow.structure.BaseModel m : model.getMediaInstances()) {
        m.update(wrapper);
      }
    }
    super.update(model, wrapper);
  }

  @Override
  public final Media newInstance() {
    return new Media();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return Media_Table.getProperty(columnName);
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // REPLACE for both updates and inserts means a write with a conflicting resourceId overwrites
    // the stored row.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }
}
