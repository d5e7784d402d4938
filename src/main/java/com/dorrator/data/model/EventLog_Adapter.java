/*
 * Maps EventLog to the 14-column EventLog table for DBFlow, converting each field both ways. On
 * write, null strings and boxed numbers become SQL NULL, the boolean becomes 1 or 0, and the
 * segment becomes its id in segment_id. On read the reverse happens, with 0, false or null as
 * fallbacks. The segment column is a foreign key to the table EventLogSegment_Adapter manages, and
 * loading an event fetches its segment with a second query. Inserts and updates replace any row
 * with the same id.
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

public final class EventLog_Adapter extends ModelAdapter<EventLog> {

  /**
   * Creates an adapter for this database. 
   */
  public EventLog_Adapter(DatabaseHolder holder, DatabaseDefinition associatedDatabaseDefinition) {
    super(associatedDatabaseDefinition);
  }

  @Override
  public final Class<EventLog> getModelClass() {
    return EventLog.class;
  }

  @Override
  public final String getTableName() {
    return "`EventLog`";
  }

  /**
   * Receives the key SQLite generated on insert; until then id is 0 and exists reports false.
   */
  @Override
  public final void updateAutoIncrement(EventLog model, Number id) {
    model.id  =  id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(EventLog model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return EventLog_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EventLog model) {

    // Each nullable field takes the putNull branch when absent, so the column holds NULL rather
    // than a default and loadFromCursor can hand back null.
    if (model.getType() != null) {
      values.put(EventLog_Table.type.e(), model.getType()); 
    } else {
      values.putNull(EventLog_Table.type.e());
    }
    values.put(EventLog_Table.occurredAt.e(), model.getOccurredAt());
    values.put(EventLog_Table.userId.e(), model.getUserId());
    values.put(EventLog_Table.accountId.e(), model.getAccountId());
    if (model.getProductId() != null) {
      values.put(EventLog_Table.productId.e(), model.getProductId()); 
    } else {
      values.putNull(EventLog_Table.productId.e());
    }
    if (model.getResourceId() != null) {
      values.put(EventLog_Table.resourceId.e(), model.getResourceId()); 
    } else {
      values.putNull(EventLog_Table.resourceId.e());
    }
    // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
    values.put(EventLog_Table.offline.e(), model.isOffline() ? 1 : 0);
    if (model.getDeliveryType() != null) {
      values.put(EventLog_Table.deliveryType.e(), model.getDeliveryType()); 
    } else {
      values.putNull(EventLog_Table.deliveryType.e());
    }
    if (model.getMediaResolution() != null) {
      values.put(EventLog_Table.mediaResolution.e(), model.getMediaResolution()); 
    } else {
      values.putNull(EventLog_Table.mediaResolution.e());
    }
    if (model.getMediaFormat() != null) {
      values.put(EventLog_Table.mediaFormat.e(), model.getMediaFormat()); 
    } else {
      values.putNull(EventLog_Table.mediaFormat.e());
    }
    if (model.getMediaType() != null) {
      values.put(EventLog_Table.mediaType.e(), model.getMediaType()); 
    } else {
      values.putNull(EventLog_Table.mediaType.e());
    }
    if (model.getMediaLength() != null) {
      values.put(EventLog_Table.mediaLength.e(), model.getMediaLength()); 
    } else {
      values.putNull(EventLog_Table.mediaLength.e());
    }
    // Only the segment's id is written; the segment itself is not saved here. It should be saved
    // first so that segment_id points at an existing row.
    if (model.getSegment() != null) {
      values.put(EventLog_Table.segment_id.e(), model.getSegment().id); 
    } else {
      values.putNull("`segment_id`");
    }
  }

  /**
   * Adds the id column to the insert values, for writes that keep the existing key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, EventLog model) {
    values.put(EventLog_Table.id.e(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Each value goes to position n + start, with n running from 1 for type to 13 for segment_id, in
   * the column order of getInsertStatementQuery. Where a value is null, only the position is
   * passed. Adding or reordering a column means changing this method, both query strings and
   * getCreationQuery together.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EventLog model, int start) {

    if (model.getType() != null) {
      statement.a(1 + start,  model.getType());
    } else {
      statement.a(1 + start);
    }
    statement.a(2 + start,  model.getOccurredAt());
    statement.a(3 + start,  model.getUserId());
    statement.a(4 + start,  model.getAccountId());
    if (model.getProductId() != null) {
      statement.a(5 + start,  model.getProductId());
    } else {
      statement.a(5 + start);
    }
    if (model.getResourceId() != null) {
      statement.a(6 + start,  model.getResourceId());
    } else {
      statement.a(6 + start);
    }
    statement.a(7 + start,  model.isOffline() ? 1 : 0);
    if (model.getDeliveryType() != null) {
      statement.a(8 + start,  model.getDeliveryType());
    } else {
      statement.a(8 + start);
    }
    if (model.getMediaResolution() != null) {
      statement.a(9 + start,  model.getMediaResolution());
    } else {
      statement.a(9 + start);
    }
    if (model.getMediaFormat() != null) {
      statement.a(10 + start,  model.getMediaFormat());
    } else {
      statement.a(10 + start);
    }
    if (model.getMediaType() != null) {
      statement.a(11 + start,  model.getMediaType());
    } else {
      statement.a(11 + start);
    }
    if (model.getMediaLength() != null) {
      statement.a(12 + start,  model.getMediaLength());
    } else {
      statement.a(12 + start);
    }
    if (model.getSegment() != null) {
      statement.a(13 + start,  model.getSegment().id);
    } else {
      statement.a(13 + start);
    }
  }

  /**
   * Puts id at position 1 and shifts the rest by 1, so type lands at 2 and segment_id at 14,
   * matching the 14 placeholders of getCompiledStatementQuery.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, EventLog model) {
    statement.a(1,  model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so that SQLite picks the next AUTOINCREMENT key.
    return "INSERT OR REPLACE INTO `EventLog`(`type`,`occurredAt`,`userId`,`accountId`,`productId`,`resourceId`,`offline`,`deliveryType`,`mediaResolution`,`mediaFormat`,`mediaType`,`mediaLength`,`segment_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Carries the id, so INSERT OR REPLACE overwrites the existing row with that key instead of
    // adding one.
    return  "INSERT OR REPLACE INTO `EventLog`(`id`,`type`,`occurredAt`,`userId`,`accountId`,`productId`,`resourceId`,`offline`,`deliveryType`,`mediaResolution`,`mediaFormat`,`mediaType`,`mediaLength`,`segment_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
  
  @Override
  public final String getCreationQuery() {
    // The referenced table name is fetched from FlowManager each time this string is built. NO
    // ACTION on update and delete means removing a segment row leaves events that point at it
    // unchanged. IF NOT EXISTS leaves an existing table as it is, so column changes here do not
    // reach databases that already hold the table.
    return "CREATE TABLE IF NOT EXISTS `EventLog`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`type` TEXT,`occurredAt` INTEGER,`userId` INTEGER,`accountId` INTEGER,`productId` INTEGER,`resourceId` INTEGER,`offline` INTEGER,`deliveryType` TEXT,`mediaResolution` TEXT,`mediaFormat` TEXT,`mediaType` TEXT,`mediaLength` INTEGER,`segment_id` INTEGER, FOREIGN KEY(`segment_id`) REFERENCES " + FlowManager.getTableName(EventLogSegment.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }
        
  /**
   * A column that is missing from the cursor or holds NULL falls back to 0 for id and the int and
   * long fields, false for offline, and null for strings and boxed numbers. So for the unboxed
   * fields a NULL and a stored 0 read the same.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, EventLog model) {
    int indexId = cursor.getColumnIndex("id");
    if(indexId != -1 && !cursor.isNull(indexId)) {
      model.id = cursor.getLong(indexId);
    } else {
        model.id = 0;
    }
    int indextype = cursor.getColumnIndex("type");
    if(indextype != -1 && !cursor.isNull(indextype)) {
      model.setType(cursor.getString(indextype));
    } else {
      model.setType(null);
    }
    int indexoccurredAt = cursor.getColumnIndex("occurredAt");
    if(indexoccurredAt != -1 && !cursor.isNull(indexoccurredAt)) {
      model.setOccurredAt(cursor.getLong(indexoccurredAt));
    } else {
        model.setOccurredAt(0);
    }
    int indexuserId = cursor.getColumnIndex("userId");
    if(indexuserId != -1 && !cursor.isNull(indexuserId)) {
      model.setUserId(cursor.getInt(indexuserId));
    } else {
        model.setUserId(0);
    }
    int indexaccountId = cursor.getColumnIndex("accountId");
    if(indexaccountId != -1 && !cursor.isNull(indexaccountId)) {
      model.setAccountId(cursor.getInt(indexaccountId));
    } else {
        model.setAccountId(0);
    }
    int indexproductId = cursor.getColumnIndex("productId");
    if(indexproductId != -1 && !cursor.isNull(indexproductId)) {
      model.setProductId(cursor.getInt(indexproductId));
    } else {
      model.setProductId(null);
    }
    int indexresourceId = cursor.getColumnIndex("resourceId");
    if(indexresourceId != -1 && !cursor.isNull(indexresourceId)) {
      model.setResourceId(cursor.getInt(indexresourceId));
    } else {
      model.setResourceId(null);
    }
    int indexoffline = cursor.getColumnIndex("offline");
    if(indexoffline != -1 && !cursor.isNull(indexoffline)) {
      // Only a stored 1 gives true; any other number, such as 2, gives false.
      model.setOffline(cursor.getInt(indexoffline) == 1);
    } else {
        model.setOffline(false);
    }
    int indexdeliveryType = cursor.getColumnIndex("deliveryType");
    if(indexdeliveryType != -1 && !cursor.isNull(indexdeliveryType)) {
      model.setDeliveryType(cursor.getString(indexdeliveryType));
    } else {
      model.setDeliveryType(null);
    }
    int indexmediaResolution = cursor.getColumnIndex("mediaResolution");
    if(indexmediaResolution != -1 && !cursor.isNull(indexmediaResolution)) {
      model.setMediaResolution(cursor.getString(indexmediaResolution));
    } else {
      model.setMediaResolution(null);
    }
    int indexmediaFormat = cursor.getColumnIndex("mediaFormat");
    if(indexmediaFormat != -1 && !cursor.isNull(indexmediaFormat)) {
      model.setMediaFormat(cursor.getString(indexmediaFormat));
    } else {
      model.setMediaFormat(null);
    }
    int indexmediaType = cursor.getColumnIndex("mediaType");
    if(indexmediaType != -1 && !cursor.isNull(indexmediaType)) {
      model.setMediaType(cursor.getString(indexmediaType));
    } else {
      model.setMediaType(null);
    }
    int indexmediaLength = cursor.getColumnIndex("mediaLength");
    if(indexmediaLength != -1 && !cursor.isNull(indexmediaLength)) {
      model.setMediaLength(cursor.getInt(indexmediaLength));
    } else {
      model.setMediaLength(null);
    }
    // When segment_id is missing or NULL, setSegment is not called and the model keeps whatever
    // segment it already held. Otherwise one extra select per loaded event fetches the segment row
    // by id.
    int indexsegment = cursor.getColumnIndex("segment_id");
    if (indexsegment != -1 && !cursor.isNull(indexsegment)) {
        model.setSegment(new Select().from(EventLogSegment.class).where().and(EventLogSegment_Table.id.eq(cursor.getLong(indexsegment))).querySingle());
    }
  }

  /**
   * Returns false at once for an id of 0 or less, so an unsaved model costs no query. Otherwise it
   * counts the rows that match getPrimaryConditionClause.
   */
  @Override
  public final boolean exists(EventLog model, DatabaseWrapper databaseWrapper) {
    return model.id > 0 && new Select(Method.count()).from(EventLog.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EventLog model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(EventLog_Table.id.eq(model.id));    return clause;
  }

  @Override
  public final EventLog newInstance() {
    return new EventLog();
  }

  @Override
  public final BaseProperty getProperty(String name) {

    return EventLog_Table.getProperty(name);
  }    

  /**
   * REPLACE on both paths agrees with the INSERT OR REPLACE statements above.
   */
  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }
}
