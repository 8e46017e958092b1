/*
 * Builds one DAO per entity type over a shared database and lets callers fetch each one by getter
 * or reach it through its entity class. Each DAO gets its own copy of the config from DaoMaster,
 * set to the requested identity scope, so cached entities belong to this session only. clear
 * empties those caches.
 */
package com.draravan.ShoppingRebate.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.model.db.Advertisement;
import com.draravan.ShoppingRebate.model.db.ProductStore;
import com.draravan.ShoppingRebate.model.db.SearchHistory;
import com.draravan.ShoppingRebate.model.db.AlipayRedPack;

/**
 * Holds one DAO per entity over a single database.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept after construction so clear can reach each identity scope.
     */
    private final DaoConfig generalConfigDaoConfig;
    private final DaoConfig advertisementDaoConfig;
    private final DaoConfig productStoreDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig alipayRedPackDaoConfig;

    private final GeneralConfigDao generalConfigDao;
    private final AdvertisementDao advertisementDao;
    private final ProductStoreDao productStoreDao;
    private final SearchHistoryDao searchHistoryDao;
    private final AlipayRedPackDao alipayRedPackDao;

    /**
     * daoConfigMap must come from a DaoMaster that registered every DAO below; a missing class
     * makes get return null and the clone call throw NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the master's config unchanged, so each new session starts with its own
        // empty identity scope.
        generalConfigDaoConfig = daoConfigMap.get(GeneralConfigDao.class).clone();
        generalConfigDaoConfig.initIdentityScope(type);

        advertisementDaoConfig = daoConfigMap.get(AdvertisementDao.class).clone();
        advertisementDaoConfig.initIdentityScope(type);

        productStoreDaoConfig = daoConfigMap.get(ProductStoreDao.class).clone();
        productStoreDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        alipayRedPackDaoConfig = daoConfigMap.get(AlipayRedPackDao.class).clone();
        alipayRedPackDaoConfig.initIdentityScope(type);

        // The configs are prepared first because each DAO constructor receives its finished config
        // and this session.
        generalConfigDao = new GeneralConfigDao(generalConfigDaoConfig, this);
        advertisementDao = new AdvertisementDao(advertisementDaoConfig, this);
        productStoreDao = new ProductStoreDao(productStoreDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        alipayRedPackDao = new AlipayRedPackDao(alipayRedPackDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic methods that take an entity
        // object reach the right table.
        registerDao(GeneralConfig.class, generalConfigDao);
        registerDao(Advertisement.class, advertisementDao);
        registerDao(ProductStore.class, productStoreDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(AlipayRedPack.class, alipayRedPackDao);
    }

    /**
     * Drops cached objects for all five types; later loads read rows from the database again
     * instead of returning earlier instances.
     */
    public void clear() {
        generalConfigDaoConfig.clearIdentityScope();
        advertisementDaoConfig.clearIdentityScope();
        productStoreDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        alipayRedPackDaoConfig.clearIdentityScope();
    }

    public GeneralConfigDao getGeneralConfigDao() {
        return generalConfigDao;
    }

    public AdvertisementDao getAdvertisementDao() {
        return advertisementDao;
    }

    public ProductStoreDao getProductStoreDao() {
        return productStoreDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public AlipayRedPackDao getAlipayRedPackDao() {
        return alipayRedPackDao;
    }

}
