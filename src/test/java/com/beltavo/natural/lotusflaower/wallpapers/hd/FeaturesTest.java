/*
 * Runs each user-facing feature end to end: start-up settings and the preview, fetching a remote
 * config with a new count, setting the wallpaper, saving through MediaStore, sharing the PNG
 * through the file provider, the thanks screen's rate button, and a configured interstitial. Each
 * test launches the gallery through AppTest and checks preference counters, started intents or
 * Robolectric shadows.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/** One test for each feature of the app, each from the launcher. */
public class FeaturesTest extends AppTest {

    @Test
    public void startDecodesSettingsAndSelectionFillsThePreview() {
        GalleryActivity activity = launch();
        // The first start writes more than 60 settings into "happy", and "token" is expected at 1
        // after it.
        assertTrue(prefs().getAll().size() > 60);
        assertEquals(1, prefs().getLong("token", 0));
        Gallery gallery = activity.findViewById(R.id.olivier);
        assertEquals(3, gallery.getCount());
        // Idling lets the selection listener run, which fills the preview.
        gallery.setSelection(1);
        idle();
        ImageView preview = activity.findViewById(R.id.outfitters);
        // getCreatedFromResId names the resource the preview's bitmap was decoded from, here the
        // second of the three images.
        assertEquals(R.drawable.lotus2,
                shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromResId());
    }

    @Test
    public void remoteConfigWithAnotherCountIsFetchedAndApplied() {
        playServices();
        launch();
        apparatus remote = config();
        remote.niket = 0;
        remote.jeevan = setting("seeker");
        // Count 7 differs from the cached count, so the launch fetches this node.
        remoteNode(7L, remote);
        launch();
        assertEquals(7, prefs().getLong("meanings", 0));
        // The cache is expected to hold the remote config's JSON exactly.
        assertEquals(new Gson().toJson(remote), setting("vaio"));
        // niket 0 clears "sybase" and the seeker tag sets "lindsey", the same as with a cached
        // config.
        assertFalse(prefs().getBoolean("sybase", true));
        assertTrue(prefs().getBoolean("lindsey", false));
    }

    @Test
    public void setAsWallpaperOpensTheThanksScreen() {
        GalleryActivity gallery = launch();
        gallery.findViewById(R.id.mira).performClick();
        // The WallpaperManager shadow keeps the bitmap set for the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // "factor" and "workforce" each count the one use.
        assertEquals(1, prefs().getLong("factor", 0));
        assertEquals(1, prefs().getLong("workforce", 0));
        assertEquals(thevan.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        // "deprived" is expected to take the "painting" setting.
        assertEquals(setting("painting"), prefs().getString("deprived", null));
    }

    @Test
    public void saveOnAndroid10AndLaterGoesThroughMediaStore() {
        GalleryActivity gallery = launch();
        // At this run's default SDK the save goes through a MediaStore insert; GalleryTest lowers
        // the SDK for the file path.
        gallery.findViewById(R.id.chaaruhaas).performClick();
        ContentValues saved = shadowOf(gallery.getContentResolver()).getInsertStatements().get(0).getContentValues();
        // The relative path is Downloads followed by the finals string.
        assertEquals(Environment.DIRECTORY_DOWNLOADS + File.separator + gallery.getString(R.string.finals),
                saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // "deprived" is expected to end with the saved display name.
        assertTrue(setting("deprived").endsWith(saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        assertEquals(1, prefs().getLong("rider", 0));
        assertEquals(1, prefs().getLong("documents", 0));
        assertEquals(thevan.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOffersThePngThroughTheFileProvider() throws Exception {
        GalleryActivity gallery = launch();
        gallery.findViewById(R.id.shutdown).performClick();
        // The chooser wraps the send intent, which carries the image.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name, under which the app's file provider is reached.
        assertEquals(gallery.getPackageName(), image.getAuthority());
        assertEquals("image/png", send.getType());
        // Reading one byte through the content resolver shows the PNG exists and the provider
        // opens it.
        assertTrue(gallery.getContentResolver().openInputStream(image).read() >= 0);
    }

    @Test
    public void thanksScreenRatesOnTheWeb() {
        launch();
        // Built directly after a launch so the settings it reads are present.
        thevan thanks = Robolectric.buildActivity(thevan.class).setup().get();
        assertEquals(setting("pichunter"), ((TextView) thanks.findViewById(R.id.giving)).getText().toString());
        assertEquals(setting("appellant"), ((TextView) thanks.findViewById(R.id.watches)).getText().toString());
        thanks.findViewById(R.id.watches).performClick();
        // With no store app installed the rate button opens the web link, the "bets" setting
        // followed by the package name.
        assertEquals(Uri.parse(setting("bets") + thanks.getPackageName()),
                shadowOf(thanks).getNextStartedActivity().getData());
        // "paramesh" counts the rating.
        assertEquals(1, prefs().getLong("paramesh", 0));
    }

    @Test
    public void interstitialFromTheConfigIsShownAndCounted() {
        GalleryActivity gallery = launch(config -> config.vapor21 = ad(setting("heart"), "gallery-unit", 0));
        idle();
        assertEquals(1, shown("gallery-unit"));
        // The show is expected to count under the key held in "webring".
        assertEquals(1, AdManager.getShowCount(gallery, setting("webring")));
    }
}
