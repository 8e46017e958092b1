package com.draravan.ShoppingRebate;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.draravan.ShoppingRebate.greendao.AdvertisementDao;
import com.draravan.ShoppingRebate.net.ApiService;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.interceptors.AuthorizedNetworkInterceptor;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.net.service.CommonService;
import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.LaunchActivity;
import com.draravan.ShoppingRebate.ui.fragment.ArticleFragment;
import com.draravan.ShoppingRebate.ui.fragment.ExplosiveFragment;
import com.draravan.ShoppingRebate.ui.fragment.FriendFragment;
import com.draravan.ShoppingRebate.ui.fragment.PersonFragment;
import com.draravan.ShoppingRebate.ui.fragment.ShoppingFragment;
import com.draravan.ShoppingRebate.ui.fragment.VideoFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.push.stand.PushService;
import com.umeng.socialize.ShareAction;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import backend.RebateServer;

/**
 * Runs each test against a fresh stand-in backend on a free port of 127.0.0.1, and drives the main
 * looper while the app's requests run on RxJava's threads.
 */
public abstract class AppTestCase {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected RebateServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = RebateServer.start(0);
        System.setProperty("shoppingrebate.baseUrl", server.baseUrl());
        System.setProperty("shoppingrebate.imageUrl", server.baseUrl() + "image/");
        // As on a device, external storage keeps the place Constant took it from when first loaded.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constant.USER_IMAGE_FOLDER).getParentFile().toPath());
    }

    /**
     * A fresh app process per test: the home tabs and the article and video fragments are singletons that would
     * outlive their activity, ButterKnife's click debounce stays off when the test ended before the main looper
     * re-enabled it, and the stand-ins keep their share records and push alias in statics.
     */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> tab : new Class<?>[]{ExplosiveFragment.class, ShoppingFragment.class, FriendFragment.class, PersonFragment.class,
                ArticleFragment.class, VideoFragment.class}) {
            Field instance = tab.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        ShareAction.shared.clear();
        PushService.setAlias(app, null);
    }

    @After
    public void stopServer() throws Exception {
        // ButterKnife's click debouncer is static and re-enabled by a posted runnable: run it before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
        // Home's tab fragments are static singletons: a later test's Home can only add them once this one is gone.
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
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

    /** Clicks a view once the main looper has run (ButterKnife ignores a click until its last one is done). */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the TextView with this id. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    /** Waits for this toast (the latest one shown), then forgets the toasts. */
    protected static void toast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ShadowToast.reset();
    }

    /** Taps the send button and types the code the stand-in sent to the phone into the code field. */
    protected void code(Activity a, String phone, int sendId, int codeId) throws Exception {
        tap(a, sendId);
        toast("发送验证码成功");
        type(a, codeId, server.lastCode(phone));
    }

    /** A row of the list as its adapter binds it at this position. */
    @SuppressWarnings("unchecked")
    protected static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The address the web view that AgentWeb put into the screen's container_ last loaded. */
    protected static String webLoaded(Activity a) {
        ViewGroup page = (ViewGroup) ((ViewGroup) a.findViewById(R.id.container_)).getChildAt(0);
        return shadowOf((WebView) page.getChildAt(0)).getLastLoadedUrl();
    }

    /** The texts of the TextViews in a view tree, each followed by '|'. */
    protected static String texts(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) b.append(((TextView) view).getText()).append('|');
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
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

    /** A copy of the intent made through a Parcel, as a started screen gets its extras on a device (null stays null). */
    private static Intent parcelled(Intent intent) {
        if (intent == null) return null;
        Parcel p = Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /**
     * Opens the screen with a parcelled copy of this intent (Robolectric's plain one for null), so that the screen never
     * shares the caller's objects; create, start, resume; it is destroyed after the test.
     */
    protected <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, parcelled(intent)).setup();
        opened.add(c);
        return c;
    }

    /**
     * Starts the app from LaunchActivity, runs the CommonService it starts (the settings row), skips the splash ad
     * if one shows, and opens Home when the splash goes there.
     */
    protected ActivityController<HomeIndexActivity> launchToHome() throws Exception {
        LaunchActivity launch = open(LaunchActivity.class, new Intent(app, LaunchActivity.class)).get();
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(CommonService.class, service).create().startCommand(0, 1);
        waitFor("settings", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.daoSession.getGeneralConfigDao().count() == 1;
            }
        });
        final View skip = launch.findViewById(R.id.tv_time_launch);
        waitFor("splash ad or home", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return skip.getVisibility() == View.VISIBLE || shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        if (skip.getVisibility() == View.VISIBLE) tap(skip);
        return open(HomeIndexActivity.class, nextStarted(HomeIndexActivity.class));
    }

    /** Caches the server's settings and the ads of places 1-4 (ad types 1-4) as the app does at launch (CommonService). */
    protected static void loadConfig() throws Exception {
        Robolectric.buildService(CommonService.class).create().startCommand(0, 1);
        waitFor("settings and ads", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int type = 1; type <= 4; type++) {
                    if (App.daoSession.getAdvertisementDao().queryBuilder()
                            .where(AdvertisementDao.Properties.AdType.eq(type)).count() == 0) return false;
                }
                return App.daoSession.getGeneralConfigDao().count() == 1;
            }
        });
    }

    /** The stand-in's ad with this id. */
    protected JsonObject ad(int id) {
        for (JsonElement e : server.db.getAsJsonArray("ads")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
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
