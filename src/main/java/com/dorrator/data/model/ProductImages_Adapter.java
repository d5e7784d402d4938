/*
 * Maps ProductImages rows to and from SQLite for the DBFlow ORM. It supplies the table's create
 * and insert SQL, writes a model's id and three Image references into ContentValues or positional
 * statements, and rebuilds a model from a Cursor. Each non-null Image is saved before its id is
 * written, so the referenced row is stored first. On load, each non-null foreign key runs its own
 * single-row Image query. Column order (id, vertical, horizontal, banner) is shared by
 * ProductImages_Table, the two INSERT strings and the positional binding.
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
 * This is generated code. Do not modify. Modify the table class {@link ProductImages} instead.
 * This is used internally by the library to allow for fast DB access and wrapper access.
 */
public final class ProductImages_Adapter extends ModelAdapter<ProductImages> {

    /**
     * Constructor of this adapter, which is used by generated code. This constructor must exist.
     */
    public ProductImages_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * @return The class that we are an adapter for.
     */
    @Override
    public final Class<ProductImages> getModelClass() {
        return ProductImages.class;
    }

    /**
     * @return The name of the table this adapter works with, quoted with backticks.
     */
    @Override
    public final String getTableName() {
        return "`ProductImages`";
    }

    @Override
    public final void updateAutoIncrement(ProductImages model, Number id) {
        // Stores the database-assigned key on the model, narrowing any Number to long, e.g. an
        // Integer 7 becomes 7L.
        model.setId(id.longValue());
    }

    /**
     * @param model The model to read the id from
     * @return The model's auto-incrementing id.
     */
    @Override
    public final Number getAutoIncrementingId(ProductImages model) {
        // A value of 0 or less marks a model as not stored: exists() answers false for it without
        // querying, and loadFromCursor sets 0 when the id column is absent or NULL.
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ProductImages_Table.getAllColumnProperties();
    }

    /**
     * Leaves out id so the AUTOINCREMENT column assigns it. Saving each Image first means the id
     * read right after belongs to a stored row. A null reference writes SQL NULL, so the foreign
     * key is cleared rather than kept.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ProductImages model) {
        if (model.getVerticalCoverArt() != null) {
            model.getVerticalCoverArt().save();
            values.put(ProductImages_Table.verticalCoverArt_id.e(), model.getVerticalCoverArt().getId());
        } else {
            // The literal backticked names must match the quoted names ProductImages_Table
            // resolves in getProperty.
            values.putNull("`verticalCoverArt_id`");
        }

        if (model.getHorizontalCoverArt() != null) {
            model.getHorizontalCoverArt().save();
            values.put(ProductImages_Table.horizontalCoverArt_id.e(), model.getHorizontalCoverArt().getId());
        } else {
            values.putNull("`horizontalCoverArt_id`");
        }

        if (model.getBannerImage() != null) {
            model.getBannerImage().save();
            values.put(ProductImages_Table.bannerImage_id.e(), model.getBannerImage().getId());
        } else {
            values.putNull("`bannerImage_id`");
        }

    }

    @Override
    public final void bindToContentValues(ContentValues values, ProductImages model) {
        // Adding the id lets INSERT OR REPLACE target the existing row instead of creating a new
        // one.
        values.put(ProductImages_Table.id.e(), model.getId());
        bindToInsertValues(values, model);
    }

    /**
     * start shifts every position. The three-column insert query is bound with start 0, filling
     * slots 1–3. bindToStatement passes 1, so the images fill slots 2–4 after the id in slot 1.
     * The same save side effect as bindToInsertValues happens here.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ProductImages model, int start) {
        if (model.getVerticalCoverArt() != null) {
            model.getVerticalCoverArt().save();
            statement.a(1 + start, model.getVerticalCoverArt().getId());
        } else {
            statement.a(1 + start);
        }

        if (model.getHorizontalCoverArt() != null) {
            model.getHorizontalCoverArt().save();
            statement.a(2 + start, model.getHorizontalCoverArt().getId());
        } else {
            statement.a(2 + start);
        }

        if (model.getBannerImage() != null) {
            model.getBannerImage().save();
            statement.a(3 + start, model.getBannerImage().getId());
        } else {
            statement.a(3 + start);
        }

    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ProductImages model) {
        statement.a(1, model.getId());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The order of the three columns here must match the slot offsets 1, 2, 3 used in
        // bindToInsertStatement.
        return "INSERT OR REPLACE INTO `ProductImages`(`verticalCoverArt_id`,`horizontalCoverArt_id`,`bannerImage_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Four placeholders match bindToStatement: id in slot 1, then the three image keys.
        return "INSERT OR REPLACE INTO `ProductImages`(`id`,`verticalCoverArt_id`,`horizontalCoverArt_id`,`bannerImage_id`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The Image table name is looked up at runtime for each foreign key. NO ACTION means
        // deleting or rekeying an Image leaves these references untouched.
        return "CREATE TABLE IF NOT EXISTS `ProductImages`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`verticalCoverArt_id` INTEGER,`horizontalCoverArt_id` INTEGER,`bannerImage_id` INTEGER, FOREIGN KEY(`verticalCoverArt_id`) REFERENCES " + FlowManager.getTableName(Image.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`horizontalCoverArt_id`) REFERENCES " + FlowManager.getTableName(Image.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`bannerImage_id`) REFERENCES " + FlowManager.getTableName(Image.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ProductImages model) {
        // A projection without id, or a NULL id, yields 0, so the model then looks unsaved to
        // exists().
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getLong(index_id));
        } else {
            model.setId(0);
        }

        int index_verticalCoverArt_id = cursor.getColumnIndex("verticalCoverArt_id");
        if (index_verticalCoverArt_id != -1 && !cursor.isNull(index_verticalCoverArt_id)) {
            // An absent or NULL key leaves the field as it was rather than clearing it.
            // querySingle can yield null when no Image row has that id. Loading n rows can run up
            // to 3n extra queries.
            model.setVerticalCoverArt(new Select().from(Image.class).where().and(Image_Table.id.eq(cursor.getLong(index_verticalCoverArt_id))).querySingle());
        }

        int index_horizontalCoverArt_id = cursor.getColumnIndex("horizontalCoverArt_id");
        if (index_horizontalCoverArt_id != -1 && !cursor.isNull(index_horizontalCoverArt_id)) {
            model.setHorizontalCoverArt(new Select().from(Image.class).where().and(Image_Table.id.eq(cursor.getLong(index_horizontalCoverArt_id))).querySingle());
        }

        int index_bannerImage_id = cursor.getColumnIndex("bannerImage_id");
        if (index_bannerImage_id != -1 && !cursor.isNull(index_bannerImage_id)) {
            model.setBannerImage(new Select().from(Image.class).where().and(Image_Table.id.eq(cursor.getLong(index_bannerImage_id))).querySingle());
        }

    }

    @Override
    public final boolean exists(ProductImages model, DatabaseWrapper wrapper) {
        // The && short-circuits, so an id of 0 skips the COUNT query. Otherwise the row exists
        // when the count filtered by primary key is above zero.
        return model.getId() > 0 && new Select(Method.count()).from(ProductImages.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ProductImages model) {
        ConditionGroup clause = ConditionGroup.clause();
        // Only the id column identifies a row, so the clause has this single equality.
        clause.and(ProductImages_Table.id.eq(model.getId()));
        return clause;
    }

    @Override
    public final ProductImages newInstance() {
        return new ProductImages();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return ProductImages_Table.getProperty(columnName);
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // With SQLite REPLACE, a conflicting row is deleted and the new one inserted in its place,
        // on update as well as insert.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }
}
