/*
 * Checks that launching LaunchActivity starts CommonService. The test then runs the service by
 * hand and checks that it fills the local greenDAO tables: exactly one GeneralConfig row matching
 * the server's config, and at least one ad of each type from 1 to 4. A stale type-1 row stored
 * beforehand must be replaced rather than kept.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.draravan.ShoppingRebate.greendao.AdvertisementDao;
import com.draravan.ShoppingRebate.model.db.Advertisement;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.net.service.CommonService;
import com.draravan.ShoppingRebate.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/** The service LaunchActivity starts caches the server's settings and the ads of places 1 to 4. */
@RunWith(RobolectricTestRunner.class)
public class CommonServiceTest extends AppTestCase {

    @Test
    public void launchStartsServiceThatCachesConfigAndAds() throws Exception {
        Advertisement stale = new Advertisement();
        stale.setAdType(1);
        stale.setTitle("old");
        // A type-1 ad titled "old" is stored first so the test can show the service replaces that
        // type's rows.
        App.daoSession.getAdvertisementDao().insert(stale);

        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CommonService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the service is built from the recorded
        // intent and its start command is run directly.
        Robolectric.buildService(CommonService.class, started).create().startCommand(0, 1);

        final AdvertisementDao ads = App.daoSession.getAdvertisementDao();
        waitFor("config and ads", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int type = 1; type <= 4; type++) {
                    // Every type from 1 to 4 needs at least one row.
                    if (ads.queryBuilder().where(AdvertisementDao.Properties.AdType.eq(type)).count() == 0) {
                        return false;
                    }
                }
                return App.daoSession.getGeneralConfigDao().count() == 1;
            }
        });
        GeneralConfig config = App.daoSession.getGeneralConfigDao().queryBuilder().list().get(0);
        assertEquals(server.db.getAsJsonObject("config").get("appLaunchDuration").getAsInt(),
                config.getAppLaunchDuration().intValue());
        assertEquals(server.db.getAsJsonObject("config").get("shareTip").getAsString(), config.getShareTip());
        List<Advertisement> taobao = ads.queryBuilder().where(AdvertisementDao.Properties.AdType.eq(1)).list();
        for (Advertisement ad : taobao) {
            // No cached type-1 ad may still carry the stale title.
            assertEquals(false, "old".equals(ad.getTitle()));
        }
    }
}
