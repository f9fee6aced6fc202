/*
 * Runs the app's closing screen: onCreate loads strings, counters and a JSON config from the
 * "happy" preferences and uses them to pick the message, whether the rating bar shows, whether
 * only one centred button remains, and which interstitials AdManager preloads. The three button
 * listeners and onResume read the fields that onCreate fills, so onCreate must run first. The
 * "clad" preference works as a shared marker: onCreate, onDestroy and onResume reset it to
 * baseMarker, and RateListener sets it to linkMarker before leaving. On the second and later
 * resumes, onResume compares "clad" with the stored markers and either reloads the exit ad or ends
 * the screen.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class thevan extends Activity {

    private InterstitialAd treats;
    /**
     * Marker and key strings read from preferences in onCreate; onResume compares the markers with
     * "clad", and the keys name the AdManager counters.
     */
    String baseMarker, autoAdKey, exitAdKey, delayMarker, adShownMarker, linkMarker, totalAdKey, linkOnEven;
    /**
     * Persisted counters loaded in onCreate: rateCount mirrors the "paramesh" preference and
     * singleButtonCount mirrors "deserved". resumeCount is not saved and is set to zero in each
     * onCreate.
     */
    long setCount, saveCount, totalSetCount, totalSaveCount, army, rateCount, resumeCount, singleButtonCount;
    String ekanpreet, mahir, misleading, qasim, linkAlways;
    int linkFlags;
    String storeAppPrefix;
    String sidney;
    String storeWebPrefix;
    String lumber;
    String sonic;
    String shatrughnashatrughan;
    String storePackage;
    String arlingtonValue;
    Button rateButton;
    Button exitButton;
    String reports;
    String defaultLinkFlags;
    /**
     * Re-fetched after each edit so that later reads go through the same preferences file.
     */
    SharedPreferences journeys;
    SharedPreferences.Editor editor;
    apparatus settings;

    String linkPrefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting from zero means the onResume that follows creation brings the count to 1, which
        // onResume ignores.
        resumeCount = 0;
        settings = new apparatus();
        journeys = getSharedPreferences("happy", Context.MODE_PRIVATE);
        baseMarker = journeys.getString("dummies", "");
        autoAdKey = journeys.getString("soviet", "");
        exitAdKey = journeys.getString("ilamurugu", "");
        delayMarker = journeys.getString("peacock", "");
        adShownMarker = journeys.getString("unpleasant", "");
        linkMarker = journeys.getString("bowl", "");
        totalAdKey = journeys.getString("wealthy", "");
        linkOnEven = journeys.getString("amanda", "");
        linkAlways = journeys.getString("single", "");
        storePackage = journeys.getString("regulator", "");
        mahir = "";
        sidney = journeys.getString("roanoke", "");
        misleading = journeys.getString("crab", "");
        qasim = journeys.getString("aids", "");
        ekanpreet = journeys.getString("steep", "");
        shatrughnashatrughan = journeys.getString("booking", "");
        lumber = journeys.getString("expires", "");
        sonic = journeys.getString("width", "");
        storeAppPrefix = journeys.getString("discounts", "");
        storeWebPrefix = journeys.getString("bets", "");
        linkPrefix = journeys.getString("must", "");
        reports = journeys.getString("sushrut", "");
        defaultLinkFlags = journeys.getString("estimating", "");
        arlingtonValue = journeys.getString("arlington", "");
        // The stored "settled" text, or the "estimating" text when it is absent, must be a decimal
        // integer, or parseInt throws and onCreate fails.
        linkFlags = Integer.parseInt(journeys.getString("settled", defaultLinkFlags));
        // Resetting "clad" here means a later onResume finds baseMarker unless a listener changes
        // it before the screen is left.
        getSharedPreferences("happy", Context.MODE_PRIVATE).edit()
                .putString("clad", baseMarker).apply();
        Gson gson = new Gson();
        // "vaio" must hold a JSON object: for an empty string Gson returns null, and the vapor31
        // access below would then fail.
        apparatus config = gson.fromJson(journeys.getString("vaio", ""),
                apparatus.class);
        setCount = journeys.getLong("factor", 0);
        saveCount = journeys.getLong("rider", 0);
        totalSetCount = journeys.getLong("workforce", 0);
        totalSaveCount = journeys.getLong("documents", 0);
        army = journeys.getLong("token", 0);
        rateCount = journeys.getLong("paramesh", 0);
        singleButtonCount = journeys.getLong("deserved", 0);
        // Set to 1 only by the first ad check; it later decides whether the vapor31 interstitial
        // is loaded.
        int needAd = 0;
        setContentView(R.layout.ruhan);
        rateButton = findViewById(R.id.watches);
        rateButton.setText(journeys.getString("appellant", ""));
        exitButton = findViewById(R.id.medline);
        exitButton.setText(journeys.getString("falguniphalguni", ""));
        rateButton.setOnClickListener(new RateListener());
        exitButton.setOnClickListener(new ExitListener());
        Button taxonomy = findViewById(R.id.taxonomy);
        RatingBar ratingBar = findViewById(R.id.scholars);
        // Hidden by default; only the else branch below shows it.
        ratingBar.setVisibility(View.GONE);
        taxonomy.setOnClickListener(new CloseListener());
        // Defaulted so that the changing constructor always receives a non-null string.
        if (config.vapor31 == null)
            config.vapor31 = "";
        // Runs before any other AdManager call in this class, including the counter reads just
        // below.
        AdManager.init(thevan.this);
        changing autoAd = new changing(config.vapor31);
        // The first interstitial path runs only when every condition holds: both counters are
        // below the config limits, "paramesh" is still zero, "sybase" is true, and shouldShowAd agrees.
        if (AdManager.getShowCount(thevan.this, autoAdKey) < autoAd.maxShows
                && AdManager.getClickCount(thevan.this, autoAdKey) < autoAd.maxClicks
                && journeys.getLong("paramesh", 0) < 1
                && journeys.getBoolean("sybase", false)
                && AdManager.shouldShowAd(thevan.this, autoAdKey,
                autoAd.start, autoAd.interval, autoAd.threshold))
            needAd = 1;
        // Any of these switches to the plain message and keeps the rating bar hidden: a non-zero
        // count for totalAdKey, an ad already chosen, a "paramesh" of at least 1, or "deserved"
        // reaching 5.
        if (AdManager.getShowCount(thevan.this, totalAdKey) != 0 || needAd != 0
                || rateCount >= 1 || singleButtonCount >= 5) {
            TextView giving = findViewById(R.id.giving);
            giving.setText(journeys.getString("monmouth", ""));
        } else {
            TextView giving = findViewById(R.id.giving);
            giving.setText(journeys.getString("pichunter", ""));
            ratingBar.setVisibility(View.VISIBLE);
            // Re-parsed from the same "vaio" preference, so in this branch config becomes a new
            // object.
            config = gson.fromJson(journeys.getString("vaio", ""),
                    apparatus.class);
            if (config.vapor32 == null)
                config.vapor32 = "";
            autoAd = new changing(config.vapor32);
            // && binds tighter than ||, so this reads as (A && B && C) || (D && E): either the
            // first three conditions all hold, or totalSetCount plus totalSaveCount exceeds 15
            // while setCount plus saveCount exceeds 1. For example totalSetCount 10,
            // totalSaveCount 6, setCount 1 and saveCount 1 give 16
            // and 2, which passes.
            if ((!journeys.getBoolean("sybase", false)
                    || AdManager.getShowCount(thevan.this, totalAdKey) == 0)
                    && (setCount + saveCount) > config.surnames
                    && config.willie.equals(arlingtonValue)
                    || (totalSetCount + totalSaveCount) > 15 && (setCount + saveCount) > 1) {
                Button medline = findViewById(R.id.medline);
                // Hiding the exit button leaves the rate button as the only action.
                medline.setVisibility(View.GONE);
                Button watches = findViewById(R.id.watches);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) watches
                        .getLayoutParams();
                // A rule value of 0 removes ALIGN_PARENT_RIGHT, and -1 (RelativeLayout.TRUE)
                // enables CENTER_IN_PARENT, which moves the rate button to the centre.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                watches.setLayoutParams(params);
                editor = journeys.edit();
                // Each time the single-button layout is shown, "deserved" goes up by one. Once it
                // reaches 5, the earlier check picks the plain message and this branch is no
                // longer reached.
                editor.putLong("deserved",
                        journeys.getLong("deserved", 0) + 1);
                editor.apply();
                journeys = getSharedPreferences("happy", Context.MODE_PRIVATE);
                // Kept equal to the stored value, so RateListener sees the new count without
                // reading preferences again.
                singleButtonCount++;
            }
        }
        TextView shallow = findViewById(R.id.shallow);
        shallow.setText(journeys.getString("combining", ""));
        TextView inuyasha = findViewById(R.id.inuyasha);
        inuyasha.setText(journeys.getString("deprived", ""));
        // autoAd comes from vapor31 unless the else branch replaced it; needAd is set only on the
        // vapor31 path, so the ad call uses the vapor31 settings.
        if (needAd != 0) {
            AdManager.setNetworkType(autoAd.network);
            AdManager.loadInterstitial(autoAd.adUnitId, thevan.this, autoAd.delay,
                    autoAdKey);
        }
        if (config.vapor32 == null)
            config.vapor32 = "";
        // Built again from vapor32 whichever branch ran, so the exit ad settings do not depend on
        // the rating path.
        changing exitAd = new changing(config.vapor32);
        // The same limits as in ExitListener, but without shouldShowAd: this call only preloads
        // the ad that ExitListener may later start.
        if (AdManager.getShowCount(thevan.this, exitAdKey) < exitAd.maxShows
                && AdManager.getClickCount(thevan.this, exitAdKey) < exitAd.maxClicks
                && journeys.getLong("paramesh", 0) < 1
                && journeys.getBoolean("sybase", false)) {
            AdManager.setNetworkType(exitAd.network);
            AdManager.loadInterstitialLogged(exitAd.adUnitId, thevan.this, exitAdKey);
        }
    }

    @Override
    protected void onDestroy() {
        // Reset so that the next creation of this screen starts from baseMarker.
        getSharedPreferences("happy", Context.MODE_PRIVATE).edit()
                .putString("clad", baseMarker).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: returning from the store page or the link brings the count to 2, so the marker
        // check below runs; the resume right after onCreate (count 1) skips it.
        resumeCount++;
        if (resumeCount > 1) {
            boolean permitted = false;
            if (resumeCount > 1) {

                // The activity stays open only if "clad" matches delayMarker or baseMarker, or
                // matches adShownMarker while rewardKey equals autoAdKey. Anything else ends the
                // activity below.
                if (getSharedPreferences("happy", Context.MODE_PRIVATE)
                        .getString("clad", "").equals(delayMarker)) {
                    permitted = true;
                } else if (getSharedPreferences("happy", Context.MODE_PRIVATE)
                        .getString("clad", "").equals(adShownMarker)) {
                    if (AdManager.rewardKey.equals(autoAdKey))
                        permitted = true;
                } else if (getSharedPreferences("happy", Context.MODE_PRIVATE)
                        .getString("clad", "").equals(baseMarker)) {
                    permitted = true;
                }
            }
            if (permitted) {
                // The config is parsed again here, so a "vaio" value changed while the screen was
                // in the background takes effect.
                Gson gson = new Gson();
                apparatus config = gson.fromJson(
                        journeys.getString("vaio", ""), apparatus.class);
                if (config.vapor32 == null)
                    config.vapor32 = "";
                changing exitAd = new changing(config.vapor32);
                if (AdManager.getShowCount(thevan.this, exitAdKey) < exitAd.maxShows
                        && AdManager.getClickCount(thevan.this, exitAdKey) < exitAd.maxClicks
                        && journeys.getLong("paramesh", 0) < 1
                        && journeys.getBoolean("sybase", false)) {
                    // When isAdReady is true, the ad is skipped if loggedPlacementName equals exitAdKey;
                    // otherwise destroyAds runs first.
                    if (AdManager.isAdReady(thevan.this)) {
                        if (!AdManager.loggedPlacementName.equals(exitAdKey)) {
                            // When a ready ad belongs to another placement, destroyAds clears it
                            // before the exit ad is loaded, so the exit button can use the right
                            // one.
                            AdManager.destroyAds(thevan.this);
                            AdManager.setNetworkType(exitAd.network);
                            AdManager.loadInterstitialLogged(exitAd.adUnitId, thevan.this,
                                    exitAdKey);
                        }
                    } else {
                        AdManager.setNetworkType(exitAd.network);
                        AdManager.loadInterstitialLogged(exitAd.adUnitId, thevan.this,
                                exitAdKey);
                    }
                }
            }
            // A return with "clad" set to linkMarker by RateListener counts as permitted only if
            // linkMarker equals one of the three accepted markers; otherwise the screen finishes
            // here.
            if (!permitted) {
                getSharedPreferences("happy", Context.MODE_PRIVATE).edit()
                        .putString("clad", baseMarker).apply();
                finish();
            } else {
                // Both branches reset "clad", so each resume is judged only by what happened since
                // the previous one.
                getSharedPreferences("happy", Context.MODE_PRIVATE).edit()
                        .putString("clad", baseMarker).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result straight to AdManager; the superclass method is not called.
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }

    class RateListener implements View.OnClickListener {
        /**
         * This initializer runs once, when onCreate builds the listener after journeys is set, so
         * later clicks use that snapshot of "vaio".
         */
        apparatus config = new Gson().fromJson(
                journeys.getString("vaio", ""), apparatus.class);

        @Override
        public void onClick(View v) {
            // The store page is offered only while nothing has been counted: totalAdKey at zero,
            // "paramesh" at zero and "deserved" below 5.
            if (AdManager.getShowCount(thevan.this, totalAdKey) == 0
                    && rateCount < 1
                    && singleButtonCount < 5) {
                try {
                    // If openStorePage throws ActivityNotFoundException, the counter lines below
                    // are skipped and the screen finishes instead.
                    openStorePage(thevan.this, getPackageName());
                    // Saving "paramesh" at 1 turns off the store branch and every ad check in this
                    // class that requires "paramesh" below 1.
                    editor = journeys.edit();
                    editor.putLong("paramesh",
                            journeys.getLong("paramesh", 0) + 1);
                    editor.apply();
                    journeys = getSharedPreferences("happy", Context.MODE_PRIVATE);
                    // Updated in memory too, so a second click in the same session takes the else
                    // branch.
                    rateCount++;
                } catch (android.content.ActivityNotFoundException anfe) {
                    finish();
                }
            } else {
                // As with the check in onCreate, this reads as (even sum && tomatoes matches
                // linkOnEven) || tomatoes matches linkAlways, so a linkAlways match alone is
                // enough.
                // tomatoes must not be null.
                if (((setCount + saveCount) % 2) == 0
                        && (config.tomatoes.toLowerCase().equals(linkOnEven))
                        || (config.tomatoes.toLowerCase().equals(linkAlways))) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(linkPrefix
                            + journeys.getString("nikhilesh", "")));
                    // linkFlags, parsed in onCreate, is applied directly as the intent flag bits.
                    i = i.addFlags(linkFlags);
                    try {
                        // "clad" is set to linkMarker before leaving so onResume can recognise the
                        // return.
                        getSharedPreferences("happy", Context.MODE_PRIVATE)
                                .edit().putString("clad", linkMarker).apply();
                        startActivity(i);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        finish();
                    }
                } else {
                    // When neither link condition holds, the rate button opens the gallery
                    // instead.
                    startActivity(new Intent(thevan.this, GalleryActivity.class));
                }
            }
        }
    }

    class ExitListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Gson gson = new Gson();
            // Unlike RateListener, the config is read again on every click, so the exit ad limits
            // follow the current "vaio" value.
            apparatus config = gson.fromJson(journeys.getString("vaio", ""),
                    apparatus.class);
            if (config.vapor32 == null)
                config.vapor32 = "";
            changing exitAd = new changing(config.vapor32);
            if (AdManager.getShowCount(thevan.this, exitAdKey) < exitAd.maxShows
                    && AdManager.getClickCount(thevan.this, exitAdKey) < exitAd.maxClicks
                    && journeys.getLong("paramesh", 0) < 1
                    && journeys.getBoolean("sybase", false)
                    && AdManager.shouldShowAd(thevan.this, exitAdKey,
                    exitAd.start, exitAd.interval, exitAd.threshold)) {
                // The ad opens only when isAdReady is true; in every other case the screen simply
                // closes.
                if (AdManager.isAdReady(thevan.this))
                    AdManager.startAdFlow(thevan.this, exitAd.delay,
                            exitAdKey);
                else
                    finish();
            } else
                finish();
        }
    }

    class CloseListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Closes at once, with no ad check and no preference change.
            finish();
        }
    }

    /**
     * Opens storeAppPrefix + packageName in the app whose package equals storePackage when one is
     * installed, and otherwise storeWebPrefix + packageName with any handler, which throws
     * ActivityNotFoundException if nothing can open it.
     */
    public void openStorePage(final Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(storeAppPrefix + packageName);
        intent.setData(uri);
        // queryIntentActivities with flags 0 lists the matching activities, which are then
        // searched for the one whose package is storePackage.
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                intent, 0);
        // Set to true only after a matching activity has been started; it decides whether the web
        // fallback runs.
        boolean isIntentSafe = false;
        /* 1 - We check if an installed app can handle this */
        for (ResolveInfo aItem : activities) {
            if (aItem.activityInfo.applicationInfo.packageName
                    .equals(storePackage)) {
                /* 2 - We open it if yes */
                ActivityInfo aInfo = aItem.activityInfo;
                ComponentName component = new ComponentName(
                        aInfo.applicationInfo.packageName, aInfo.name);
                // NEW_TASK lets startActivity work when context is not an Activity;
                // RESET_TASK_IF_NEEDED and CLEAR_TOP bring the store app's task to this page
                // instead of stacking on an old one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component sends the intent to that exact activity, so no app chooser
                // appears.
                intent.setComponent(component);
                context.startActivity(intent);
                isIntentSafe = true;
                // Stops at the first match, so at most one store activity is started.
                break;
            }
        }
        // 3 - We open the fallback address if no
        if (!isIntentSafe) {
            Intent intent3 = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(storeWebPrefix + packageName));
            // This intent carries no extra flags and names no component, so the system picks the
            // handler for the web address.
            context.startActivity(intent3);
        }
    }
}
