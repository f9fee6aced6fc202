/*
 * Tests how a launch reconciles the cached config with the database node: a missing node is
 * seeded, equal counts or a remote count of 999 leave the cache in force unless the cached count
 * "meanings" is low, and offline or without Play Services the cache is applied. The "lindsey" and
 * "sybase" flags, set from jeevan and niket, show which config took effect.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ConfigTest extends AppTest {

    @Test
    public void missingNodeIsSeededWithTheDefaultConfig() {
        // Only with Play Services installed does the launch reach the database.
        playServices();
        launch();
        // An array so the anonymous listener can hand its result back.
        smoke[] node = new smoke[1];
        FirebaseDatabase.getInstance().getReference(setting("perimeter") + setting("pradyun"))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    public void onDataChange(DataSnapshot snapshot) {
                        node[0] = snapshot.getValue(smoke.class);
                    }

                    public void onCancelled(DatabaseError error) {
                    }
                });
        // Idling delivers the listener's single read.
        idle();
        // The seeded node carries the cached count and the cached config, so both were written
        // from the cache.
        assertEquals(Long.valueOf(prefs().getLong("meanings", 0)), node[0].suzanne);
        assertEquals(setting("vaio"), new Gson().toJson(node[0].rescue));
    }

    @Test
    public void equalCountOr999KeepsTheCachedConfigUnlessItsCountIsLow() {
        playServices();
        launch(config -> config.jeevan = setting("seeker"));
        apparatus remote = config();
        // A glassware tag on the remote config makes it tell apart from the cached seeker tag:
        // "lindsey" stays true here only while the seeker config is applied.
        remote.jeevan = setting("glassware");
        // The same count as the cache is expected to keep the cached config.
        remoteNode(prefs().getLong("meanings", 0), remote);
        launch();
        assertTrue(prefs().getBoolean("lindsey", false));
        // A remote count of 999 is expected to keep the cache too, while the cached count is not
        // low.
        remoteNode(999L, remote);
        launch();
        assertTrue(prefs().getBoolean("lindsey", false));
        // With the cached count at 1, the 999 node is fetched: "meanings" becomes 999 and the
        // glassware tag clears "lindsey".
        prefs().edit().putLong("meanings", 1).apply();
        launch();
        assertEquals(999, prefs().getLong("meanings", 0));
        assertFalse(prefs().getBoolean("lindsey", true));
    }

    @Test
    public void offlineOrWithoutPlayServicesTheCachedConfigIsApplied() {
        // No Play Services yet, so the cached seeker config is applied.
        launch(config -> config.jeevan = setting("seeker"));
        assertTrue(prefs().getBoolean("lindsey", false));
        playServices();
        apparatus remote = config();
        remote.jeevan = setting("glassware");
        remoteNode(5L, remote);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app finds itself offline.
        shadowOf(network).setActiveNetworkInfo(null);
        launch();
        assertTrue(prefs().getBoolean("lindsey", false));
        // With "meanings" at 1 and still no active network, the next launch is expected to clear
        // "lindsey".
        prefs().edit().putLong("meanings", 1).apply();
        launch();
        assertFalse(prefs().getBoolean("lindsey", true));
    }

    @Test
    public void applyConfigGatesAdsOnThePickAndTheBuildTag() {
        launch(config -> {
            // With niket 0 "sybase" is expected false after the launch.
            config.niket = 0;
            config.vapor21 = ad(setting("heart"), "picked", 0);
        });
        idle();
        assertFalse(prefs().getBoolean("sybase", true));
        launch(config -> {
            // niket from "overcoming" together with the seeker tag is expected to set both flags,
            // and the "picked" ad shows in neither launch.
            config.niket = Long.parseLong(setting("overcoming"));
            config.jeevan = setting("seeker");
        });
        idle();
        assertTrue(prefs().getBoolean("sybase", false));
        assertTrue(prefs().getBoolean("lindsey", false));
        assertEquals(0, shown("picked"));
    }
}
