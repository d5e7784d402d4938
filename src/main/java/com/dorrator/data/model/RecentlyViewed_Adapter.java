package com.dorrator.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * This is generated code. Please do not modify
 */
public final class RecentlyViewed_Adapter extends ModelAdapter<RecentlyViewed> {
  /**
   * Date converter shared through the holder, used to store timeViewed as a Long column value and
   * read it back.
   */
  private final DateConverter global_typeConverterDateConverter;

  public RecentlyViewed_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.a(Date.class);
  }

  @Override
  public final Class<RecentlyViewed> getModelClass() {
    return RecentlyViewed.class;
  }

  /**
   * Used to retrieve the table name for {@link Table}
   */
  @Override
  public final String getTableName() {
    return "`RecentlyViewed`";
  }

  @Override
  public final void updateAutoIncrement(RecentlyViewed model, Number id) {
    model.id = id.longValue();
  }

  /**
   * Used to return the auto-incrementing value.
   *
   * @return If subclass doesn't have a single autoincementing primary id, return null here.
   */
  @Override
  public final Number getAutoIncrementingId(RecentlyViewed model) {
    return model.id;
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
    return RecentlyViewed_Table.getAllColumnProperties();
  }

  /**
   * This is used internally by {@link Insert} and {@link InsertModelAdapter}. If using {@link
   * InsertModelAdapter}, you may want to implement specifics for where it should skip the row id here.
   */
  public final void bindToInsertValues(ContentValues values, RecentlyViewed model) {
    values.put(RecentlyViewed_Table.userId.e(), model.userId);
    values.put(RecentlyViewed_Table.productId.e(), model.productId);
    values.put(RecentlyViewed_Table.mediaId.e(), model.mediaId);
    // Only the related product's id is stored in product_id; a null product writes NULL rather
    // than failing.
    if (model.product != null) {
      values.put(RecentlyViewed_Table.product_id.e(), model.product.getId());
    } else {
      values.putNull("`product_id`");
    }

    // Both a missing media and a media without a resourceId end up as NULL in media_resourceId.
    if (model.media != null) {
      if (model.media.getResourceId() != null) {
        values.put(RecentlyViewed_Table.media_resourceId.e(), model.media.getResourceId());
      } else {
        values.putNull(RecentlyViewed_Table.media_resourceId.e());
      }
    } else {
      values.putNull("`media_resourceId`");
    }

    // A null timeViewed is never passed to the converter; it binds as SQL NULL.
    Long refTimeViewed = model.timeViewed != null ? global_typeConverterDateConverter.a(model.timeViewed) : null;
    if (refTimeViewed != null) {
      values.put(RecentlyViewed_Table.timeViewed.e(), refTimeViewed);
    } else {
      values.putNull(RecentlyViewed_Table.timeViewed.e());
    }

    if (model.fromProductId != null) {
      values.put(RecentlyViewed_Table.fromProductId.e(), model.fromProductId);
    } else {
      values.putNull(RecentlyViewed_Table.fromProductId.e());
    }

    if (model.viewDuration != null) {
      values.put(RecentlyViewed_Table.viewDuration.e(), model.viewDuration);
    } else {
      values.putNull(RecentlyViewed_Table.viewDuration.e());
    }

    if (model.viewProgress != null) {
      values.put(RecentlyViewed_Table.viewProgress.e(), model.viewProgress);
    } else {
      values.putNull(RecentlyViewed_Table.viewProgress.e());
    }

  }

  /**
   * Binds the underlying {@link RecentlyViewed} to a {@link ContentValues}
   */
  @Override
  public final void bindToContentValues(ContentValues values, RecentlyViewed model) {
    // The id goes only into full content values; bindToInsertValues leaves it out so inserts can
    // let SQLite assign it.
    values.put(RecentlyViewed_Table.id.e(), model.id);

    bindToInsertValues(values, model);
  }

  /**
   * Binds the insert values into the {@link DatabaseStatement}. This is not used by
   * {@link InsertModelAdapter}, however {@link InsertModelAdapter#getCompiledStatementQuery()} references this.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RecentlyViewed model,
      int start) {
    // Placeholders are 1-based and shifted by start: with start 1 userId is bound at index 2,
    // after id at index 1.
    statement.a(1 + start, model.userId);
    statement.a(2 + start, model.productId);
    statement.a(3 + start, model.mediaId);
    if (model.product != null) {
      statement.a(4 + start, model.product.getId());
    } else {
      // The one-argument form binds NULL at that index, keeping every placeholder filled so later
      // positions do not move.
      statement.a(4 + start);
    }

    if (model.media != null) {
      if (model.media.getResourceId() != null) {
        statement.a(5 + start, model.media.getResourceId());
      } else {
        statement.a(5 + start);
      }
    } else {
      statement.a(5 + start);
    }

    Long refTimeViewed = model.timeViewed != null ? global_typeConverterDateConverter.a(model.timeViewed) : null;
    if (refTimeViewed != null) {
      statement.a(6 + start, refTimeViewed);
    } else {
      statement.a(6 + start);
    }

    if (model.fromProductId != null) {
      statement.a(7 + start, model.fromProductId);
    } else {
      statement.a(7 + start);
    }

    if (model.viewDuration != null) {
      statement.a(8 + start, model.viewDuration);
    } else {
      statement.a(8 + start);
    }

    if (model.viewProgress != null) {
      statement.a(9 + start, model.viewProgress);
    } else {
      statement.a(9 + start);
    }

  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, RecentlyViewed model) {
    statement.a(1, model.id);
    // Offset 1 leaves index 1 for id, matching the ten-column order of getCompiledStatementQuery.
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * The SQL Insert Statement for non compiled {@link InsertModelAdapter} {@link #getInsertStatementQuery()}
   *
   * @return The insertion SQL query
   */
  @Override
  public final String getInsertStatementQuery() {
    // Column order here must match the binding order in bindToInsertStatement; id is left out so
    // it auto-increments.
    return "INSERT OR REPLACE INTO `RecentlyViewed`(`userId`,`productId`,`mediaId`,`product_id`,`media_resourceId`,`timeViewed`,`fromProductId`,`viewDuration`,`viewProgress`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The SQL compiled Insert Statement for {@link InsertModelAdapter}.
   *
   * @return The full compiled insertion SQL query.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `RecentlyViewed`(`id`,`userId`,`productId`,`mediaId`,`product_id`,`media_resourceId`,`timeViewed`,`fromProductId`,`viewDuration`,`viewProgress`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The SQL Create Table statement to create the {@link #getTableName()} and some of the meta {@link
   * ModelAdapter#name}
   *
   * @return The creation SQL query
   */
  @Override
  public final String getCreationQuery() {
    // UNIQUE on userId, productId and mediaId with REPLACE means a second view of the same item
    // replaces the old row, and that row gets a new id.
    return "CREATE TABLE IF NOT EXISTS `RecentlyViewed`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` INTEGER,`productId` INTEGER,`mediaId` INTEGER,`product_id` INTEGER,`media_resourceId` INTEGER,`timeViewed` INTEGER,`fromProductId` INTEGER,`viewDuration` INTEGER,`viewProgress` INTEGER, UNIQUE(`userId`,`productId`,`mediaId`) ON CONFLICT REPLACE, FOREIGN KEY(`product_id`) REFERENCES " + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`media_resourceId`) REFERENCES " + FlowManager.getTableName(Media.class) + "(`resourceId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Loads the {@link RecentlyViewed} values from the {@link Cursor}
   */
  @Override
  public final void loadFromCursor(Cursor cursor, RecentlyViewed model) {
    // A missing or NULL id reads as 0, which exists() treats as not saved.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }

    // userId, productId and mediaId are primitives here, so a NULL column reads as 0, not null.
    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId = cursor.getLong(index_userId);
    } else {
      model.userId = 0;
    }

    int index_productId = cursor.getColumnIndex("productId");
    if (index_productId != -1 && !cursor.isNull(index_productId)) {
      model.productId = cursor.getLong(index_productId);
    } else {
      model.productId = 0;
    }

    int index_mediaId = cursor.getColumnIndex("mediaId");
    if (index_mediaId != -1 && !cursor.isNull(index_mediaId)) {
      model.mediaId = cursor.getLong(index_mediaId);
    } else {
      model.mediaId = 0;
    }

    // Each non-null product_id runs a further query to load the Product; when the column is NULL
    // the field keeps its current value and is not cleared.
    int index_product_id = cursor.getColumnIndex("product_id");
    if (index_product_id != -1 && !cursor.isNull(index_product_id)) {
      model.product = new Select().from(Product.class).where().and(Product_Table.id.eq(cursor.getLong(index_product_id))).querySingle();
    }

    int index_media_resourceId = cursor.getColumnIndex("media_resourceId");
    if (index_media_resourceId != -1 && !cursor.isNull(index_media_resourceId)) {
      // The resourceId is read as an int, matching the Integer property type for this column.
      model.media = new Select().from(Media.class).where().and(Media_Table.resourceId.eq(cursor.getInt(index_media_resourceId))).querySingle();
    }

    int index_timeViewed = cursor.getColumnIndex("timeViewed");
    if (index_timeViewed != -1 && !cursor.isNull(index_timeViewed)) {
      // The stored Long is turned back into a Date by the same converter used when writing.
      model.timeViewed = global_typeConverterDateConverter.a(cursor.getLong(index_timeViewed));
    } else {
      model.timeViewed = null;
    }

    int index_fromProductId = cursor.getColumnIndex("fromProductId");
    if (index_fromProductId != -1 && !cursor.isNull(index_fromProductId)) {
      model.fromProductId = cursor.getLong(index_fromProductId);
    } else {
      model.fromProductId = null;
    }

    int index_viewDuration = cursor.getColumnIndex("viewDuration");
    if (index_viewDuration != -1 && !cursor.isNull(index_viewDuration)) {
      model.viewDuration = cursor.getLong(index_viewDuration);
    } else {
      model.viewDuration = null;
    }

    int index_viewProgress = cursor.getColumnIndex("viewProgress");
    if (index_viewProgress != -1 && !cursor.isNull(index_viewProgress)) {
      model.viewProgress = cursor.getLong(index_viewProgress);
    } else {
      model.viewProgress = null;
    }

  }

  @Override
  public final boolean exists(RecentlyViewed model, DatabaseWrapper databaseWrapper) {
    // Ids of 0 or below skip the query and count as not existing; otherwise the row counts as
    // existing only if the count by id is above zero.
    return model.id > 0 && new Select(Method.count()).from(RecentlyViewed.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  /**
   * Returns the {@link ConditionGroup} to use as the primary for the model instance.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(RecentlyViewed model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(RecentlyViewed_Table.id.eq(model.id));
    return clause;
  }

  /**
   * Returns a new instance of the {@link RecentlyViewed}
   *
   * @return A new instance of the MODEL
   */
  @Override
  public final RecentlyViewed newInstance() {
    return new RecentlyViewed();
  }

  /**
   * Returns the {@link BaseProperty} for the specified name
   *
   * @param name The column name of the {@link BaseProperty} to retrieve.
   * @return The property of the model.
   */
  @Override
  public final BaseProperty getProperty(String name) {
    return RecentlyViewed_Table.getProperty(name);
  }

  /**
   *  Gets conflict algorithm that handles update
   *
   * @return Defaults to {@link ConflictAction#NONE} for
   * normal statements or what is specified in {@link Table#updateConflict()}.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // REPLACE for both update and insert matches the table's ON CONFLICT REPLACE rule.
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
