/*
 * Tests the thevan thanks screen: its own auto ad from vapor31 and exit ad from vapor32, whether a
 * resume finishes it depending on the "clad" marker, the layout after many uses, the rate button
 * opening the store app and later the gallery, and the configured link that opens after rating.
 * Each test launches the gallery first so the settings exist, then builds thevan directly.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

public class ThanksTest extends AppTest {

    @Test
    public void ownAutoAdKeepsTheScreenAndTheExitAdClosesIt() {
        launch(config -> {
            config.vapor31 = ad(setting("heart"), "thanks-auto", 0);
            config.vapor32 = ad(setting("heart"), "thanks-exit", 0);
        });
        ActivityController<thevan> screen = Robolectric.buildActivity(thevan.class).setup();
        idle();
        // The auto ad shows once on start.
        assertEquals(1, shown("thanks-auto"));
        screen.pause().resume();
        // Resuming after the auto ad is expected to keep the screen open.
        assertFalse(screen.get().isFinishing());
        // The medline button shows the exit ad.
        screen.get().findViewById(R.id.medline).performClick();
        assertEquals(1, shown("thanks-exit"));
        screen.pause().resume();
        // Resuming after the exit ad is expected to finish the screen.
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void returnKeepsTheScreenOnlyWithAKnownMarker() {
        launch();
        for (String marker : new String[]{"peacock", "dummies", "bowl"}) {
            ActivityController<thevan> screen = Robolectric.buildActivity(thevan.class).setup();
            // "clad" is written after setup and before the resume, so only the resume reads it.
            prefs().edit().putString("clad", setting(marker)).apply();
            screen.pause().resume();
            // The marker is the failure message, so a failing case names itself; only "bowl" is
            // expected to finish the screen.
            assertEquals(marker, marker.equals("bowl"), screen.get().isFinishing());
        }
    }

    @Test
    public void manyUsesLeaveOnlyTheRateButtonUntilTheFifthTime() {
        launch();
        // With these counters the first five screens are expected to hide medline and center the
        // rate button, and the sixth to show medline with the "monmouth" text.
        prefs().edit().putLong("workforce", 10).putLong("documents", 6).putLong("factor", 1).putLong("rider", 1).apply();
        for (int time = 1; time <= 5; time++) {
            thevan thanks = Robolectric.buildActivity(thevan.class).setup().get();
            assertEquals(View.GONE, thanks.findViewById(R.id.medline).getVisibility());
            int[] rules = ((RelativeLayout.LayoutParams) thanks.findViewById(R.id.watches).getLayoutParams()).getRules();
            // A rule of 0 means the button is not aligned to the right.
            assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
            assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        }
        thevan later = Robolectric.buildActivity(thevan.class).setup().get();
        assertEquals(View.VISIBLE, later.findViewById(R.id.medline).getVisibility());
        assertEquals(setting("monmouth"), ((TextView) later.findViewById(R.id.giving)).getText().toString());
    }

    @Test
    public void rateOpensTheStoreAppOnceThenTheGallery() {
        launch();
        ComponentName store = new ComponentName(setting("regulator"), "Store");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // The filter matches the scheme of the "discounts" URI, so the view intent resolves to the
        // store app.
        filter.addDataScheme(Uri.parse(setting("discounts")).getScheme());
        packages.addIntentFilterForActivity(store, filter);
        thevan thanks = Robolectric.buildActivity(thevan.class).setup().get();
        thanks.findViewById(R.id.watches).performClick();
        assertEquals(store, shadowOf(thanks).getNextStartedActivity().getComponent());
        // The first click opens the store app and records the rating.
        assertEquals(1, prefs().getLong("paramesh", 0));
        thanks.findViewById(R.id.watches).performClick();
        // Once "paramesh" is 1, a second click is expected to open the gallery.
        assertEquals(GalleryActivity.class.getName(), shadowOf(thanks).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterRatingTheConfiguredLinkOpens() {
        // tomatoes set to "single" makes the rate button open the link after rating.
        launch(config -> config.tomatoes = setting("single"));
        prefs().edit().putLong("paramesh", 1).apply();
        thevan thanks = Robolectric.buildActivity(thevan.class).setup().get();
        thanks.findViewById(R.id.watches).performClick();
        Intent link = shadowOf(thanks).getNextStartedActivity();
        // The link is the "must" setting followed by the "nikhilesh" setting.
        assertEquals(Uri.parse(setting("must") + setting("nikhilesh")), link.getData());
        int flags = Integer.parseInt(setting("settled"));
        // Every flag bit in "settled" must be set on the intent.
        assertEquals(flags, link.getFlags() & flags);
        // "clad" is set to the "bowl" marker, which ThanksTest shows finishes the screen on
        // return.
        assertEquals(setting("bowl"), prefs().getString("clad", ""));
    }
}
