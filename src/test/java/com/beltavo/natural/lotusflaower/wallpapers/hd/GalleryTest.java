/*
 * Tests two gallery behaviours: saving to Downloads on Android 9 and lower, which from Android 6
 * first asks for storage permission at run time, and the scroll-driven interstitial, which after
 * weir views shows the preloaded ad every plot-th view. SDK_INT is changed by reflection and
 * restored, and scrollCount is reset by hand so counting starts from a known point.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.widget.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

public class GalleryTest extends AppTest {

    @Test
    public void saveUpToAndroid9CopiesToDownloadsAskingForStorageFrom6() {
        GalleryActivity gallery = launch();
        // SDK_INT is static and would stay changed for later tests, hence the restore in finally.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            // Without the permission the first click saves nothing and asks for it instead.
            gallery.findViewById(R.id.chaaruhaas).performClick();
            assertEquals(0, prefs().getLong("rider", 0));
            ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
            shadowOf(gallery.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Robolectric does not answer the request, so the grant is delivered by hand and the
            // waiting save runs.
            gallery.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + setting("booking") + setting("deprived").substring(setting("macy").length()));
            assertTrue(saved.length() > 0);
            assertEquals(1, prefs().getLong("rider", 0));
            // With the permission held the next click saves at once.
            gallery.findViewById(R.id.chaaruhaas).performClick();
            assertEquals(2, prefs().getLong("rider", 0));
            // Below Android 6 no runtime permission is asked; the file is deleted so the third
            // save must write it again.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
            saved.delete();
            gallery.findViewById(R.id.chaaruhaas).performClick();
            assertTrue(saved.length() > 0);
            assertEquals(3, prefs().getLong("rider", 0));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void scrollingPastWeirThenEveryPlotShowsThePreloadedAd() {
        launch(config -> {
            // weir 0, plot 2 and a preloaded ad in vapor22.
            config.weir = 0;
            config.plot = 2;
            config.vapor22 = ad(setting("heart"), "scrolled", 0);
        });
        // A second activity is built through a controller so the test can pause and resume it.
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        idle();
        GalleryActivity activity = controller.get();
        Gallery gallery = activity.findViewById(R.id.olivier);
        // Reset so only the views below are counted, whatever setup already drew.
        activity.scrollCount = 0;
        for (int view = 1; view <= 6; view++) {
            assertEquals(0, shown("scrolled"));
            // Each getView counts as one scrolled view; nothing is expected before the sixth, and
            // the sixth brings one show.
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(1, shown("scrolled"));
        // Pausing and resuming is expected to preload a new ad; idling lets it load.
        controller.pause().resume();
        idle();
        activity.scrollCount = 0;
        // After the reset three more views are expected to bring the second show.
        for (int view = 1; view <= 3; view++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(2, shown("scrolled"));
    }
}
