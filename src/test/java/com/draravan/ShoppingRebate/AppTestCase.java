package com.draravan.ShoppingRebate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.draravan.ShoppingRebate.ui.fragment.ExplosiveFragment;
import com.draravan.ShoppingRebate.ui.fragment.FriendFragment;
import com.draravan.ShoppingRebate.ui.fragment.PersonFragment;
import com.draravan.ShoppingRebate.ui.fragment.ShoppingFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import backend.RebateServer;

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
    }

    /**
     * A fresh app process per test: the home tabs are singletons that would outlive their activity, and ButterKnife's
     * click debounce stays off when the test ended before the main looper re-enabled it.
     */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> tab : new Class<?>[]{ExplosiveFragment.class, ShoppingFragment.class, FriendFragment.class, PersonFragment.class}) {
            Field instance = tab.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @After
    public void stopServer() throws Exception {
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
}
