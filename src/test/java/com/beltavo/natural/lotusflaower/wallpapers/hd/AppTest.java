/*
 * Base for the Robolectric tests of the app: before each test it resets the AdManager statics and
 * the FirebaseDatabase singleton and makes AsyncTasks run inline. Its helpers launch the gallery,
 * read and rewrite the config cached as JSON under "vaio" in the "happy" preferences, build ad
 * strings, count shown ads from the log, mark Play Services as installed and write a node to the
 * database.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.Consumer;

/** Starts the app as Android does and clears the state that outlives a test in the sandbox. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void clearStatics() {
        // Static fields keep their values from one test to the next in the same sandbox, so an ad
        // or activity held by one test would leak into the next.
        for (String field : new String[]{"facebookType", "currentActivity", "networkType", "admobInterstitial",
                "autoAdmobInterstitial", "facebookInterstitial", "autoFacebookInterstitial", "rewardKey",
                "loggedPlacementName"}) {
            ReflectionHelpers.setStaticField(AdManager.class, field, null);
        }
        // initCount is set apart because it takes 0, not null.
        ReflectionHelpers.setStaticField(AdManager.class, "initCount", 0);
        // Clearing the singleton makes the next getInstance build a fresh database for this test.
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
        // AsyncTasks then finish on the calling thread before the test's next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static GalleryActivity launch() {
        // setup drives the activity through create, start and resume, as a launch from the
        // launcher would.
        return Robolectric.buildActivity(GalleryActivity.class).setup().get();
    }

    /** Changes the config that the app has cached (launching once for its default first), then launches. */
    static GalleryActivity launch(Consumer<apparatus> change) {
        // Without a first launch "vaio" is missing, config() would parse "" to null, and the
        // change would throw a NullPointerException.
        if (!prefs().contains("vaio")) {
            launch();
        }
        apparatus config = config();
        change.accept(config);
        prefs().edit().putString("vaio", new Gson().toJson(config)).apply();
        return launch();
    }

    static apparatus config() {
        // Each call parses a new object, so changes to it take effect only once launch writes it
        // back.
        return new Gson().fromJson(prefs().getString("vaio", ""), apparatus.class);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("happy", 0);
    }

    static String setting(String key) {
        // Settings are strings the app stores at start; a missing key gives "".
        return prefs().getString(key, "");
    }

    /** An ad string for the network, with open caps and a gate that opens on every call. */
    static String ad(String network, String unit, long delay) {
        // For example ad("x", "u", 0) gives "x,u,0,5,5,0,1,1000": caps of 5 shows and 5 clicks,
        // start 0, interval 1, threshold 1000.
        return network + "," + unit + "," + delay + ",5,5,0,1,1000";
    }

    static void idle() {
        // Runs only the tasks already due; delayed ones wait until the clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static long shown(String unit) {
        // ShadowLog keeps every message of the current test, and only exact "shown <unit>"
        // messages are counted.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals("shown " + unit)).count();
    }

    static void playServices() {
        PackageInfo services = new PackageInfo();
        // Installing this package makes the app find Play Services present.
        services.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
    }

    static void remoteNode(Long count, apparatus config) {
        smoke node = new smoke();
        node.suzanne = count;
        node.rescue = config;
        // The node's path is the "perimeter" setting followed by the "pradyun" setting, the same
        // one ConfigTest reads.
        FirebaseDatabase.getInstance().getReference(setting("perimeter") + setting("pradyun"))
                .setValue(node);
    }
}
