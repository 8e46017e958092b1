/*
 * Runs the app from launch to HomeIndexActivity under Robolectric and prints what the home screen
 * shows. It then checks three things: the tab titles, which tab opens first, and that each printed
 * shop product name appears in the server's products data. The product list comes from
 * ShoppingFragment's recycler, and the tab titles come from the view tree under R.id.tab.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.fragment.ShoppingFragment;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The start command (README "Start"): runs the app in Robolectric from LaunchActivity against the stand-in backend
 * and prints what the home screen shows: the tab titles and the first products of the shop tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends AppTestCase {

    @Test
    public void startPrintsHomeScreen() throws Exception {
        HomeIndexActivity home = launchToHome().get();
        // ShoppingFragment is found by a tag equal to its class name, so this lookup depends on
        // the fragment being added with that tag.
        final RecyclerView products = home.getSupportFragmentManager()
                .findFragmentByTag(ShoppingFragment.class.getName()).getView().findViewById(R.id.recycler);
        // Waiting for more than 4 items makes sure position 4, the first row printed below,
        // exists.
        waitFor("shop products", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return products.getAdapter().getItemCount() > 4;
            }
        });

        List<String> tabs = new ArrayList<>();
        // Each tab's title is read as child 1 of the first child of that tab's view. This reading
        // depends on the exact nesting of the tab layout.
        ViewGroup bar = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab)).getChildAt(0);
        for (int i = 0; i < bar.getChildCount(); i++) {
            tabs.add(((TextView) ((ViewGroup) ((ViewGroup) bar.getChildAt(i)).getChildAt(0)).getChildAt(1)).getText().toString());
        }
        // The tab fragments sit in Home's frame in tab order; one of them is shown.
        int shown = -1, k = 0;
        // Only fragments in frame_home are counted, so k is the tab index. If the second such
        // fragment is the visible one, shown becomes 1 and tabs.get(1) is 商城. If none is visible,
        // shown stays -1 and tabs.get throws.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.getId() != R.id.frame_home) continue;
            if (!f.isHidden()) shown = k;
            k++;
        }
        StringBuilder out = new StringBuilder("\n=== ShoppingRebate home screen (stand-in backend at " + server.baseUrl() + ") ===\n");
        out.append("Tabs: ").append(String.join(" | ", tabs)).append("   (shown: ").append(tabs.get(shown)).append(")\n");
        out.append(tabs.get(shown)).append(" products:\n");
        List<String> names = new ArrayList<>();
        // Prints positions 4 up to 8, or fewer when the adapter is shorter. For example, a count
        // of 7 gives positions 4, 5 and 6.
        for (int p = 4; p < Math.min(9, products.getAdapter().getItemCount()); p++) {
            products.scrollToPosition(p);
            // Idling the main looper lets the recycler lay out the row it scrolled to, so
            // findViewHolderForAdapterPosition finds a holder.
            shadowOf(Looper.getMainLooper()).idle();
            View row = products.findViewHolderForAdapterPosition(p).itemView;
            String store = ((TextView) row.findViewById(R.id.tv_type)).getText().toString();
            String name = ((TextView) row.findViewById(R.id.tv_title)).getText().toString().trim();
            String price = ((TextView) row.findViewById(R.id.tv_present_price)).getText().toString();
            names.add(name);
            out.append("  [").append(store).append("] ").append(name).append("   ").append(price).append('\n');
            assertTrue(price.startsWith("¥"));
        }
        System.out.println(out);

        assertEquals("[爆款, 商城, 好友, 我的]", tabs.toString());
        assertEquals(1, shown);
        List<String> served = new ArrayList<>();
        // Every printed name must be among the names in the server's products array, and at least
        // one row must have been printed.
        for (JsonElement e : server.db.getAsJsonArray("products")) served.add(e.getAsJsonObject().get("name").getAsString());
        assertTrue(names.size() > 0 && served.containsAll(names));
    }
}
