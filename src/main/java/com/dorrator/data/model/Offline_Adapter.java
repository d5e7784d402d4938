/*
 * Maps the Offline model to the `Offline` table for DBFlow. It writes fields into ContentValues or
 * a prepared statement, reads a row back from a Cursor, and supplies the table's CREATE statement
 * and the primary-key condition. Product, Media and MediaInstance references are stored only as
 * their key columns; when a row is loaded, each present key triggers its own select query. The row
 * id is autoincremented, and inserts and updates use REPLACE on conflict.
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
 * This is used to provide custom handling for {@link Offline}.
 */
public final class Offline_Adapter extends ModelAdapter<Offline> {

  /**
   * Only databaseDefinition is passed on; holder is not read here.
   */
  public Offline_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Offline> getModelClass() {
    return Offline.class;
  }

  @Override
  public final String getTableName() {
    // Backticks match the quoting used in every query string below.
    return "`Offline`";
  }

  @Override
  public final void updateAutoIncrement(Offline model, Number id) {
    // Receives the id assigned by an insert; longValue narrows any Number type to the long field.
    model.id= id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(Offline model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted name of the AUTOINCREMENT primary key in getCreationQuery.
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Offline_Table.getAllColumnProperties();
  }

  /**
   * Writes every column except id, so an insert leaves id for SQLite to assign. Each reference is
   * stored as its key, and a null reference becomes SQL NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues values,
      Offline model) {
    values.put(Offline_Table.userId.e(), model.userId);
    values.put(Offline_Table.productId.e(), model.productId);
    values.put(Offline_Table.mediaId.e(), model.mediaId);

    // Product.getId returns a primitive long, so only the product itself needs a null check.
    if (model.product != null) {
      values.put(Offline_Table.product_id.e(), model.product.getId());
    } else {
      values.putNull("`product_id`");
    }

    // Two checks are needed because getResourceId can return null. Both a null media and a null
    // resourceId write NULL.
    if(model.media != null) {
      if(model.media.getResourceId() != null) {
        values.put(Offline_Table.media_resourceId.e(), model.media.getResourceId());
      } else {
        values.putNull(Offline_Table.media_resourceId.e());
      }
    } else {
      values.putNull("`media_resourceId`");
    }

    if (model.mediaInstance != null) {
      values.put(Offline_Table.mediaInstance_id.e(), model.mediaInstance.getId());
    } else {
      values.putNull("`mediaInstance_id`");
    }

    values.put(Offline_Table.offlineId.e(), model.offlineId);
  }

  @Override
  public final void bindToContentValues(ContentValues values, Offline model) {
    // id goes in first, then the same seven values an insert uses, giving the full row.
    values.put(Offline_Table.id.e(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Offline model, int start) {
    // Positions run from 1 + start to 7 + start, in the column order of getInsertStatementQuery.
    // With start 1 from bindToStatement, they run 2 to 8.
    statement.a(1 + start, model.userId);
    statement.a(2 + start, model.productId);
    statement.a(3 + start, model.mediaId);

    if (model.product != null) {
      statement.a(4 + start, model.product.getId());
    } else {
      // A null product takes the index-only call at 4 + start, the same case in which
      // bindToInsertValues writes NULL.
      statement.a(4 + start);
    }

    if (model.media != null) {
      if(model.media.getResourceId() != null) {
        // intValue matches the Integer type of media_resourceId in Offline_Table.
        statement.a(5 + start, model.media.getResourceId().intValue());
      } else {
        statement.a(5 + start);
      }
    } else {
      statement.a(5 + start);
    }

    if (model.mediaInstance != null) {
      statement.a(6 + start, model.mediaInstance.getId());
    } else {
      statement.a(6 + start);
    }

    statement.a(7 + start, model.offlineId);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, Offline model) {
    // id takes position 1 and the rest are shifted by start 1, which fills all eight placeholders
    // of getCompiledStatementQuery.
    statement.a(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Seven placeholders without id. OR REPLACE applies the insert conflict action returned below.
    return "INSERT OR REPLACE INTO `Offline`(`userId`,`productId`,`mediaId`,`product_id`,`media_resourceId`,`mediaInstance_id`,`offlineId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, so binding an existing id replaces that row rather than adding a new one.
    return "INSERT OR REPLACE INTO `Offline`(`id`,`userId`,`productId`,`mediaId`,`product_id`,`media_resourceId`,`mediaInstance_id`,`offlineId`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE(userId, productId, mediaId) ON CONFLICT REPLACE means that saving a second row with
    // the same three values deletes the earlier row, even on an insert without an id. Referenced
    // table names are resolved through FlowManager each time this runs.
    return "CREATE TABLE IF NOT EXISTS `Offline`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`userId` INTEGER,`productId` INTEGER,`mediaId` INTEGER,`product_id` INTEGER,`media_resourceId` INTEGER,`mediaInstance_id` INTEGER,`offlineId` INTEGER, UNIQUE(`userId`,`productId`,`mediaId`) ON CONFLICT REPLACE, FOREIGN KEY(`product_id`) REFERENCES " + FlowManager.getTableName(Product.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`media_resourceId`) REFERENCES " + FlowManager.getTableName(Media.class) + "(`resourceId`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`mediaInstance_id`) REFERENCES " + FlowManager.getTableName(MediaInstance.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Offline model) {
    // Each column is found by name. A missing column (-1) or a NULL value leaves a scalar field at
    // 0, so a cursor without id yields id 0.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }

    int index_userId = cursor.getColumnIndex("userId");
    if(index_userId != -1 && !cursor.isNull(index_userId)) {
      model.userId = cursor.getLong(index_userId);
    } else {
      model.userId = 0;
    }

    int index_productId = cursor.getColumnIndex("productId");
    if(index_productId != -1 && !cursor.isNull(index_productId)) {
      model.productId = cursor.getLong(index_productId);
    } else {
      model.productId = 0;
    }

    int index_mediaId = cursor.getColumnIndex("mediaId");
    if(index_mediaId != -1 && !cursor.isNull(index_mediaId)) {
      model.mediaId = cursor.getLong(index_mediaId);
    } else {
      model.mediaId = 0;
    }

    int index_product_id = cursor.getColumnIndex("product_id");
    if(index_product_id != -1 && !cursor.isNull(index_product_id)) {
      // The product is set only when a key is present; otherwise model.product keeps whatever
      // value it already had. Each present reference costs one extra query per row.
      model.product = (Product) new Select().from(Product.class).where()
          .and(Product_Table.id.eq(cursor.getLong(index_product_id))).querySingle();
    }

    int index_media_resourceId = cursor.getColumnIndex("media_resourceId");
    if(index_media_resourceId != -1 && !cursor.isNull(index_media_resourceId)) {
      // The key is read as an int and boxed to Integer to match the type of the resourceId
      // property.
      model.media = (Media) new Select().from(Media.class).where()
          .and(Media_Table.resourceId.eq(Integer.valueOf(cursor.getInt(index_media_resourceId)))).querySingle();
    }

    int index_mediaInstance_id = cursor.getColumnIndex("mediaInstance_id");
    if(index_mediaInstance_id != -1 && !cursor.isNull(index_mediaInstance_id)) {
      model.mediaInstance = (MediaInstance) new Select().from(MediaInstance.class).where()
          .and(MediaInstance_Table.id.eq(cursor.getLong(index_mediaInstance_id))).querySingle();
    }

    int index_offlineId = cursor.getColumnIndex("offlineId");
    if(index_offlineId != -1 && !cursor.isNull(index_offlineId)) {
      model.offlineId = cursor.getLong(index_offlineId);
    } else {
      model.offlineId = 0;
    }

  }

  @Override
  public final boolean exists(Offline model, DatabaseWrapper wrapper) {
    // An id of 0 or less, as on an unsaved model, returns false without a query; otherwise it
    // counts rows with that id.
    return model.id > 0 && new Select(Method.count()).from(Offline.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Offline model) {
    // Identity uses id alone; the unique triple plays no part here.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Offline_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final Offline newInstance() {
    return new Offline();
  }

  @Override
  public final BaseProperty getProperty(String fieldName) {
    return Offline_Table.getProperty(fieldName);
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Updates and inserts both use REPLACE, matching the OR REPLACE in both insert queries.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }
}
