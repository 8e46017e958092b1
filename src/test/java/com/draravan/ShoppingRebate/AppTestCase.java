package com.draravan.ShoppingRebate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.RebateServer;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.net.service.CommonService;
import org.robolectric.Robolectric;

/**
 * Runs each test against a fresh stand-in backend on a free port of 127.0.0.1, and drives the main
 * looper while the app's requests run on RxJava's threads.
 */
public abstract class AppTestCase {

    protected RebateServer server;

    @Before
    public void startServer() {
        server = RebateServer.start(0);
        System.setProperty("shoppingrebate.baseUrl", server.baseUrl());
        // As on a device, external storage keeps the place Constant took it from when first loaded.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.USER_IMAGE_FOLDER).getParentFile().toPath());
    }

    @After
    public void stopServer() throws Exception {
        // Lets ButterKnife's click debounce re-enable itself before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        // EventBus keeps its subscribers in a static instance: drop the ones of this test.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper (and its clock) until the condition holds, failing after 20 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    protected static void login(String token) {
        App.getSp().edit().putBoolean("isLogin", true).putString("token", token).commit();
    }

    /** The next activity intent the app started, waiting for it. */
    protected static Intent nextStarted(final Class<?> activity) throws Exception {
        final Intent[] found = new Intent[1];
        waitFor("start of " + activity.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null && intent.getComponent().getClassName().equals(activity.getName())) {
                        found[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Caches the server's settings as the app does at launch (CommonService). */
    protected static void loadConfig() throws Exception {
        Robolectric.buildService(CommonService.class).create().startCommand(0, 1);
        waitFor("config", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.daoSession.getGeneralConfigDao().count() == 1;
            }
        });
    }

    /** The product with this id as the server's product list gives it to the signed-in user. */
    protected static ProductResponse.ProductListBean product(String id) {
        for (ProductResponse.ProductListBean p : ServiceGenerator.createService(ApiService.class,
                new AuthorizedNetworkInterceptor()).getProduct(0, "", "", 0, 1, 100, "0", "0", "", "")
                .blockingFirst().getProductList()) {
            if (p.getId().equals(id)) {
                return p;
            }
        }
        throw new AssertionError("no product " + id);
    }
}
