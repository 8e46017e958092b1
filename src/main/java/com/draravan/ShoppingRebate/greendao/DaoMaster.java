/*
 * Describes the database schema at version 1. Static helpers create or drop each of the five
 * entity tables, the constructor registers every DAO class so its config lands in daoConfigMap,
 * and newSession hands that map to a DaoSession. The nested helpers run createAllTables on first
 * open and, in the development helper, drop and recreate the tables on upgrade. A new entity has
 * to be added to the create list, the drop list and the constructor alike.
 */
package com.draravan.ShoppingRebate.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it triggers onUpgrade on devices that hold the older
     * database.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        GeneralConfigDao.createTable(db, ifNotExists);
        AdvertisementDao.createTable(db, ifNotExists);
        ProductStoreDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
        AlipayRedPackDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        GeneralConfigDao.dropTable(db, ifExists);
        AdvertisementDao.dropTable(db, ifExists);
        ProductStoreDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
        AlipayRedPackDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(GeneralConfigDao.class);
        registerDaoClass(AdvertisementDao.class);
        registerDaoClass(ProductStoreDao.class);
        registerDaoClass(SearchHistoryDao.class);
        registerDaoClass(AlipayRedPackDao.class);
    }

    public DaoSession newSession() {
        // Session scope gives the session one identity cache per entity type; App uses this
        // overload.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates all tables when the database is first opened. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because this runs only on a fresh database with no tables.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists true keeps the drop from failing on tables absent from the older schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
