/*
 * Maps ProductStore objects to the three-column PRODUCT_STORE table: a nullable row id, a required
 * int STORE and an optional NAME text. Property ordinals match column positions, bind indices
 * minus one and cursor offsets, so adding a column means changing createTable, both bindValues
 * overloads and both readEntity overloads together. After an insert, updateKeyAfterInsert places
 * the new row id on the object.
 */
package com.draravan.ShoppingRebate.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draravan.ShoppingRebate.model.db.ProductStore;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PRODUCT_STORE".
*/
public class ProductStoreDao extends AbstractDao<ProductStore, Long> {

    public static final String TABLENAME = "PRODUCT_STORE";

    /**
     * Properties of entity ProductStore.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive int, hence NOT NULL and bound or read without a null check.
         */
        public final static Property Store = new Property(1, int.class, "store", false, "STORE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }


    public ProductStoreDao(DaoConfig config) {
        super(config);
    }
    
    public ProductStoreDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true tolerates an existing table; false makes CREATE fail if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_STORE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"STORE\" INTEGER NOT NULL," + // 1: store
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_STORE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductStore entity) {
        // Cleared first since the statement is reused; any field left unbound is then written as
        // NULL, not as the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // e.g. id null, store 3 and name null binds only index 2 to 3; _id gets a new row id and
        // NAME stays NULL.
        stmt.bindLong(2, entity.getStore());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductStore entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStore());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProductStore readEntity(Cursor cursor, int offset) {
        // Offsets 0 and 2 are nullable and checked first; offset 1 is read as an int directly.
        ProductStore entity = new ProductStore( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductStore entity, int offset) {
        // Fills an existing object instead of creating one, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStore(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProductStore entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ProductStore entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProductStore entity) {
        // Requires a non-null entity; getKey instead returns null for null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
