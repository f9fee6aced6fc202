/*
 * Loads and shows interstitial ads from AdMob, Facebook Audience Network or Unity Ads, picking the
 * network by matching networkType against network names read from the "happy" preferences file,
 * and keeps per-day show and click counters in that same file. init must run first and
 * setNetworkType before any load, because counting and branching read the state they set. One path
 * loads an ad and shows it as soon as it is ready. The other loads quietly, lets callers poll
 * isAdReady, then shows through startAdFlow. Either path can first open a result activity, after
 * which handleActivityResult calls showAd. All state is static and shared across activities.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

    /**
     * Application context taken in startAdFlow and used for toasts in isAdReady, startAdFlow and
     * showAd, so it stays null until the first startAdFlow call.
     */
    private static Context appContext;

    /**
     * Activity passed to the latest startAdFlow; it starts the result activity on that path and
     * its class name must match currentActivity's.
     */
    private static Activity hostActivity;
    /**
     * The "happy" preferences, reassigned by nearly every entry point; showAd and the ad callbacks
     * use whichever instance was stored last, so they depend on an earlier call having set it.
     */
    private static SharedPreferences prefs;

    /**
     * Parsed once in init; startAdFlow and launchAd pass it to startActivityForResult, and
     * handleActivityResult shows the ad only when the returned code equals it.
     */
    private static int requestCode;

    /**
     * AdMob ad of the quiet path: created by loadInterstitialLogged, polled by isAdReady, and
     * shown by showAd when autoShow is false.
     */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    // Interstitial that is shown as soon as it has loaded
    private static com.google.android.gms.ads.InterstitialAd autoAdmobInterstitial;

    /**
     * Rebuilt on every AdMob load and shared by both paths; only the most recent request is kept.
     */
    private static AdRequest adRequest;

    /**
     * Network name compared with networkType to choose the Facebook branch; it also serves as the
     * init guard, because it stays null only until init has run.
     */
    private static String facebookType;
    /**
     * Facebook ad of the quiet path; its auto-show counterpart below shows itself from its own
     * onAdLoaded.
     */
    private static InterstitialAd facebookInterstitial;
    private static InterstitialAd autoFacebookInterstitial;

    /**
     * Network name read in init; when networkType equals it, the AdMob branches run.
     */
    private static String admobType;

    private static Context toastContext;
    private static Activity currentActivity;

    /**
     * Network name read in init; when networkType equals it, the Unity branches run.
     */
    private static String unityType;
    /**
     * Ids for the auto-show path, cleared and refilled on each Unity load; showAd uses
     * unityPlacementId when autoShow is true.
     */
    public static String unityGameId = "";
    public static String unityPlacementId = "";
    /**
     * Ids for the quiet path; isAdReady and showAd with autoShow false read
     * loggedUnityPlacementId.
     */
    public static String loggedUnityGameId = "";
    public static String loggedUnityPlacementId = "";

    /**
     * Suffix that the auto-show path's click and finish callbacks use for per-placement counters;
     * each loadInterstitial call overwrites it.
     */
    public static String placementName;
    /**
     * Same role for the quiet path; written by loadInterstitialLogged and read by its callbacks.
     */
    public static String loggedPlacementName;
    public static String lastPlacementName;
    public static String rewardKey;

    /**
     * Number of load calls since init; isAdReady reports false while it is zero, whatever the
     * network.
     */
    private static int initCount;
    /**
     * Set to "-" in init and removed from java.sql.Date text (yyyy-mm-dd), so a day key has eight
     * digits; it stays null before init, and replace(null, ...) throws.
     */
    private static String dateSeparator;

    /**
     * Picks which ad object showAd uses: launchAd sets it true and startAdFlow sets it false, so
     * the last of those two calls decides.
     */
    private static boolean autoShow;
    private static String emptyString;
    private static String errorSuffix;
    private static String delayDefault;
    /**
     * Stored in lower case, so it matches only stored network names that are themselves lower
     * case.
     */
    private static String networkType;

    /**
     * A null argument throws NullPointerException here; nothing catches it.
     */
    public static void setNetworkType(String networkType) {
        AdManager.networkType = networkType.toLowerCase();
    }

    /**
     * Reads the configuration strings once per process: after the first run facebookType is
     * non-null (getString with a "" default), so later calls do nothing.
     */
    public static void init(Activity activity) {
        if (AdManager.facebookType == null) {
            prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
            initCount = 0;
            String emptyString = "";
            AdManager.emptyString = emptyString;
            String errorSuffix = prefs.getString("roanoke", emptyString);
            AdManager.errorSuffix = errorSuffix;
            String delayDefault = prefs.getString("campers", emptyString);
            AdManager.delayDefault = delayDefault;
            String facebookType = prefs.getString("lingam", emptyString);
            AdManager.facebookType = facebookType;
            String admobType = prefs.getString("heart", emptyString);
            AdManager.admobType = admobType;
            String unityType = prefs.getString("connor", emptyString);
            AdManager.unityType = unityType;
            // The request code defaults to the value stored under "campers"; if neither key holds
            // a decimal integer, parseInt throws NumberFormatException and init fails partway,
            // leaving facebookType already set.
            String requestCode = prefs.getString("shiv", delayDefault);
            AdManager.requestCode = Integer.parseInt(requestCode);
            String dateSeparator = "-";
            AdManager.dateSeparator = dateSeparator;
        }
    }


    /**
     * Returns today's show count for rewardKey; these "sahaj" counters are incremented by
     * startAdFlow and launchAd. Needs init, since it uses dateSeparator.
     */
    public static long getShowCount(Activity activity, String rewardKey) {
        // The day part strips the separator from the java.sql.Date text, so counters restart at
        // zero under a new key each calendar day.
        String formattedDate = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
        String keyReward = "sahaj" + formattedDate + rewardKey;
        prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
        return prefs.getLong(keyReward, 0);
    }

    /**
     * Returns today's click count for rewardKey, written by the click, leave-application and Unity
     * finish callbacks under the "frequent" prefix.
     */
    public static long getClickCount(Activity activity, String rewardKey) {
        String formattedDate = new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString);
        String keyReward = "frequent" + formattedDate + rewardKey;
        prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
        return prefs.getLong(keyReward, 0);
    }

    /**
     * Advances a persistent per-key call counter on every call, whatever the answer, and returns
     * true on the startNumber+1-th call and every interval-th call after it, as long as the stored
     * "slac" count is below threshold.
     */
    public static Boolean shouldShowAd(Activity activity, String rewardKey, Long startNumber, Long interval, Long threshold) {
        Boolean shouldShow = false;
        prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String dataKey = "competitor" + rewardKey;
        // The counter is saved before the decision, so a call that returns false still uses up a
        // slot in the interval.
        Long currentValue = prefs.getLong(dataKey, 0) + 1;
        editor.putLong(dataKey, currentValue);
        editor.apply();
        prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
        String keyReward = "slac" + rewardKey;
        Long showCount = prefs.getLong(keyReward, 0);
        // Example: startNumber 2 and interval 3 give true on calls 3, 6 and 9 (modulo 0, 3, 6). An
        // interval of 0 makes % throw ArithmeticException.
        Long modulo = currentValue - startNumber - 1;
        if (currentValue > startNumber && modulo % interval == 0 && showCount < threshold) {
            shouldShow = true;
        }
        return shouldShow;

    }

    /**
     * Auto-show path: starts a load that shows the ad by itself once it is ready. rewardId and
     * rewardKey go on to launchAd for AdMob, while Facebook and Unity show directly without
     * calling launchAd.
     */
    public static void loadInterstitial(final String adUnitId, final Activity activity, final Long rewardId, final String rewardKey) {
        prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
        try {

            currentActivity = activity;
            toastContext = activity;
            placementName = rewardKey;
            lastPlacementName = rewardKey;

            // Counted before the network check, so isAdReady stops reporting false for initCount
            // even when this load fails.
            initCount += 1;
            // Branches are tested in the order AdMob, Facebook, Unity; if two stored names are
            // equal, the earlier branch wins. With no match, this method does nothing.
            if (networkType.equals(admobType)) {


                autoAdmobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                autoAdmobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                autoAdmobInterstitial.setAdListener(new AdListener() {
                    // launchAd receives currentActivity, which is the activity from the latest
                    // load call on either path, not necessarily the one passed here.
                    public void onAdLoaded() {
                        if (autoAdmobInterstitial != null) {
                            launchAd(currentActivity, rewardId, rewardKey);
                        }
                    }

                    public void onAdClosed() {
                    }

                    // The numeric error code gets the errorSuffix text appended; toasts here and
                    // elsewhere appear only when the stored boolean "lindsey" is true.
                    public void onAdFailedToLoad(int error) {
                        String errorString = error + AdManager.errorSuffix;
                        System.out.println(errorString);
                        if (prefs.getBoolean("lindsey", false)) {
                            Toast.makeText(toastContext, errorString, Toast.LENGTH_LONG).show();
                        }
                    }

                    // Counts one click under two keys: today plus placementName, and today plus
                    // the string stored under "wealthy", which every placement shares.
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String formattedDate = new Date(System.currentTimeMillis()).toString();
                        String keyReward = "frequent" + formattedDate.replace(dateSeparator, emptyString) + placementName;
                        editor.putLong(keyReward, prefs.getLong(keyReward, 0) + 1);
                        String keyCity = "frequent" + formattedDate.replace(dateSeparator, emptyString) + prefs.getString("wealthy", emptyString);
                        editor.putLong(keyCity, prefs.getLong(keyCity, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("happy", Context.MODE_PRIVATE);
                    }

                    public void onAdOpened() {
                    }
                });
                autoAdmobInterstitial.loadAd(adRequest);
            } else if (networkType.equals(facebookType)) {
                autoFacebookInterstitial = new InterstitialAd(activity, adUnitId);
                autoFacebookInterstitial.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        String error = adError.getErrorMessage();
                        System.out.println(error);
                        if (prefs.getBoolean("lindsey", false)) {
                            Toast.makeText(toastContext, error, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    public void onLoggingImpression(Ad ad) {
                    }

                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String formattedDate = new Date(System.currentTimeMillis()).toString();
                        String keyReward = "frequent" + formattedDate.replace(dateSeparator, emptyString) + placementName;
                        editor.putLong(keyReward, prefs.getLong(keyReward, 0) + 1);
                        String keyCity = "frequent" + formattedDate.replace(dateSeparator, emptyString) + prefs.getString("wealthy", emptyString);
                        editor.putLong(keyCity, prefs.getLong(keyCity, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("happy", Context.MODE_PRIVATE);
                    }

                    // Shows at once without calling launchAd, so the Facebook auto path neither
                    // increments the "sahaj" show counter nor opens the reward activity.
                    public void onAdLoaded(Ad ad) {
                        if (autoFacebookInterstitial != null) {
                            autoFacebookInterstitial.show();
                        }
                    }
                });
                autoFacebookInterstitial.loadAd();
            } else if (networkType.equals(unityType)) {

                // Unity ids come as "gameId#placementId"
                String[] unityIds = adUnitId.split("#");
                unityGameId = "";
                unityPlacementId = "";
                if (unityIds.length == 2) {
                    unityGameId = unityIds[0];
                    unityPlacementId = unityIds[1];
                    // Initialize runs only when the placement is not already ready, and
                    // onUnityAdsReady then shows it; a placement that is ready is shown at once.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The fourth argument, Unity's test-mode flag, comes from the same
                        // "lindsey" preference that turns on error toasts.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            public void onUnityAdsReady(String placement) {
                                // Readiness is reported for each placement, so only the placement
                                // requested here is shown.
                                if (placement.equals(unityPlacementId)) {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            public void onUnityAdsStart(String placement) {
                            }

                            // Both COMPLETED and ERROR increment the "frequent" counters; SKIPPED
                            // leaves them unchanged.
                            public void onUnityAdsFinish(String placement, UnityAds.FinishState result) {
                                if (result == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String formattedDate = new Date(System.currentTimeMillis()).toString();
                                    String keyReward = "frequent" + formattedDate.replace(dateSeparator, emptyString) + placementName;
                                    editor.putLong(keyReward, prefs.getLong(keyReward, 0) + 1);
                                    String keyCity = "frequent" + formattedDate.replace(dateSeparator, emptyString) + prefs.getString("wealthy", emptyString);
                                    editor.putLong(keyCity, prefs.getLong(keyCity, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("happy", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                } else if (result == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String formattedDate = new Date(System.currentTimeMillis()).toString();
                                    String keyReward = "frequent" + formattedDate.replace(dateSeparator, emptyString) + placementName;
                                    editor.putLong(keyReward, prefs.getLong(keyReward, 0) + 1);
                                    String keyCity = "frequent" + formattedDate.replace(dateSeparator, emptyString) + prefs.getString("wealthy", emptyString);
                                    editor.putLong(keyCity, prefs.getLong(keyCity, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("happy", Context.MODE_PRIVATE);
                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("lindsey", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("lindsey", false));
                    } else {
                        UnityAds.show(currentActivity, unityPlacementId);
                    }
                } else {
                    // Shows the message stored under "nightwish" when the id does not split into
                    // exactly two parts.
                    if (prefs.getBoolean("lindsey", false)) {
                        Toast.makeText(toastContext, prefs.getString("nightwish", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("lindsey", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Quiet path: loads an ad without showing it. Callers poll isAdReady, then call startAdFlow,
     * which reaches showAd with autoShow false.
     */
    public static void loadInterstitialLogged(final String adUnitId, final Activity activity, final String rewardKey) {
        prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
        try {

            currentActivity = activity;
            toastContext = activity;
            loggedPlacementName = rewardKey;
            lastPlacementName = rewardKey;

            initCount = initCount + 1;
            if (networkType.equals(admobType)) {


                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    // Nothing happens on load; the ad waits in admobInterstitial until showAd.
                    public void onAdLoaded() {
                    }

                    public void onAdClosed() {
                    }

                    public void onAdFailedToLoad(int error) {
                        String errorString = error + AdManager.errorSuffix;
                        Log.e("assured", errorString);
                        if (prefs.getBoolean("lindsey", false)) {
                            Toast.makeText(toastContext, errorString, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String formattedDate = new Date(System.currentTimeMillis()).toString();
                        String keyReward = "frequent" + formattedDate.replace(dateSeparator, emptyString) + loggedPlacementName;
                        editor.putLong(keyReward, prefs.getLong(keyReward, 0) + 1);
                        String keyCity = "frequent" + formattedDate.replace(dateSeparator, emptyString) + prefs.getString("wealthy", emptyString);
                        editor.putLong(keyCity, prefs.getLong(keyCity, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("happy", Context.MODE_PRIVATE);
                    }

                    public void onAdOpened() {
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (networkType.equals(facebookType)) {
                facebookInterstitial = new InterstitialAd(activity, adUnitId);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    public void onError(Ad ad, AdError adError) {
                        String error = adError.getErrorMessage();
                        // Unlike the auto path, failures here go to Log.e with tag "assured", with
                        // errorSuffix appended.
                        Log.e("assured", error + AdManager.errorSuffix);
                        if (prefs.getBoolean("lindsey", false)) {
                            Toast.makeText(toastContext, error, Toast.LENGTH_LONG).show();
                        }
                    }

                    public void onInterstitialDismissed(Ad ad) {
                    }

                    public void onLoggingImpression(Ad ad) {
                    }

                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String formattedDate = new Date(System.currentTimeMillis()).toString();
                        String keyReward = "frequent" + formattedDate.replace(dateSeparator, emptyString) + loggedPlacementName;
                        editor.putLong(keyReward, prefs.getLong(keyReward, 0) + 1);
                        String keyCity = "frequent" + formattedDate.replace(dateSeparator, emptyString) + prefs.getString("wealthy", emptyString);
                        editor.putLong(keyCity, prefs.getLong(keyCity, 0) + 1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("happy", Context.MODE_PRIVATE);
                    }

                    // Left empty on purpose in this flow; isAdReady reads isAdLoaded instead.
                    public void onAdLoaded(Ad ad) {
                    }
                });
                facebookInterstitial.loadAd();
            } else if (networkType.equals(unityType)) {

                // Unity ids come as "gameId#placementId"
                String[] unityIds = adUnitId.split("#");
                loggedUnityGameId = "";
                loggedUnityPlacementId = "";
                if (unityIds.length == 2) {
                    loggedUnityGameId = unityIds[0];
                    loggedUnityPlacementId = unityIds[1];
                    // When the placement is already ready, no call is made here; isAdReady then
                    // reports it ready and showAd can show it.
                    if (!UnityAds.isReady(loggedUnityPlacementId)) {
                        UnityAds.initialize(currentActivity, loggedUnityGameId, new IUnityAdsListener() {
                            // Readiness is only recorded by the SDK, not acted on, unlike the auto
                            // path.
                            public void onUnityAdsReady(String placement) {
                            }

                            public void onUnityAdsStart(String placement) {
                            }

                            public void onUnityAdsFinish(String placement, UnityAds.FinishState result) {
                                if (result == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String formattedDate = new Date(System.currentTimeMillis()).toString();
                                    String keyReward = "frequent" + formattedDate.replace(dateSeparator, emptyString) + loggedPlacementName;
                                    editor.putLong(keyReward, prefs.getLong(keyReward, 0) + 1);
                                    String keyCity = "frequent" + formattedDate.replace(dateSeparator, emptyString) + prefs.getString("wealthy", emptyString);
                                    editor.putLong(keyCity, prefs.getLong(keyCity, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("happy", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                } else if (result == UnityAds.FinishState.ERROR) {

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String formattedDate = new Date(System.currentTimeMillis()).toString();
                                    String keyReward = "frequent" + formattedDate.replace(dateSeparator, emptyString) + loggedPlacementName;
                                    editor.putLong(keyReward, prefs.getLong(keyReward, 0) + 1);
                                    String keyCity = "frequent" + formattedDate.replace(dateSeparator, emptyString) + prefs.getString("wealthy", emptyString);
                                    editor.putLong(keyCity, prefs.getLong(keyCity, 0) + 1);
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("happy", Context.MODE_PRIVATE);
                                }
                            }

                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("lindsey", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("lindsey", false));
                    }
                }
            } else {
                if (prefs.getBoolean("lindsey", false)) {
                    SharedPreferences prefs1 = toastContext.getSharedPreferences("happy", Context.MODE_PRIVATE);
                    String errorMessage = prefs1.getString("nightwish", emptyString);
                    Toast.makeText(toastContext, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("assured", e.getMessage() + AdManager.errorSuffix);
            if (prefs.getBoolean("lindsey", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only for a loaded ad of the quiet path that belongs to the same activity class
     * that last started a load. It never checks the auto-show objects.
     */
    public static boolean isAdReady(Activity activity) {
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }

        prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);

        // Compares getLocalClassName strings, so any instance of the same activity class passes.
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        boolean hasAd = false;
        try {
            if (initCount == 0) {
                hasAd = false;
            } else {
                if (networkType.equals(admobType)) {

                    if (admobInterstitial == null) {
                        hasAd = false;
                    } else {
                        hasAd = admobInterstitial.isLoaded();
                    }
                } else if (networkType.equals(facebookType)) {
                    if (facebookInterstitial == null) {
                        hasAd = false;
                    } else {
                        hasAd = facebookInterstitial.isAdLoaded();
                    }
                } else if (networkType.equals(unityType)) {
                    // Asks the SDK about loggedUnityPlacementId; an empty id from a malformed load
                    // is simply reported as not ready.
                    hasAd = UnityAds.isReady(loggedUnityPlacementId);

                } else {

                    if (prefs.getBoolean("lindsey", false)) {
                        String errorMessage = prefs.getString("nightwish", AdManager.emptyString);
                        Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("assured", e.getMessage() + AdManager.errorSuffix);
            if (prefs.getBoolean("lindsey", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return hasAd;
    }

    /**
     * Shows the quiet path's ad: it requires that the caller's activity class match the one that
     * loaded, counts a show, then either opens the reward activity or shows directly.
     */
    public static void startAdFlow(Activity activity, long rewardId, String rewardKey) {
        prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
        autoShow = false;
        try {
            hostActivity = activity;
            appContext = activity.getApplicationContext();

            // Throws NullPointerException when no load has set currentActivity; the catch below
            // handles it.
            if (!currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
                if (prefs.getBoolean("lindsey", false)) {
                    String activityMismatchError = prefs.getString("photoshop", AdManager.emptyString);
                    Toast.makeText(appContext, activityMismatchError, Toast.LENGTH_LONG).show();
                }
            } else {
                AdManager.rewardKey = rewardKey;
                SharedPreferences.Editor editor = prefs.edit();
                String formattedDate = new Date(System.currentTimeMillis()).toString();
                // Same "sahaj" key layout that getShowCount reads: prefix, eight-digit day, then
                // rewardKey, plus a shared counter keyed by the "wealthy" string.
                String keyReward = "sahaj" + formattedDate.replace(dateSeparator, emptyString) + rewardKey;
                editor.putLong(keyReward, prefs.getLong(keyReward, 0) + 1);
                String keyCity = "sahaj" + formattedDate.replace(dateSeparator, emptyString) + prefs.getString("wealthy", emptyString);
                editor.putLong(keyCity, prefs.getLong(keyCity, 0) + 1);
                editor.apply();
                prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
                // A non-zero rewardId opens the reward activity first, and the ad is shown only
                // after handleActivityResult receives RESULT_OK with the matching request code.
                if (rewardId != 0) {
                    Intent intent = new Intent(appContext, antigens.class);
                    intent.putExtra("robertson", rewardId);
                    intent.putExtra("antennas", prefs.getString("antennas", emptyString));
                    hostActivity.startActivityForResult(intent, requestCode);
                } else {
                    showAd();
                }
            }
        } catch (Exception e) {
            Log.e("assured", e.getMessage() + AdManager.errorSuffix);
            if (prefs.getBoolean("lindsey", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Auto-show counterpart of startAdFlow with no activity-class check. It sets autoShow so
     * showAd picks the auto-loaded objects, and AdMob's onAdLoaded calls it.
     */
    public static void launchAd(Activity activity, long rewardId, String rewardKey) {
        prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
        autoShow = true;
        try {
            AdManager.rewardKey = rewardKey;
            SharedPreferences.Editor editor = prefs.edit();
            String formattedDate = new Date(System.currentTimeMillis()).toString();
            String keyReward = "sahaj" + formattedDate.replace(dateSeparator, emptyString) + rewardKey;
            editor.putLong(keyReward, prefs.getLong(keyReward, 0) + 1);
            String keyCity = "sahaj" + formattedDate.replace(dateSeparator, emptyString) + prefs.getString("wealthy", emptyString);
            editor.putLong(keyCity, prefs.getLong(keyCity, 0) + 1);
            editor.apply();
            prefs = activity.getSharedPreferences("happy", Context.MODE_PRIVATE);
            if (rewardId != 0) {
                // Writes the "peacock" value under "clad" before the reward screen; showAd later
                // overwrites "clad" with the "unpleasant" value.
                SharedPreferences.Editor editor1 = prefs.edit();
                editor1.putString("clad", prefs.getString("peacock", emptyString));
                editor1.apply();
                // Builds the intent from toastContext and starts it from currentActivity, not from
                // the activity argument; both come from the latest load.
                Intent intent = new Intent(toastContext, antigens.class);
                intent.putExtra("robertson", rewardId);
                intent.putExtra("antennas", prefs.getString("antennas", emptyString));
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("lindsey", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Releases the ad objects for the current network; a null networkType skips everything.
     */
    public static void destroyAds(final Activity activity) {
        try {
            if (networkType != null) {
                if (networkType.equals(admobType)) {

                    if (admobInterstitial != null) {
                        // AdMob interstitials here are only dereferenced, with no destroy call, so
                        // isAdReady and showAd see null afterwards.
                        admobInterstitial = null;
                    }
                    if (autoAdmobInterstitial != null) {
                        autoAdmobInterstitial = null;
                    }
                } else if (networkType.equals(facebookType)) {
                    // Facebook ads are destroyed, but the fields still refer to them.
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    if (autoFacebookInterstitial != null) {
                        autoFacebookInterstitial.destroy();
                    }
                } else if (networkType.equals(unityType)) {

                } else {

                    if (prefs.getBoolean("lindsey", false)) {
                        String errorMessage = prefs.getString("nightwish", emptyString);
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }

        } catch (Exception e) {
            Log.e("assured", e.getMessage());
            if (prefs.getBoolean("lindsey", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the pending ad once the reward activity returns RESULT_OK with the code from init; any
     * other result leaves the ad unshown.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AdManager.requestCode && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    /**
     * Shows whichever ad autoShow selects, first writing the "unpleasant" value under "clad". It
     * uses static state only, so an earlier load and prefs assignment are required.
     */
    static void showAd() {
        try {

            String prefsKeyValue = prefs.getString("unpleasant", emptyString);
            if (networkType.equals(admobType)) {

                if (autoShow) {
                    // A null ad object skips the "clad" write as well as the show.
                    if (autoAdmobInterstitial != null) {
                        SharedPreferences.Editor editor1 = prefs.edit();
                        editor1.putString("clad", prefsKeyValue);
                        editor1.apply();
                        autoAdmobInterstitial.show();
                    }
                } else {
                    if (admobInterstitial != null) {
                        SharedPreferences.Editor editor1 = prefs.edit();
                        editor1.putString("clad", prefsKeyValue);
                        editor1.apply();
                        admobInterstitial.show();
                    }

                }

            } else if (networkType.equals(facebookType)) {
                if (autoShow) {
                    if (autoFacebookInterstitial != null) {
                        SharedPreferences.Editor editor1 = prefs.edit();
                        editor1.putString("clad", prefsKeyValue);
                        editor1.apply();
                        autoFacebookInterstitial.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        SharedPreferences.Editor editor1 = prefs.edit();
                        editor1.putString("clad", prefsKeyValue);
                        editor1.apply();
                        facebookInterstitial.show();
                    }

                }

            } else if (networkType.equals(unityType)) {

                // Unity has no null check: UnityAds.show is called with whichever placement id the
                // matching path stored, even an empty one.
                if (autoShow) {
                    SharedPreferences.Editor editor1 = prefs.edit();
                    editor1.putString("clad", prefsKeyValue);
                    editor1.apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    SharedPreferences.Editor editor1 = prefs.edit();
                    editor1.putString("clad", prefsKeyValue);
                    editor1.apply();
                    UnityAds.show(currentActivity, loggedUnityPlacementId);
                }

            } else {

                // Unknown network name: the "nightwish" message is toasted through appContext.
                if (prefs.getBoolean("lindsey", false)) {
                    String errorMessage = prefs.getString("nightwish", AdManager.emptyString);
                    Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("assured", e.getMessage());
            if (prefs.getBoolean("lindsey", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
