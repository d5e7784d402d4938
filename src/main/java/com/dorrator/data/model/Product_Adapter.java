/*
 * Maps Product objects to and from the SQLite table `Product` through DBFlow's ModelAdapter
 * contract. Writes go through either ContentValues or a prepared statement, and both paths emit
 * the same seventeen data columns in the same order, with `id` added in front for full-row writes.
 * Reads fill a Product from a Cursor one column at a time and follow the images_id foreign key
 * with a second query. Column names and typed properties come from Product_Table, so a new column
 * has to be added there, in every bind method here and in each query string, all at the same
 * position.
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
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class Product_Adapter extends ModelAdapter<Product> {

  /**
   * The holder argument is not used; only the database definition is passed on to the base
   * adapter.
   */
  public Product_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Product> getModelClass() {
    return Product.class;
  }

  @Override
  public final String getTableName() {
    return "`Product`";
  }

  @Override
  public final void updateAutoIncrement(Product model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(Product model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Product_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, Product model) {
    if (model.getProductId() != null) {
      contentValues.put(Product_Table.productId.e(), model.getProductId());
    } else {
      contentValues.putNull( Product_Table.productId.e());
    }

    if (model.getAccountId() != null) {
      contentValues.put(Product_Table.accountId.e(), model.getAccountId());
    } else {
      contentValues.putNull( Product_Table.accountId.e());
    }

    if (model.getCompany() != null) {
      contentValues.put(Product_Table.company.e(), model.getCompany());
    } else {
      contentValues.putNull( Product_Table.company.e());
    }

    if (model.getTitle() != null) {
      contentValues.put(Product_Table.title.e(), model.getTitle());
    } else {
      contentValues.putNull( Product_Table.title.e());
    }

    if (model.getDescription() != null) {
      contentValues.put(Product_Table.description.e(), model.getDescription());
    } else {
      contentValues.putNull( Product_Table.description.e());
    }

    if (model.getShareUrl() != null) {
      contentValues.put(Product_Table.shareUrl.e(), model.getShareUrl());
    } else {
      contentValues.putNull( Product_Table.shareUrl.e());
    }

    if (model.getCreatedAt() != null) {
      contentValues.put(Product_Table.createdAt.e(), model.getCreatedAt());
    } else {
      contentValues.putNull( Product_Table.createdAt.e());
    }

    if (model.getStartDate() != null) {
      contentValues.put(Product_Table.startDate.e(), model.getStartDate());
    } else {
      contentValues.putNull( Product_Table.startDate.e());
    }

    if (model.getEndDate() != null) {
      contentValues.put(Product_Table.endDate.e(), model.getEndDate());
    } else {
      contentValues.putNull( Product_Table.endDate.e());
    }

    // Primitive booleans cannot be null, so these flags always get a value: true is stored as 1
    // and false as 0.
    contentValues.put(Product_Table.disableStreaming.e(), model.isDisableStreaming() ? 1 : 0);

    contentValues.put(Product_Table.disableDownloads.e(), model.isDisableDownloads() ? 1 : 0);

    contentValues.put(Product_Table.downloadAsBundle.e(), model.isDownloadAsBundle() ? 1 : 0);

    // The related images object is saved before its id is read, so the id written here is read
    // only after that save returns. When images is null, the foreign-key column is set to NULL and
    // nothing is saved.
    if (model.getImages() != null) {
      model.getImages().save();
      contentValues.put(Product_Table.images_id.e(), model.getImages().getId());
    } else {
      contentValues.putNull("`images_id`");
    }

    if (model.getMediaCount() != null) {
      contentValues.put(Product_Table.mediaCount.e(), model.getMediaCount());
    } else {
      contentValues.putNull( Product_Table.mediaCount.e());
    }

    if (model.getMediaDuration() != null) {
      contentValues.put(Product_Table.mediaDuration.e(), model.getMediaDuration());
    } else {
      contentValues.putNull( Product_Table.mediaDuration.e());
    }

    contentValues.put(Product_Table.autoPlayNext.e(), model.isAutoPlayNext() ? 1 : 0);

    if (model.getAutoPlayDelay() != null) {
      contentValues.put(Product_Table.autoPlayDelay.e(), model.getAutoPlayDelay());
    } else {
      contentValues.putNull( Product_Table.autoPlayDelay.e());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, Product model) {
    // Full-row variant: puts the current id first, which is 0 for a model that has never had a key
    // set, then the same columns as the insert path.
    contentValues.put(Product_Table.id.e(), model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, Product model, int start) {

    if (model.getProductId() != null) {
      sqLiteStatement.a(start + 1, model.getProductId());
    } else {
      sqLiteStatement.a(start + 1);
    }

    if (model.getAccountId() != null) {
      sqLiteStatement.a(start + 2, model.getAccountId());
    } else {
      sqLiteStatement.a(start + 2);
    }

    if (model.getCompany() != null) {
      sqLiteStatement.a(start + 3, model.getCompany());
    } else {
      sqLiteStatement.a(start + 3);
    }

    if (model.getTitle() != null) {
      sqLiteStatement.a(start + 4, model.getTitle());
    } else {
      sqLiteStatement.a(start + 4);
    }

    if (model.getDescription() != null) {
      sqLiteStatement.a(start + 5, model.getDescription());
    } else {
      sqLiteStatement.a(start + 5);
    }

    if (model.getShareUrl() != null) {
      sqLiteStatement.a(start + 6, model.getShareUrl());
    } else {
      sqLiteStatement.a(start + 6);
    }

    if (model.getCreatedAt() != null) {
      sqLiteStatement.a(start + 7, model.getCreatedAt());
    } else {
      sqLiteStatement.a(start + 7);
    }

    if (model.getStartDate() != null) {
      sqLiteStatement.a(start + 8, model.getStartDate());
    } else {
      sqLiteStatement.a(start + 8);
    }

    if (model.getEndDate() != null) {
      sqLiteStatement.a(start + 9, model.getEndDate());
    } else {
      sqLiteStatement.a(start + 9);
    }

    sqLiteStatement.a(start + 10, model.isDisableStreaming() ? 1L : 0L);

    sqLiteStatement.a(start + 11, model.isDisableDownloads() ? 1L : 0L);

    sqLiteStatement.a(start + 12, model.isDownloadAsBundle() ? 1L : 0L);

    if (model.getImages() != null) {
      // As in bindToInsertValues, images is saved first and its id then fills slot start + 13.
      model.getImages().save();
      sqLiteStatement.a(start + 13, model.getImages().getId());
    } else {
      sqLiteStatement.a(start + 13);
    }

    if (model.getMediaCount() != null) {
      sqLiteStatement.a(start + 14, model.getMediaCount());
    } else {
      sqLiteStatement.a(start + 14);
    }

    if (model.getMediaDuration() != null) {
      sqLiteStatement.a(start + 15, model.getMediaDuration());
    } else {
      sqLiteStatement.a(start + 15);
    }

    sqLiteStatement.a(start + 16, model.isAutoPlayNext() ? 1L : 0L);

    if (model.getAutoPlayDelay() != null) {
      sqLiteStatement.a(start + 17, model.getAutoPlayDelay());
    } else {
      sqLiteStatement.a(start + 17);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement, Product model) {
    // Slot 1 holds id, and calling bindToInsertStatement with start 1 shifts the other fields to
    // slots 2 through 18. That matches the column list of getCompiledStatementQuery, where
    // productId is second and autoPlayDelay is eighteenth.
    sqLiteStatement.a(1, model.getId());
    bindToInsertStatement(sqLiteStatement, model, 1);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out `id` so SQLite assigns it. INSERT OR REPLACE means a conflicting row is replaced
    // instead of making the insert fail.
    return "INSERT OR REPLACE INTO `Product`(`productId`,`accountId`,`company`,`title`,`description`,`shareUrl`,`createdAt`,`startDate`,`endDate`,`disableStreaming`,`disableDownloads`,`downloadAsBundle`,`images_id`,`mediaCount`,`mediaDuration`,`autoPlayNext`,`autoPlayDelay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same statement with `id` as the first column and eighteen placeholders in all, so a Product
    // whose id already exists replaces that whole row.
    return "INSERT OR REPLACE INTO `Product`(`id`,`productId`,`accountId`,`company`,`title`,`description`,`shareUrl`,`createdAt`,`startDate`,`endDate`,`disableStreaming`,`disableDownloads`,`downloadAsBundle`,`images_id`,`mediaCount`,`mediaDuration`,`autoPlayNext`,`autoPlayDelay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The images_id foreign key points at the `id` column of whatever table name FlowManager
    // reports for ProductImages, looked up each time this string is built. NO ACTION on update and
    // delete means that changing or removing an images row does not cascade into this table. IF
    // NOT EXISTS lets the statement run again against an existing table without error.
    return "CREATE TABLE IF NOT EXISTS `Product`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`productId` INTEGER,`accountId` INTEGER,`company` TEXT,`title` TEXT,`description` TEXT,`shareUrl` TEXT,`createdAt` INTEGER,`startDate` INTEGER,`endDate` INTEGER,`disableStreaming` INTEGER,`disableDownloads` INTEGER,`downloadAsBundle` INTEGER,`images_id` INTEGER,`mediaCount` INTEGER,`mediaDuration` INTEGER,`autoPlayNext` INTEGER,`autoPlayDelay` INTEGER, FOREIGN KEY(`images_id`) REFERENCES " + FlowManager.getTableName(ProductImages.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, Product model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.setId(cursor.getLong(index_id));
    } else {
      model.setId(0);
    }

    int index_productId = cursor.getColumnIndex("productId");
    if(index_productId != -1 && !cursor.isNull(index_productId)) {
      model.setProductId(cursor.getInt(index_productId));
    } else {
      model.setProductId(null);
    }

    int index_accountId = cursor.getColumnIndex("accountId");
    if(index_accountId != -1 && !cursor.isNull(index_accountId)) {
      model.setAccountId(cursor.getInt(index_accountId));
    } else {
      model.setAccountId(null);
    }

    int index_company = cursor.getColumnIndex("company");
    if(index_company != -1 && !cursor.isNull(index_company)) {
      model.setCompany(cursor.getString(index_company));
    } else {
      model.setCompany(null);
    }

    int index_title = cursor.getColumnIndex("title");
    if(index_title != -1 && !cursor.isNull(index_title)) {
      model.setTitle(cursor.getString(index_title));
    } else {
      model.setTitle(null);
    }

    int index_description = cursor.getColumnIndex("description");
    if(index_description != -1 && !cursor.isNull(index_description)) {
      model.setDescription(cursor.getString(index_description));
    } else {
      model.setDescription(null);
    }

    int index_shareUrl = cursor.getColumnIndex("shareUrl");
    if(index_shareUrl != -1 && !cursor.isNull(index_shareUrl)) {
      model.setShareUrl(cursor.getString(index_shareUrl));
    } else {
      model.setShareUrl(null);
    }

    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(cursor.getLong(index_createdAt));
    } else {
      model.setCreatedAt(null);
    }

    int index_startDate = cursor.getColumnIndex("startDate");
    if(index_startDate != -1 && !cursor.isNull(index_startDate)) {
      model.setStartDate(cursor.getLong(index_startDate));
    } else {
      model.setStartDate(null);
    }

    int index_endDate = cursor.getColumnIndex("endDate");
    if(index_endDate != -1 && !cursor.isNull(index_endDate)) {
      model.setEndDate(cursor.getLong(index_endDate));
    } else {
      model.setEndDate(null);
    }

    int index_disableStreaming = cursor.getColumnIndex("disableStreaming");
    if(index_disableStreaming != -1 && !cursor.isNull(index_disableStreaming)) {
      // Only the stored value 1 counts as true; 0, or any other integer such as 2, reads back as
      // false.
      model.setDisableStreaming(cursor.getInt(index_disableStreaming) == 1);
    } else {
      model.setDisableStreaming(false);
    }

    int index_disableDownloads = cursor.getColumnIndex("disableDownloads");
    if(index_disableDownloads != -1 && !cursor.isNull(index_disableDownloads)) {
      model.setDisableDownloads(cursor.getInt(index_disableDownloads) == 1);
    } else {
      model.setDisableDownloads(false);
    }

    int index_downloadAsBundle = cursor.getColumnIndex("downloadAsBundle");
    if(index_downloadAsBundle != -1 && !cursor.isNull(index_downloadAsBundle)) {
      model.setDownloadAsBundle(cursor.getInt(index_downloadAsBundle) == 1);
    } else {
      model.setDownloadAsBundle(false);
    }

    int index_images_id = cursor.getColumnIndex("images_id");
    // Follows the foreign key with a separate single-row query on ProductImages for each Product
    // loaded. There is no else branch, so when images_id is absent or NULL the model's images
    // field keeps whatever it held before.
    if(index_images_id != -1 && !cursor.isNull(index_images_id)) {
      model.setImages((ProductImages)new Select().from(ProductImages.class).where().and(ProductImages_Table.id.eq(cursor.getLong(index_images_id))).querySingle());
    }

    int index_mediaCount = cursor.getColumnIndex("mediaCount");
    if(index_mediaCount != -1 && !cursor.isNull(index_mediaCount)) {
      model.setMediaCount(cursor.getInt(index_mediaCount));
    } else {
      model.setMediaCount(null);
    }

    int index_mediaDuration = cursor.getColumnIndex("mediaDuration");
    if(index_mediaDuration != -1 && !cursor.isNull(index_mediaDuration)) {
      model.setMediaDuration(cursor.getInt(index_mediaDuration));
    } else {
      model.setMediaDuration(null);
    }

    int index_autoPlayNext = cursor.getColumnIndex("autoPlayNext");
    if(index_autoPlayNext != -1 && !cursor.isNull(index_autoPlayNext)) {
      model.setAutoPlayNext(cursor.getInt(index_autoPlayNext) == 1);
    } else {
      model.setAutoPlayNext(false);
    }

    int index_autoPlayDelay = cursor.getColumnIndex("autoPlayDelay");
    if(index_autoPlayDelay != -1 && !cursor.isNull(index_autoPlayDelay)) {
      model.setAutoPlayDelay(cursor.getInt(index_autoPlayDelay));
    } else {
      model.setAutoPlayDelay(null);
    }
  }

  @Override
  public final boolean exists(Product model, DatabaseWrapper wrapper) {
    // An id of 0 or below counts as unsaved and returns false without touching the database.
    // Otherwise a COUNT over the primary-key clause decides: for id 5, the result is true only if
    // that count finds a row with id 5 through the given wrapper.
    return model.getId() > 0 && new Select(Method.count()).from(Product.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Product model) {
    // The primary key is the single `id` column, so the clause is one equality test.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Product_Table.id.eq(model.getId()));
    return clause;
  }

  @Override
  public final Product newInstance() {
    return new Product();
  }

  @Override
  public final BaseProperty getProperty(String propName) {
    return Product_Table.getProperty(propName);
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // Both updates and inserts resolve conflicts by REPLACE, in line with the INSERT OR REPLACE
    // queries above.
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }
}
