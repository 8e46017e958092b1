package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;

import com.draravan.ShoppingRebate.greendao.GeneralConfigDao;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void generalConfigRowIsStoredAndReadBack() {
        GeneralConfigDao dao = App.daoSession.getGeneralConfigDao();
        GeneralConfig config = new GeneralConfig();
        config.setAppLaunchDuration(4);
        config.setShareTip("分享成功");
        config.setBrokerageHighTaobao(0.5);
        config.setHotproductCover("cover.png");
        config.setShowShopTitle(1);
        dao.insert(config);

        List<GeneralConfig> list = dao.queryBuilder().list();
        assertEquals(1, list.size());
        dao.detachAll();
        GeneralConfig read = dao.queryBuilder().list().get(0);
        assertEquals(Integer.valueOf(4), read.getAppLaunchDuration());
        assertEquals("分享成功", read.getShareTip());
        assertEquals(0.5, read.getBrokerageHighTaobao(), 0);
        assertEquals("cover.png", read.getHotproductCover());
        assertEquals(1, read.getShowShopTitle());
        assertEquals(0, read.getShowFriendParent());
    }
}
