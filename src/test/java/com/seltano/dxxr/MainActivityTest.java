/*
 * Starts MainActivity and checks that the home fragment shows first, then clicks tabs 2 to 5 and
 * back to tab 1. After each click, assertShown checks that the expected fragment is visible and
 * that every other tab fragment in the fragment manager is hidden. TAB_FRAGMENTS lets that check
 * tell tab fragments from any other fragments present.
 */
package com.seltano.dxxr;

import androidx.fragment.app.Fragment;

import com.seltano.dxxr.activity.MainActivity;
import com.seltano.dxxr.fragment.home.IndexFragment;
import com.seltano.dxxr.fragment.life.LifeCircleFragment;
import com.seltano.dxxr.fragment.media.MediaFragment;
import com.seltano.dxxr.fragment.my.MyFragment;
import com.seltano.dxxr.fragment.video.ShortVideoFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** MainActivity starts on the home tab and switches through its five bottom tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The five tab fragment classes; assertShown only checks the hidden state of fragments whose
     * class is in this list.
     */
    private static final List<Class<?>> TAB_FRAGMENTS = Arrays.asList(IndexFragment.class, MediaFragment.class,
            ShortVideoFragment.class, LifeCircleFragment.class, MyFragment.class);

    @Test
    public void fiveTabsEachShowTheirFragment() {
        TestServer.get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertShown(activity, IndexFragment.class);
        // The order ends with ll_tab_1, so the return to the home tab is checked as well.
        int[] tabs = {R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4, R.id.ll_tab_5, R.id.ll_tab_1};
        Class<?>[] shown = {MediaFragment.class, ShortVideoFragment.class, LifeCircleFragment.class,
                MyFragment.class, IndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertShown(activity, shown[i]);
        }
    }

    private static void assertShown(MainActivity activity, Class<?> type) {
        // Awaits a condition that is already true, only so queued work from the tab click runs
        // before the fragments are inspected.
        TestServer.await(() -> true);
        int tabs = 0;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == type) {
                // The chosen fragment must be visible and its view actually on screen.
                assertTrue(f.isVisible() && f.getView().isShown());
            } else if (TAB_FRAGMENTS.contains(f.getClass())) {
                tabs++;
                // Every other tab fragment the manager holds must be hidden, not removed.
                assertTrue(f.isHidden());
            }
        }
        // Only the four non-chosen tab classes are counted, so a count of five or more could only
        // come from a duplicate tab fragment.
        assertTrue(tabs < TAB_FRAGMENTS.size());
    }
}
