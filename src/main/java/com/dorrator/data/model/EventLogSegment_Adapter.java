/*
 * Maps EventLogSegment objects to the three-column EventLogSegment table (id, start, end) for
 * DBFlow. EventLog_Adapter relies on the id this adapter fills in when it links an event to a
 * segment through segment_id. Column lookups go through EventLogSegment_Table. Every insert or
 * update replaces any row with the same id.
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

public final class EventLogSegment_Adapter extends ModelAdapter<EventLogSegment> {

  /**
   * Creates an adapter for this database. 
   */
  public EventLogSegment_Adapter(DatabaseHolder holder, DatabaseDefinition associatedDatabaseDefinition) {
    super(associatedDatabaseDefinition);
  }

  @Override
  public final Class<EventLogSegment> getModelClass() {
    return EventLogSegment.class;
  }

  @Override
  public final String getTableName() {
    return "`EventLogSegment`";
  }

  /**
   * Receives the AUTOINCREMENT key after an insert, so the model can later be found, updated or
   * referenced by id.
   */
  @Override
  public final void updateAutoIncrement(EventLogSegment model, Number id) {
    model.id  =  id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(EventLogSegment model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return EventLogSegment_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, EventLogSegment model) {

    values.put(EventLogSegment_Table.start.e(), model.getStart());
    values.put(EventLogSegment_Table.end.e(), model.getEnd());
  }

  /**
   * Same as bindToInsertValues plus the id column, for writes that keep the existing key.
   */
  @Override
  public final void bindToContentValues(ContentValues values, EventLogSegment model) {
    values.put(EventLogSegment_Table.id.e(), model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Positions are offset by start so that one routine serves both queries. With start 0, start and
   * end fill placeholders 1 and 2 of getInsertStatementQuery. bindToStatement passes 1, so they
   * fill 2 and 3 after id. The column order here must stay in step with both query strings.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, EventLogSegment model, int start) {

    statement.a(1 + start,  model.getStart());
    statement.a(2 + start,  model.getEnd());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, EventLogSegment model) {
    statement.a(1,  model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so that SQLite assigns a new key.
    return "INSERT OR REPLACE INTO `EventLogSegment`(`start`,`end`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, so with INSERT OR REPLACE a model whose id already exists overwrites that row.
    return  "INSERT OR REPLACE INTO `EventLogSegment`(`id`,`start`,`end`) VALUES (?,?,?)";
  }
  
  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS means an already-created table keeps its old shape; changing the columns here
    // does not alter it.
    return "CREATE TABLE IF NOT EXISTS `EventLogSegment`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`start` INTEGER,`end` INTEGER);";
  }
        
  /**
   * A column that is absent from the cursor or holds NULL loads as 0, so a stored NULL and a
   * stored 0 read back the same.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, EventLogSegment model) {
    int indexId = cursor.getColumnIndex("id");
    if(indexId != -1 && !cursor.isNull(indexId)) {
      model.id = cursor.getLong(indexId);
    } else {
        model.id = 0;
    }
    int indexstart = cursor.getColumnIndex("start");
    if(indexstart != -1 && !cursor.isNull(indexstart)) {
      model.setStart(cursor.getInt(indexstart));
    } else {
        model.setStart(0);
    }
    int indexend = cursor.getColumnIndex("end");
    if(indexend != -1 && !cursor.isNull(indexend)) {
      model.setEnd(cursor.getInt(indexend));
    } else {
        model.setEnd(0);
    }
  }

  /**
   * An id of 0 or less counts as unsaved and short-circuits before any count query runs.
   */
  @Override
  public final boolean exists(EventLogSegment model, DatabaseWrapper databaseWrapper) {
    return model.id > 0 && new Select(Method.count()).from(EventLogSegment.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(EventLogSegment model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(EventLogSegment_Table.id.eq(model.id));    return clause;
  }

  @Override
  public final EventLogSegment newInstance() {
    return new EventLogSegment();
  }

  @Override
  public final BaseProperty getProperty(String name) {

    return EventLogSegment_Table.getProperty(name);
  }    

  /**
   * REPLACE on both paths matches the INSERT OR REPLACE in the query strings.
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
