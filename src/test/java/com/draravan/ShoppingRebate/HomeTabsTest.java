/*
 * Drives the home screen's bottom tab bar after signing in as the second seeded user, checking
 * which fragment is visible in the home frame after each tab click and watching the count badge on
 * the third tab. badge searches a tab's view tree for a visible numeric TextView, and shown finds
 * the one unhidden fragment in R.id.frame_home. The main looper is idled after every click so the
 * fragment switch has run before shown is asked.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.fragment.ExplosiveFragment;
import com.draravan.ShoppingRebate.ui.fragment.FriendFragment;
import com.draravan.ShoppingRebate.ui.fragment.PersonFragment;
import com.draravan.ShoppingRebate.ui.fragment.ShoppingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Home's four tabs and the unread friend-share badge on 好友. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest extends AppTestCase {

    /** The text of the visible number badge over a tab item, or null. */
    private static String badge(View view) {
        // Matches digits optionally followed by a plus sign, such as "3" or "99+"; a hidden badge
        // or a plain text label fails the match and the search goes on to the children.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().toString().matches("[0-9]+\\+?")) {
            return ((TextView) view).getText().toString();
        }
        // Depth-first over the children; for a view that is not a ViewGroup the loop condition
        // fails at once, so a leaf that is not a badge returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = badge(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static Fragment shown(HomeIndexActivity home) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Asserting that nothing was found yet makes the helper fail when two fragments in the
            // frame are visible together; it returns null when none is.
            if (f.getId() == R.id.frame_home && !f.isHidden()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchFragmentsAndFriendBadgeShowsUnreadShares() throws Exception {
        login("token-user2");
        final HomeIndexActivity home = launchToHome().get();
        // The tab bar's first child holds the tab items; the assertions below show indexes 0 to 3
        // open the explosive, shopping, friend and person fragments.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tab)).getChildAt(0);
        final View friendTab = tabs.getChildAt(2);
        assertTrue(shown(home) instanceof ShoppingFragment);
        // The seeded parent of user 2 shared three products.
        waitFor("badge 3", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3".equals(badge(friendTab));
            }
        });

        tabs.getChildAt(0).performClick();
        // Idling runs the pending fragment transaction; without it, shown would still report the
        // previous tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof ExplosiveFragment);
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof PersonFragment);
        friendTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof FriendFragment);
        // badge returns null only when no visible numeric text is left, so a badge still reading
        // "0" would also fail this wait.
        waitFor("badge cleared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge(friendTab) == null;
            }
        });
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof ShoppingFragment);
    }
}
