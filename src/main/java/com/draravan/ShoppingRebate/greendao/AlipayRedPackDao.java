/*
 * Maps AlipayRedPack objects to the two-column ALIPAY_RED_PACK table: a nullable row id and a
 * required long DATE value. Property ordinals, bind indices minus one and cursor offsets line up,
 * so a column change must touch createTable, both bindValues overloads and both readEntity
 * overloads. Inserted rows get their id written back through updateKeyAfterInsert.
 */
package com.draravan.ShoppingRebate.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draravan.ShoppingRebate.model.db.AlipayRedPack;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ALIPAY_RED_PACK".
*/
public class AlipayRedPackDao extends AbstractDao<AlipayRedPack, Long> {

    public static final String TABLENAME = "ALIPAY_RED_PACK";

    /**
     * Properties of entity AlipayRedPack.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, so the column is NOT NULL and is always bound and read without a null
         * check.
         */
        public final static Property Date = new Property(1, long.class, "date", false, "DATE");
    }


    public AlipayRedPackDao(DaoConfig config) {
        super(config);
    }
    
    public AlipayRedPackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALIPAY_RED_PACK\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DATE\" INTEGER NOT NULL);"); // 1: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALIPAY_RED_PACK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlipayRedPack entity) {
        // Cleared first because the statement is reused; an unbound id then stays NULL and SQLite
        // assigns the next row id.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // e.g. an object with id null and date 5 binds only index 2 to 5, and the insert returns
        // the new row id.
        stmt.bindLong(2, entity.getDate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlipayRedPack entity) {
        // Mirror of the overload above for the raw Android statement; keep both in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AlipayRedPack readEntity(Cursor cursor, int offset) {
        // Offset 0 is the key and is checked for NULL; offset 1 is read directly because DATE
        // cannot be NULL.
        AlipayRedPack entity = new AlipayRedPack( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AlipayRedPack entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AlipayRedPack entity, long rowId) {
        // Stores the assigned id on the object so later updates and deletes can find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AlipayRedPack entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlipayRedPack entity) {
        // Needs a non-null entity, unlike getKey, which returns null for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
