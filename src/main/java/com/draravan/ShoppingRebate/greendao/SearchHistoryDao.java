/*
 * Maps SearchHistory objects to the SEARCH_HISTORY table: a nullable row id, an optional creation
 * time, a required int TYPE and optional HISTORY text. The Date field is stored as a millisecond
 * count in an INTEGER column and rebuilt as a Date on read. Property ordinals match column
 * positions, bind indices minus one and cursor offsets, so these must change together;
 * updateKeyAfterInsert writes the assigned row id onto the object.
 */
package com.draravan.ShoppingRebate.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import com.draravan.ShoppingRebate.model.db.SearchHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_HISTORY".
*/
public class SearchHistoryDao extends AbstractDao<SearchHistory, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY";

    /**
     * Properties of entity SearchHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as Date here but backed by an INTEGER column, which the bind and read code
         * below convert.
         */
        public final static Property CreateDate = new Property(1, java.util.Date.class, "createDate", false, "CREATE_DATE");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property History = new Property(3, String.class, "history", false, "HISTORY");
    }


    public SearchHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public SearchHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CREATE_DATE lacks NOT NULL, so a search entry can be stored without a time.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CREATE_DATE\" INTEGER," + // 1: createDate
                "\"TYPE\" INTEGER NOT NULL," + // 2: type
                "\"HISTORY\" TEXT);"); // 3: history
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistory entity) {
        // The statement is reused across rows, so bindings are cleared to keep earlier values out
        // of parameters left unbound, which become NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date createDate = entity.getCreateDate();
        if (createDate != null) {
            // getTime gives milliseconds since the epoch; e.g. a Date of 1500 ms binds 1500, and
            // readEntity turns 1500 back into an equal Date.
            stmt.bindLong(2, createDate.getTime());
        }
        // e.g. id null, no date, type 1 and history "shoes" binds index 3 to 1 and index 4 to
        // "shoes", leaving _id and CREATE_DATE NULL.
        stmt.bindLong(3, entity.getType());

        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(4, history);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistory entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Date createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(2, createDate.getTime());
        }
        stmt.bindLong(3, entity.getType());

        String history = entity.getHistory();
        if (history != null) {
            stmt.bindString(4, history);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SearchHistory readEntity(Cursor cursor, int offset) {
        SearchHistory entity = new SearchHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)),
            cursor.getInt(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SearchHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Refreshes an existing object in place using the same offsets and date conversion.
        entity.setCreateDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setType(cursor.getInt(offset + 2));
        entity.setHistory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SearchHistory entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SearchHistory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistory entity) {
        // Needs a non-null entity, whereas getKey returns null for one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
