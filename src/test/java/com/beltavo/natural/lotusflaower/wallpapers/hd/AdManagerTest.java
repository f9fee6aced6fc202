/*
 * Tests the app's ad handling as seen from the gallery: how changing parses an ad string, the
 * start, interval and threshold gate of AdManager.shouldShowAd, daily caps, the choice of network,
 * the delayed path through the antigens screen, and dropping a preloaded ad. Most tests change the
 * cached config through AppTest.launch, idle the main looper so loads and shows run, then count
 * the "shown <unit>" log lines that each show leaves.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdManagerTest extends AppTest {

    @Test
    public void adStringsParseAndAnEmptyOneKeepsEveryGateShut() {
        changing empty = new changing("");
        assertEquals("", empty.network + empty.adUnitId);
        // Summing proves all six are zero only because none is parsed here and each keeps its
        // default of 0.
        assertEquals(0, empty.delay + empty.maxShows + empty.maxClicks + empty.start + empty.interval + empty.threshold);
        // The '#' inside the Unity id survives because the string is split on commas only.
        changing unity = new changing("unity,game#placement,250,3,2,1,4,9");
        assertEquals("unity", unity.network);
        assertEquals("game#placement", unity.adUnitId);
        // The list follows the string's parts in order, from delay through threshold.
        assertEquals(Arrays.asList(250L, 3L, 2L, 1L, 4L, 9L),
                Arrays.asList(unity.delay, unity.maxShows, unity.maxClicks, unity.start, unity.interval, unity.threshold));
    }

    @Test
    public void shouldShowAdFollowsStartIntervalAndThreshold() {
        GalleryActivity gallery = launch();
        // The test puts 4 under "slackey" before any call on this key, so every call below runs
        // with that value in place.
        prefs().edit().putLong("slackey", 4).apply();
        List<Integer> opened = new ArrayList<>();
        // Nine calls on the same key with start 2, interval 3 and threshold 5 are expected to open
        // on calls 3, 6 and 9, one in every three.
        for (int call = 1; call <= 9; call++) {
            if (AdManager.shouldShowAd(gallery, "key", 2L, 3L, 5L)) {
                opened.add(call);
            }
        }
        assertEquals(Arrays.asList(3, 6, 9), opened);
        // A tenth call on the same key with interval 1 would open on its own, yet lowering the
        // threshold to 4, the value under "slackey", is expected to keep it shut.
        assertFalse(AdManager.shouldShowAd(gallery, "key", 2L, 1L, 4L));
    }

    @Test
    public void preloadedAdCountsItsShowAndClickForTheDay() {
        // vapor22 holds the preloaded ad; delay 0 means no intermediate screen.
        GalleryActivity gallery = launch(config -> config.vapor22 = ad(setting("connor"), "game#preloaded", 0));
        // Idling lets the preload finish before readiness is checked.
        idle();
        assertTrue(AdManager.isAdReady(gallery));
        String key = setting("auditor");
        AdManager.startAdFlow(gallery, 0, key);
        // The log names the placement part after '#', so "game#preloaded" is counted as
        // "preloaded".
        assertEquals(1, shown("preloaded"));
        assertEquals(1, AdManager.getShowCount(gallery, key));
        assertEquals(1, AdManager.getClickCount(gallery, key));
        // One show is expected to count under the "wealthy" key as well as under the key passed
        // in.
        assertEquals(1, AdManager.getShowCount(gallery, setting("wealthy")));
    }

    @Test
    public void dailyCapStopsTheAd() {
        // Written out by hand to set maxShows to 1 while clicks stay at 5, so the second launch on
        // the same day must find the cap reached.
        launch(config -> config.vapor21 = setting("heart") + ",capped,0,1,5,0,1,1000");
        idle();
        launch();
        idle();
        assertEquals(1, shown("capped"));
    }

    @Test
    public void theNamedNetworkShowsTheAd() {
        // Upper-casing the network name checks that the network match ignores case.
        launch(config -> config.vapor21 = ad(setting("lingam").toUpperCase(), "facebook-unit", 0));
        idle();
        assertEquals(1, shown("facebook-unit"));
        launch(config -> config.vapor21 = ad(setting("connor"), "game#auto-placement", 0));
        idle();
        assertEquals(1, shown("auto-placement"));
        // A launch with no change reuses the cached config, so the same ad shows again, within its
        // cap of 5.
        launch();
        idle();
        assertEquals(2, shown("auto-placement"));
        // A network name the app does not know is expected to show nothing.
        launch(config -> config.vapor21 = ad("elsewhere", "elsewhere-unit", 0));
        idle();
        assertEquals(0, shown("elsewhere-unit"));
    }

    @Test
    public void delayedAdShowsOnlyWhenTheIntermediateScreenEndsOk() {
        // A delay of 300 makes the gallery start antigens for a result instead of showing at once.
        GalleryActivity gallery = launch(config -> config.vapor21 = ad(setting("heart"), "delayed", 300));
        idle();
        ShadowActivity.IntentForResult request = shadowOf(gallery).getNextStartedActivityForResult();
        ActivityController<antigens> back = Robolectric.buildActivity(antigens.class, request.intent).setup();
        // Going back finishes the screen before its 300 ms timer, so the timer's isFinishing check
        // leaves RESULT_CANCELED in place.
        back.get().onBackPressed();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back.get()).getResultCode());
        // Robolectric does not pass the result back to the gallery, so the test delivers it by
        // hand.
        shadowOf(gallery).callOnActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(0, shown("delayed"));

        antigens waited = Robolectric.buildActivity(antigens.class, request.intent).setup().get();
        ViewGroup content = waited.findViewById(android.R.id.content);
        // The screen's only view is the TextView holding the "antennas" extra, expected to be the
        // "unchanged" setting.
        assertEquals(setting("unchanged"), ((TextView) content.getChildAt(0)).getText().toString());
        // Advancing the clock by the "robertson" delay of 300 ms runs the posted Runnable.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(waited.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(waited).getResultCode());
        shadowOf(gallery).callOnActivityResult(request.requestCode, Activity.RESULT_OK, null);
        assertEquals(1, shown("delayed"));
    }

    @Test
    public void destroyAdsDropsThePreloadedAd() {
        GalleryActivity gallery = launch(config -> config.vapor22 = ad(setting("heart"), "dropped", 0));
        idle();
        assertTrue(AdManager.isAdReady(gallery));
        AdManager.destroyAds(gallery);
        assertFalse(AdManager.isAdReady(gallery));
    }
}
