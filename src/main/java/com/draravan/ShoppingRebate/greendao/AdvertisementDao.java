/*
 * Maps Advertisement objects to rows of the ADVERTISEMENT table and back for greenDAO. Properties
 * gives each field an ordinal that matches its column position in createTable, its bind index
 * minus one and its cursor offset, so all three must change together. Writes go through
 * bindValues, reads through readKey and readEntity, and updateKeyAfterInsert stores the row id
 * that SQLite assigned.
 */
package com.draravan.ShoppingRebate.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.draravan.ShoppingRebate.model.db.Advertisement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ADVERTISEMENT".
*/
public class AdvertisementDao extends AbstractDao<Advertisement, Long> {

    public static final String TABLENAME = "ADVERTISEMENT";

    /**
     * Properties of entity Advertisement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the entity key; it is a nullable Long so a
         * new object can carry no id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdType = new Property(1, int.class, "adType", false, "AD_TYPE");
        public final static Property AdUrl = new Property(2, String.class, "adUrl", false, "AD_URL");
        public final static Property AdvertiseId = new Property(3, int.class, "advertiseId", false, "ADVERTISE_ID");
        public final static Property ImgUrl = new Property(4, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Title = new Property(5, String.class, "title", false, "TITLE");
        public final static Property HasUrl = new Property(6, int.class, "hasUrl", false, "HAS_URL");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
    }


    public AdvertisementDao(DaoConfig config) {
        super(config);
    }
    
    public AdvertisementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets the call run on a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISEMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"AD_TYPE\" INTEGER NOT NULL," + // 1: adType
                "\"AD_URL\" TEXT," + // 2: adUrl
                "\"ADVERTISE_ID\" INTEGER NOT NULL," + // 3: advertiseId
                "\"IMG_URL\" TEXT," + // 4: imgUrl
                "\"TITLE\" TEXT," + // 5: title
                "\"HAS_URL\" INTEGER NOT NULL," + // 6: hasUrl
                "\"TYPE\" INTEGER NOT NULL);"); // 7: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISEMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Advertisement entity) {
        // The statement is reused between rows, so old values are cleared first; a null field then
        // stays unbound and is written as NULL instead of the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the _id parameter unbound, so SQLite picks the row id for this INTEGER
        // PRIMARY KEY column.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields map to NOT NULL columns and are always bound; SQLite parameters count
        // from 1, so index 2 holds ordinal 1.
        stmt.bindLong(2, entity.getAdType());

        String adUrl = entity.getAdUrl();
        if (adUrl != null) {
            stmt.bindString(3, adUrl);
        }
        stmt.bindLong(4, entity.getAdvertiseId());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getHasUrl());
        stmt.bindLong(8, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Advertisement entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdType());

        String adUrl = entity.getAdUrl();
        if (adUrl != null) {
            stmt.bindString(3, adUrl);
        }
        stmt.bindLong(4, entity.getAdvertiseId());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(5, imgUrl);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        stmt.bindLong(7, entity.getHasUrl());
        stmt.bindLong(8, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a cursor row rather than at
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Advertisement readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first; e.g. an AD_URL of NULL becomes null
        // here, while the int columns are read directly since they cannot hold NULL.
        Advertisement entity = new Advertisement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getInt(offset + 6),
            cursor.getInt(offset + 7)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Advertisement entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdType(cursor.getInt(offset + 1));
        entity.setAdUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdvertiseId(cursor.getInt(offset + 3));
        entity.setImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHasUrl(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Advertisement entity, long rowId) {
        // Writes the new row id back so the object can be updated or deleted afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Advertisement entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Advertisement entity) {
        // Dereferences entity, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entity as updatable, which greenDAO checks before writing the new key back
        // after an insert.
        return true;
    }
    
}
