/*
 * Converts between the generic key-value container for a Media record and its `Media` table row,
 * using the DBFlow container API. The constructor registers each column key with its Java type in
 * columnMap. The bind methods copy container values into ContentValues or into statement positions
 * 1 to 12, and loadFromCursor does the reverse from a query row. toModel builds a plain Media
 * object from the container. Rows are identified by resourceId alone, which exists,
 * getPrimaryConditionClause and toForeignKeyContainer all rely on, and binding a row saves its
 * nested cover art Image first, so writes touch the Image table too.
 */
package com.dorrator.data.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Media_Container extends ModelContainerAdapter<Media> {

  public final Class<Media> getModelClass() {
    return Media.class;
  }

  public final String getTableName() {
    return "`Media`";
  }

  public Media_Container(com.raizlabs.android.dbflow.config.DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The bind, load and toModel methods use these same key strings. coverArt is keyed by the
    // nested Image type, not by the coverArt_id column it is stored in, and createdAt is the only
    // key registered with a primitive type.
    columnMap.put("resourceId", Integer.class);
    columnMap.put("title", String.class);
    columnMap.put("description", String.class);
    columnMap.put("type", String.class);
    columnMap.put("shareUrl", String.class);
    columnMap.put("downloadUrl", String.class);
    columnMap.put("extension", String.class);
    columnMap.put("duration", Integer.class);
    columnMap.put("coverArt", Image.class);
    columnMap.put("createdAt", long.class);
    columnMap.put("startDate", Long.class);
    columnMap.put("endDate", Long.class);

  }

  /**
   * Writes all twelve columns, putting SQL NULL for an absent value rather than leaving the key
   * out. The resulting values therefore always name every column.
   */
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<Media, ?> model) {
    Integer c_resourceId = model.c("resourceId");
    if (c_resourceId != null) {
      values.put(Media_Table.resourceId.e(), c_resourceId);
    } else {
      values.putNull(Media_Table.resourceId.e());
    }

    String c_title = model.f("title");
    if (c_title != null) {
      values.put(Media_Table.title.e(), c_title);
    } else {
      values.putNull(Media_Table.title.e());
    }

    String c_description = model.f("description");
    if (c_description != null) {
      values.put(Media_Table.description.e(), c_description);
    } else {
      values.putNull(Media_Table.description.e());
    }

    String c_type = model.f("type");
    if (c_type != null) {
      values.put(Media_Table.type.e(), c_type);
    } else {
      values.putNull(Media_Table.type.e());
    }

    String c_shareUrl = model.f("shareUrl");
    if (c_shareUrl != null) {
      values.put(Media_Table.shareUrl.e(), c_shareUrl);
    } else {
      values.putNull(Media_Table.shareUrl.e());
    }

    String c_downloadUrl = model.f("downloadUrl");
    if (c_downloadUrl != null) {
      values.put(Media_Table.downloadUrl.e(), c_downloadUrl);
    } else {
      values.putNull(Media_Table.downloadUrl.e());
    }

    String c_extension = model.f("extension");
    if (c_extension != null) {
      values.put(Media_Table.extension.e(), c_extension);
    } else {
      values.putNull(Media_Table.extension.e());
    }

    Integer c_duration = model.c("duration");
    if (c_duration != null) {
      values.put(Media_Table.duration.e(), c_duration);
    } else {
      values.putNull(Media_Table.duration.e());
    }

    // The cover art is saved before its id is read, so the Image row exists and its id is the one
    // stored in coverArt_id. Calling this method therefore writes to the Image table even if the
    // Media write that follows fails.
    ModelContainer<Image, ?> c_coverArt = model.a(model.a("coverArt"), Image.class);
    if (c_coverArt != null) {
      c_coverArt.save();
      values.put(Media_Table.coverArt_id.e(), c_coverArt.e("id"));
    } else {
      values.putNull("`coverArt_id`");
    }

    // createdAt is the one column here written without a null branch.
    values.put(Media_Table.createdAt.e(), model.e("createdAt"));

    Long c_startDate = model.d("startDate");
    if (c_startDate != null) {
      values.put(Media_Table.startDate.e(), c_startDate);
    } else {
      values.putNull(Media_Table.startDate.e());
    }

    Long c_endDate = model.d("endDate");
    if (c_endDate != null) {
      values.put(Media_Table.endDate.e(), c_endDate);
    } else {
      values.putNull(Media_Table.endDate.e());
    }

  }

  /**
   * Reuses the insert binding, so these values carry the same column set and trigger the same
   * cover art save.
   */
  public final void bindToContentValues(ContentValues values,
      ModelContainer<Media, ?> model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions are 1-based and offset by start, so with start 0 resourceId binds at 1 and endDate
   * at 12. The order matches Media_Table.getAllColumnProperties, which lists the columns in this
   * same sequence. A null binds SQL NULL at its position instead of being skipped, which keeps
   * every later position aligned.
   */
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<Media, ?> model, int start) {
    Integer c_resourceId = model.c("resourceId");
    if (c_resourceId != null) {
      statement.a(1 + start, c_resourceId.intValue());
    } else {
      statement.a(1 + start);
    }

    String c_title = model.f("title");
    if (c_title != null) {
      statement.a(2 + start, c_title);
    } else {
      statement.a(2 + start);
    }

    String c_description = model.f("description");
    if (c_description != null) {
      statement.a(3 + start, c_description);
    } else {
      statement.a(3 + start);
    }

    String c_type = model.f("type");
    if (c_type != null) {
      statement.a(4 + start, c_type);
    } else {
      statement.a(4 + start);
    }

    String c_shareUrl = model.f("shareUrl");
    if (c_shareUrl != null) {
      statement.a(5 + start, c_shareUrl);
    } else {
      statement.a(5 + start);
    }

    String c_downloadUrl = model.f("downloadUrl");
    if (c_downloadUrl != null) {
      statement.a(6 + start, c_downloadUrl);
    } else {
      statement.a(6 + start);
    }

    String c_extension = model.f("extension");
    if (c_extension != null) {
      statement.a(7 + start, c_extension);
    } else {
      statement.a(7 + start);
    }

    Integer c_duration = model.c("duration");
    if (c_duration != null) {
      statement.a(8 + start, c_duration.intValue());
    } else {
      statement.a(8 + start);
    }

    // As in bindToInsertValues, the nested Image is saved before its id is bound at position 9 +
    // start.
    ModelContainer<Image, ?> c_coverArt = model.a(model.a("coverArt"), Image.class);
    if (c_coverArt != null) {
      c_coverArt.save();
      statement.a(9 + start, c_coverArt.e("id"));
    } else {
      statement.a(9 + start);
    }

    statement.a(10 + start, model.e("createdAt"));

    Long c_startDate = model.d("startDate");
    if (c_startDate != null) {
      statement.a(11 + start, c_startDate.longValue());
    } else {
      statement.a(11 + start);
    }

    Long c_endDate = model.d("endDate");
    if (c_endDate != null) {
      statement.a(12 + start, c_endDate.longValue());
    } else {
      statement.a(12 + start);
    }

  }

  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<Media, ?> model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Runs a COUNT query filtered by resourceId. For a container holding resourceId 42 it counts
   * rows WHERE resourceId = 42 and returns true for any count above zero.
   */
  public final boolean exists(ModelContainer<Media, ?> model,
      DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(Media.class).where(getPrimaryConditionClause(
        model)).count(wrapper) > 0;
  }

  /**
   * Matches on resourceId only, so no other column takes part in identifying a row.
   */
  public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(
      ModelContainer<Media, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Media_Table.resourceId.eq(model.c("resourceId")));
    return clause;
  }

  /**
   * Copies each container value into a new Media through its setters. When the container has no
   * cover art the setter is not called, so coverArt keeps whatever value the Media constructor
   * gives it.
   */
  public final Media toModel(ModelContainer<Media, ?> model) {
    Media media = new Media();

    media.setResourceId(model.c("resourceId"));

    media.setTitle(model.f("title"));

    media.setDescription(model.f("description"));

    media.setType(model.f("type"));

    media.setShareUrl(model.f("shareUrl"));

    media.setDownloadUrl(model.f("downloadUrl"));

    media.setExtension(model.f("extension"));

    media.setDuration(model.c("duration"));

    ModelContainer<Image, ?> c_coverArt = model.a(model.a("coverArt"), Image.class);
    if (c_coverArt != null) {
      media.setCoverArt(FlowManager.g(Image.class).toModel(c_coverArt));
    }

    media.setCreatedAt(model.e("createdAt"));

    media.setStartDate(model.d("startDate"));

    media.setEndDate(model.d("endDate"));

    return media;
  }

  /**
   * Reads columns by name, so the cursor may hold them in any order or omit some. getColumnIndex
   * returns -1 for a missing column, and both a missing column and a SQL NULL value take the else
   * branch for that key.
   */
  public final void loadFromCursor(Cursor cursor, ModelContainer<Media, ?> model) {
    int index_resourceId = cursor.getColumnIndex("resourceId");
    if(index_resourceId != -1 && !cursor.isNull(index_resourceId)) {
      model.a("resourceId", cursor.getInt(index_resourceId));
    } else {
      model.b("resourceId");
    }

    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.a("title", cursor.getString(index_title));
    } else {
      model.b("title");
    }

    int index_description = cursor.getColumnIndex("description");
    if(index_description != -1 && !cursor.isNull(index_description)) {
      model.a("description", cursor.getString(index_description));
    } else {
      model.b("description");
    }

    int index_type = cursor.getColumnIndex("type");
    if(index_type != -1 && !cursor.isNull(index_type)) {
      model.a("type", cursor.getString(index_type));
    } else {
      model.b("type");
    }

    int index_shareUrl = cursor.getColumnIndex("shareUrl");
    if(index_shareUrl != -1 && !cursor.isNull(index_shareUrl)) {
      model.a("shareUrl", cursor.getString(index_shareUrl));
    } else {
      model.b("shareUrl");
    }

    int index_downloadUrl = cursor.getColumnIndex("downloadUrl");
    if(index_downloadUrl != -1 && !cursor.isNull(index_downloadUrl)) {
      model.a("downloadUrl", cursor.getString(index_downloadUrl));
    } else {
      model.b("downloadUrl");
    }

    int index_extension = cursor.getColumnIndex("extension");
    if(index_extension != -1 && !cursor.isNull(index_extension)) {
      model.a("extension", cursor.getString(index_extension));
    } else {
      model.b("extension");
    }

    int index_duration = cursor.getColumnIndex("duration");
    if(index_duration != -1 && !cursor.isNull(index_duration)) {
      model.a("duration", cursor.getInt(index_duration));
    } else {
      model.b("duration");
    }

    // The row holds only the Image id, so a separate SELECT on the Image table by that id runs for
    // each row that has cover art. Its result is stored under the coverArt key rather than
    // coverArt_id.
    int index_coverArt_id = cursor.getColumnIndex("coverArt_id");
    if(index_coverArt_id != -1 && !cursor.isNull(index_coverArt_id)) {
      model.a("coverArt", new Select().from(Image.class).where().and(Image_Table.id.eq(cursor.getLong(index_coverArt_id))).a(model.a(model.e(), Image.class)).a());
    } else {
      model.b("coverArt");
    }

    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.a("createdAt", cursor.getLong(index_createdAt));
    } else {
      model.b("createdAt");
    }

    int index_startDate = cursor.getColumnIndex("startDate");
    if(index_startDate != -1 && !cursor.isNull(index_startDate)) {
      model.a("startDate", cursor.getLong(index_startDate));
    } else {
      model.b("startDate");
    }

    int index_endDate = cursor.getColumnIndex("endDate");
    if(index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.a("endDate", cursor.getLong(index_endDate));
    } else {
      model.b("endDate");
    }

  }

  /**
   * Builds a container holding only resourceId, which is enough to reference this Media from a
   * foreign key without copying its other fields.
   */
  public final com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer<Media> toForeignKeyContainer(
      Media model) {
    ForeignKeyContainer<Media> foreignKeyContainer = new ForeignKeyContainer<Media>(Media.class);
    foreignKeyContainer.a(Media_Table.resourceId, model.getResourceId());
    return foreignKeyContainer;
  }

}
