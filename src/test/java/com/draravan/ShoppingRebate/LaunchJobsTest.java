/*
 * Covers the launch screen: the splash ad loaded through Glide, its skip countdown, tapping the
 * ad, and the version check that offers and downloads an update from Home. Before launching, the
 * tests edit the shared server database (config, ads) under the server lock, so the activity reads
 * the changed values. adShown gates each splash run: the ad image must start disabled and later
 * become enabled, holding a Glide bitmap 120 pixels wide. The activities started are then read
 * back through nextStarted.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.draravan.ShoppingRebate.net.service.CommonService;
import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.LaunchActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.Callable;

/** The splash ad with its countdown, opening the ad, and the update check. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest extends AppTestCase {

    private LaunchActivity launch() {
        return open(LaunchActivity.class, new Intent(app, LaunchActivity.class)).get();
    }

    /** Waits until Glide has put the splash ad on screen (the image becomes tappable then). */
    private static ImageView adShown(LaunchActivity splash) throws Exception {
        final ImageView image = splash.findViewById(R.id.iv_launch);
        // The image starts disabled, so a tap before the picture arrives does nothing; becoming
        // enabled is the sign that loading finished.
        assertFalse(image.isEnabled());
        waitFor("splash ad", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return image.isEnabled();
            }
        });
        assertTrue(image.getDrawable() instanceof GlideBitmapDrawable);
        assertEquals(120, ((GlideBitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        return image;
    }

    private static void waitForText(final TextView view, final String text) throws Exception {
        waitFor("label " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contentEquals compares any CharSequence, so a styled label still matches; a
                // hidden label never matches, even with the right text.
                return view.getVisibility() == View.VISIBLE && text.contentEquals(view.getText());
            }
        });
    }

    private void clicks(final int count) throws Exception {
        waitFor(count + " clicks on the splash ad", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Takes the same lock this file holds while editing the server database, so the
                // read does not interleave with those edits.
                synchronized (server) {
                    // The has check guards against the field being absent, where get would return
                    // null and getAsInt would throw.
                    return ad(9).has("clickCount") && ad(9).get("clickCount").getAsInt() == count;
                }
            }
        });
    }

    @Test
    public void splashShowsAdCountsDownOrSkips() throws Exception {
        server.db.getAsJsonObject("config").addProperty("appLaunchDuration", 2);
        // Launching starts CommonService; the test builds it and runs it by hand from the recorded
        // start intent, because Robolectric only records started services.
        LaunchActivity splash = launch();
        // The first start has no stored config yet: the countdown starts at 5. CommonService stores the server's 2.
        Robolectric.buildService(CommonService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        adShown(splash);
        TextView label = splash.findViewById(R.id.tv_time_launch);
        waitForText(label, "跳过 5");
        // Tapping the countdown label skips the rest of the wait: Home starts at once and the
        // splash finishes.
        label.performClick();
        assertEquals(HomeIndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        splash = launch();
        adShown(splash);
        label = splash.findViewById(R.id.tv_time_launch);
        // Without a tap the second launch counts from the stored 2 down to 1; finding no start at
        // 2 shows Home is not opened early.
        waitForText(label, "跳过 2");
        assertNull(shadowOf(app).getNextStartedActivity());
        waitForText(label, "跳过 1");
        nextStarted(HomeIndexActivity.class);
        assertTrue(splash.isFinishing());

        // Without a place-7 ad, Home opens after the 3 s wait.
        synchronized (server) {
            // Removing through the iterator avoids a ConcurrentModificationException and drops
            // every ad with placeId 7.
            for (Iterator<JsonElement> it = server.db.getAsJsonArray("ads").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("placeId").getAsInt() == 7) it.remove();
            }
        }
        long start = System.currentTimeMillis();
        splash = launch();
        nextStarted(HomeIndexActivity.class);
        // Wall-clock check: at least 3000 ms must pass between launch and Home, so the fallback
        // wait is not skipped.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        // With no ad, the image never becomes tappable and the countdown label stays gone.
        assertFalse(splash.findViewById(R.id.iv_launch).isEnabled());
        assertEquals(View.GONE, splash.findViewById(R.id.tv_time_launch).getVisibility());
    }

    @Test
    public void tappingSplashAdReportsClickAndOpensAdPage() throws Exception {
        adShown(launch()).performClick();
        // The ad page opens on top of Home (the latest started activity comes first).
        assertEquals("http://www.rebate-shop.example:12002/#/ad/detail/9",
                nextStarted(H5NoTitleActivity.class).getStringExtra("h5_url"));
        nextStarted(HomeIndexActivity.class);
        // The server's clickCount for the ad must reach exactly 1 after one tap.
        clicks(1);

        // An ad with its own URL opens that URL.
        synchronized (server) {
            // With hasUrl set to 1 and an adUrl given, the tap opens that address instead of the
            // built ad-detail page.
            ad(9).addProperty("hasUrl", 1);
            ad(9).addProperty("adUrl", "http://www.ads.example/splash");
        }
        adShown(launch()).performClick();
        assertEquals("http://www.ads.example/splash", nextStarted(H5NoTitleActivity.class).getStringExtra("h5_url"));
        clicks(2);
    }

    /** Splash rules: a launch that only brings the running app to the front closes at once; an ad picture that fails to load still leads on to Home. */
    @Test
    public void splashClosesWhenBroughtToFrontAndGoesOnWithoutItsPicture() throws Exception {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a launch that only resumes a running task; the
        // splash must finish at once and start nothing.
        assertTrue(open(LaunchActivity.class, new Intent(app, LaunchActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).get().isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        synchronized (server) {
            // Points the ad picture at an image URL that fails to load; the splash must still go
            // on to Home.
            ad(9).addProperty("imgUrl", server.baseUrl() + "no-picture");
        }
        LaunchActivity splash = launch();
        nextStarted(HomeIndexActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** The update dialog of a running Home (the seeded APP_VERSION_ANDROID 2 is newer than versionCode 1). */
    private static Dialog updateDialog() throws Exception {
        // A one-element array lets the anonymous Callable hand the dialog back, since it can only
        // capture effectively final locals.
        final Dialog[] found = new Dialog[1];
        waitFor("update dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    TextView content = d.findViewById(R.id.tv_content_forward_dialog);
                    // Several dialogs may have been shown; only one that is still showing and has
                    // the update prompt in its content view counts.
                    if (d.isShowing() && content != null && "发现新版本，是否立即更新？".contentEquals(content.getText())) {
                        found[0] = d;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    @Test
    public void newerVersionOffersUpdateDownloadedByCommonService() throws Exception {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With storage denied, confirming the update must close the dialog, show the permission
        // toast and queue no download.
        shadowOf(app).denyPermissions(storage);
        ActivityController<HomeIndexActivity> home = launchToHome();
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.tv_set).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("没有读写文件权限无法下载", ShadowToast.getTextOfLatestToast());
        final ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(0, downloads.getRequestCount());

        shadowOf(app).grantPermissions(storage);
        // Home is torn down and opened again with the same intent so the version check runs a
        // second time, now with storage granted.
        home.pause().stop().destroy();
        open(HomeIndexActivity.class, home.getIntent());
        updateDialog().findViewById(R.id.tv_set).performClick();
        waitFor("download request", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return downloads.getRequestCount() == 1;
            }
        });
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("http://downloads.example/ShoppingRebate.apk", request.getUri().toString());
        // The APK is saved in Constant.USER_IMAGE_FOLDER under a fixed file name.
        assertEquals(Uri.fromFile(new File(Constant.USER_IMAGE_FOLDER, "购物赚.apk")), request.getDestination());
    }
}
