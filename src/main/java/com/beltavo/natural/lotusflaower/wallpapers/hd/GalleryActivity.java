/*
 * Shows a horizontal gallery of bundled images with a large preview of the selected one, and lets
 * the user set that image as wallpaper, save it to Downloads or share it, while scheduling
 * interstitial ads from a config. onCreate first copies a bundled XOR-encoded settings file into
 * the "happy" preferences and reads most of its string fields from there. It then builds the
 * layout and reconciles a cached config (JSON under "vaio", count under "meanings") with a
 * Firebase node before applyConfig decides which ads to prepare. Selecting an item starts a
 * LoadTask that decodes the full image off the main thread. Each thumbnail the adapter draws is
 * counted, and past thresholds from the config it calls showInterstitial.
 */
package com.beltavo.natural.lotusflaower.wallpapers.hd;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class GalleryActivity
        extends
        Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{

    private Gallery gallery;
    private ImageView preview;
    /**
     * Bitmap currently shown in the preview; LoadTask recycles it when it swaps in a newer one.
     */
    private Bitmap previousBitmap;
    /**
     * Pending full-size decode; onPostExecute sets it back to null once its bitmap is shown.
     */
    private LoadTask loadTask;
    /**
     * Resource ids filled by collectImageIds; the adapter's item count comes from this list, and
     * every action indexes fullIds by the same gallery position, so the two lists are expected to
     * line up.
     */
    private ArrayList<Integer> thumbIds;
    private ArrayList<Integer> fullIds;
    DatabaseReference childRef;
    SharedPreferences prefs;
    apparatus localConfig;
    smoke localWrapper;
    /**
     * Number of interstitial triggers from getView; while it is 0 the threshold is weir plus 5,
     * and after that it is plot.
     */
    long refreshCount;
    /**
     * Counts onResume calls; the first one, which directly follows onCreate, prepares no ad.
     */
    long resumeCount;
    boolean unusedFlag;
    /**
     * Random value from 1 to maxRandom, compared with the config's niket in applyConfig to decide
     * whether ads stay enabled for this launch.
     */
    long pick;
    /**
     * Count stored with the cached config; 0 when no cache exists, then replaced by maxCount once
     * defaults are written.
     */
    Long localCount;
    /**
     * Number of getView calls since the last interstitial trigger, reset after each trigger.
     */
    int scrollCount = 0;
    int requestCode;
    Long remoteCount;
    FirebaseDatabase database;
    smoke remoteWrapper;
    apparatus current;
    /**
     * Which action to resume after the storage permission is granted: 1 saves, 2 shares.
     */
    int permissionAction;
    SharedPreferences.Editor editor;
    apparatus draft;
    /**
     * Set by saveToDownloads and copyToDownloads from the expat array, then read by markSaved to
     * build the saved path.
     */
    String imageName;
    boolean remoteLoaded;
    long maxCount;
    long threshold;
    /**
     * Bound for Random.nextInt, so it must be positive or nextInt throws IllegalArgumentException;
     * it is also passed as the PNG quality in shareImage.
     */
    int maxRandom;
    String seekerValue;
    String arlingtonValue;
    String loseValue;
    String sovietValue;
    String empty;
    String perimeterPath;
    String cladValue;
    String ilamuruguValue;
    String defaultNumber;
    String estimatingValue;
    String smilesValue;
    String yearlyValue;
    String webringValue;
    String dummiesValue;
    String unpleasantValue;
    String cladExpected;
    String hridikValue;
    String peacockValue;
    String cabinetValue;
    String roanokeValue;
    String steepValue;
    String avenuesValue;
    String appTag;
    String correspondValue;
    String expiresExtension;
    String crabPrefix;
    String widthSuffix;
    String aidsSuffix;
    String cacheDirName;
    String bookingSeparator;
    String auditorValue;
    String shareTitle;
    String coherentColumn;
    String dialogColumn;
    String resourceType;
    String survivedColumn;
    /**
     * While true, onItemSelected starts no new decode.
     */
    boolean busy;


    /**
     * loadRawPrefs must run before the getString reads below, because those keys only exist once
     * the decoded file has been written into the preferences.
     */
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        refreshCount = 0;
        resumeCount = 0;
        prefs = getSharedPreferences("happy", 0);
        editor = prefs.edit();
        loadRawPrefs();
        empty = "";
        defaultNumber = prefs.getString("campers", empty);
        estimatingValue = prefs.getString("estimating", empty);
        cladExpected = prefs.getString("criteria", empty);
        smilesValue = prefs.getString("smiles", empty);
        yearlyValue = prefs.getString("yearly", empty);
        cladValue = prefs.getString("abused", empty);
        webringValue = prefs.getString("webring", empty);
        auditorValue = prefs.getString("auditor", empty);
        dummiesValue = prefs.getString("dummies", empty);
        sovietValue = prefs.getString("soviet", empty);
        ilamuruguValue = prefs.getString("ilamurugu", empty);
        cabinetValue = prefs.getString("cabinet", empty);
        correspondValue = prefs.getString("correspond", empty);
        loseValue = prefs.getString("lose", empty);
        perimeterPath = prefs.getString("perimeter", empty);
        unpleasantValue = prefs.getString("unpleasant", empty);
        peacockValue = prefs.getString("peacock", empty);
        seekerValue = prefs.getString("seeker", empty);
        appTag = prefs.getString("glassware", empty);
        roanokeValue = prefs.getString("roanoke", empty);

        crabPrefix = prefs.getString("crab", empty);
        cacheDirName = prefs.getString("organizer", empty);
        aidsSuffix = prefs.getString("aids", empty);
        avenuesValue = prefs.getString("avenues", empty);
        steepValue = prefs.getString("steep", empty);
        bookingSeparator = prefs.getString("booking", empty);
        expiresExtension = prefs.getString("expires", empty);
        widthSuffix = prefs.getString("width", empty);
        survivedColumn = prefs.getString("survived", empty);
        coherentColumn = prefs.getString("coherent", empty);
        dialogColumn = prefs.getString("dialog", empty);
        estimatingValue = prefs.getString("estimating", empty);

        arlingtonValue = prefs.getString("arlington", empty);
        resourceType = prefs.getString("eval", empty);

        shareTitle = prefs.getString("carpenter", empty);
        // If neither "overcoming" nor "campers" is stored, the default is the empty string and
        // parseLong throws NumberFormatException, which ends onCreate.
        maxCount = Long.parseLong(prefs.getString("overcoming", defaultNumber));

        threshold =
                Long.parseLong(prefs.getString("traumatic", defaultNumber));

        maxRandom =
                Integer.parseInt(prefs.getString("overcoming", defaultNumber));

        maxRandom =
                Integer.parseInt(prefs.getString("overcoming", defaultNumber));

        try
        {
            int versionCode = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        scrollCount = 0;

        AdManager.init(this);

        // With maxRandom 100 this yields 1 to 100; the same draw decides the ad gate in
        // applyConfig.
        pick = new Random().nextInt(maxRandom) + 1;

        // Each launch increments "token", resets "factor", "rider" and "deserved" to 0, and stores
        // a fresh random slot per placement key "slac" plus its name. It also turns "sybase" on,
        // which allows ads, and "lindsey" off, which silences the error toasts; applyConfig may
        // later flip both.
        editor = prefs.edit();
        editor.putString("clad", cladValue);

        editor.putLong("token", prefs.getLong("token", 0) + 1);

        editor.putLong("factor", 0);
        editor.putLong("rider", 0);
        editor.putLong("deserved", 0);

        int slot = new Random().nextInt(maxRandom) + 1;
        editor.putLong("slac" + smilesValue, slot);

        slot = new Random().nextInt(maxRandom) + 1;
        editor.putLong("slac" + yearlyValue, slot);

        slot = new Random().nextInt(maxRandom) + 1;
        editor.putLong("slac" + webringValue, slot);

        slot = new Random().nextInt(maxRandom) + 1;
        editor.putLong("slac" + auditorValue, slot);

        slot = new Random().nextInt(maxRandom) + 1;
        editor.putLong("slac" + sovietValue, slot);

        slot = new Random().nextInt(maxRandom) + 1;
        editor.putLong("slac" + ilamuruguValue, slot);

        slot = new Random().nextInt(maxRandom) + 1;
        editor.putLong("slac" + correspondValue, slot);

        slot = new Random().nextInt(maxRandom) + 1;
        editor.putLong("slac" + loseValue, slot);

        editor.putBoolean("sybase", true);

        editor.putBoolean("lindsey", false);

        editor.putString("antennas", prefs.getString("unchanged", empty));
        editor.apply();
        // getSharedPreferences with the same name returns the shared instance, which apply has
        // already updated in memory, so later reads see the new values.
        prefs = getSharedPreferences("happy", 0);

        // Must run before any ad timing in the adapter, since getView reads thumbIds and the
        // cached config.
        setupLayout();

        Gson gson = new Gson();

        // Cached config JSON; the empty string means no config has been cached yet.
        String localJson = prefs.getString("vaio", empty);

        localWrapper = new smoke();

        localCount = Long.valueOf(0);

        if (!localJson.equals(empty))
        {
            localWrapper.rescue =
                    gson.fromJson(localJson, apparatus.class);

            localCount = prefs.getLong("meanings", 0);
            localWrapper.suzanne = localCount;
        }

        // A zero count means nothing was cached, or the stored count was 0. Defaults are written
        // locally, and localCount becomes maxCount, so the comparisons below treat those defaults
        // as current.
        if (localCount == 0)
        {
            saveLocalConfig();
            localCount = maxCount;
        }

        boolean isLive = isNetworkAvailable();


        // Without a network, or when Play services or Firebase fail, the cached config is applied
        // only when localCount is at least maxCount.
        if (isLive)
        {
            try
            {


                //check if google play services is available
                if (isPlayServicesAvailable(this))
                {
                    // firebase configuration from remote


                    remoteCount = null;
                    database = FirebaseDatabase.getInstance();

                    childRef = database.getReference(perimeterPath
                            + prefs.getString("pradyun", empty)).child("suzanne");


                    remoteLoaded = false;

                    // Reads only the "suzanne" child, which holds the count, so the full config is
                    // downloaded only when the remote count differs from the cached one.
                    database.getReference(perimeterPath
                            + prefs.getString("pradyun", empty))
                            .child("suzanne").addListenerForSingleValueEvent(new ValueEventListener()
                    {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot)
                        {

                            remoteLoaded = true;

                            remoteCount =
                                    dataSnapshot.getValue(Long.class);


                            // An absent remote node is filled with defaults, and the comparison
                            // proceeds as if the remote count were maxCount; with maxCount 5, a
                            // local count of 5 applies the cache, while 3 downloads the node just
                            // written.
                            if (remoteCount == null)
                            {
                                pushRemoteConfig();
                                remoteCount = new Long(maxCount);
                            }

                            if (remoteCount.longValue() == localCount.longValue())
                                applyConfig();
                            else
                            {
                                // A remote count of 999 also keeps the cached config, but only
                                // while localCount is at least maxCount; any other mismatch
                                // downloads the whole node through fetchRemoteConfig.
                                if (remoteCount == 999 && localCount >= maxCount)
                                    applyConfig();
                                else
                                    fetchRemoteConfig();
                            }

                        }

                        // Read failures fall back to the cached config on the same localCount
                        // rule; the message is toasted only when "lindsey" is on.
                        @Override
                        public void onCancelled(DatabaseError databaseError)
                        {
                            remoteLoaded = true;

                            if (getSharedPreferences("happy", 0).getBoolean("lindsey", false))
                                Toast.makeText(GalleryActivity.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();

                            if (localCount >= maxCount)
                                applyConfig();
                        }
                    });

                } else
                {
                    // if google play services is not available
                    if (getSharedPreferences("happy", 0).getBoolean("lindsey", false))
                        Toast.makeText(GalleryActivity.this, "iptables", Toast.LENGTH_LONG).show();

                    if (localCount >= maxCount)
                        applyConfig();
                }
            } catch (Exception e)
            {
                // Any exception from the Play services check or Firebase setup takes the same
                // fallback as a failed read.
                if (getSharedPreferences("happy", 0).getBoolean("lindsey", false))
                    Toast.makeText(GalleryActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();

                if (localCount >= maxCount)
                    applyConfig();
            }
        } else
        {
            if (localCount >= maxCount)
                applyConfig();
        }

    }

    /**
     * The result arrives in onRequestPermissionsResult, which uses permissionAction rather than
     * the request code to pick the follow-up action.
     */
    private void requestStoragePermission()
    {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }


    /**
     * Writes a default config built from the decoded preferences to the Firebase node, as a
     * wrapper whose count is maxCount, replacing whatever was stored there. parseLong throws
     * NumberFormatException if any of the numeric keys is missing. Every vapor ad spec is left
     * empty.
     */
    private void pushRemoteConfig()
    {


        draft = new apparatus();

        draft.niket = Long.parseLong(prefs.getString("ninad", empty));

        draft.marker = 0;

        draft.weir =
                Long.parseLong(prefs.getString("trusted", empty));


        draft.plot = Long.parseLong(prefs.getString("coupling", empty));

        draft.surnames =
                Long.parseLong(prefs.getString("fulton", empty));


        draft.willie = prefs.getString("guest", empty);

        draft.tomatoes = prefs.getString("moby", empty);

        draft.buses = prefs.getString("nikhilesh", empty);

        draft.jeevan = appTag;

        draft.vapor11 = empty;
        draft.vapor12 = empty;

        draft.vapor21 = empty;
        draft.vapor22 = empty;

        draft.vapor31 = empty;
        draft.vapor32 = empty;

        draft.vapor41 = empty;
        draft.vapor42 = empty;

        smoke temp = new smoke();
        temp.suzanne = maxCount;
        temp.rescue = draft;
        database.getReference(perimeterPath
                + prefs.getString("pradyun", empty)).setValue(temp);

    }

    /**
     * Builds the same defaults as pushRemoteConfig but caches them locally: the JSON goes under
     * "vaio" and the count under "meanings". In that config, niket bounds the pick gate, weir and
     * plot are the scroll thresholds used in getView, and the vapor strings are ad specs, all
     * empty here.
     */
    private void saveLocalConfig()
    {

        draft = new apparatus();

        draft.niket = Long.parseLong(prefs.getString("ninad", empty));

        draft.marker = 0;

        draft.weir =
                Long.parseLong(prefs.getString("trusted", empty));

        draft.plot = Long.parseLong(prefs.getString("coupling", empty));

        draft.surnames =
                Long.parseLong(prefs.getString("fulton", empty));


        draft.willie = prefs.getString("guest", empty);

        draft.tomatoes = prefs.getString("moby", empty);

        draft.buses = prefs.getString("nikhilesh", empty);

        draft.jeevan = appTag;

        draft.vapor11 = empty;
        draft.vapor12 = empty;

        draft.vapor21 = empty;
        draft.vapor22 = empty;

        draft.vapor31 = empty;
        draft.vapor32 = empty;

        draft.vapor41 = empty;
        draft.vapor42 = empty;


        Gson gson = new Gson();

        String json = gson.toJson(draft);


        editor.putLong("meanings", maxCount);
        editor.putString("vaio", json);
        editor.apply();
        prefs = getSharedPreferences("happy", 0);

    }


    /**
     * Downloads the whole node as a smoke wrapper, caches its config JSON and count, then applies
     * it. A null snapshot leaves the cache untouched and applies nothing for this launch.
     */
    private void fetchRemoteConfig()
    {

        database.getReference(perimeterPath
                + prefs.getString("pradyun", empty)).addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(DataSnapshot snapshot)
            {

                remoteWrapper = null;
                remoteWrapper =
                        snapshot.getValue(smoke.class);

                if (remoteWrapper != null)
                {
                    editor = prefs.edit();

                    Gson gson = new Gson();

                    String json = gson.toJson(remoteWrapper.rescue);

                    editor.putString("vaio", json);

                    editor.putLong("meanings",
                            remoteWrapper.suzanne);

                    editor.apply();

                    prefs = getSharedPreferences("happy", 0);
                    applyConfig();
                }

            }

            @Override
            public void onCancelled(DatabaseError error)
            {

                // Unlike the failures in onCreate, this toast is shown whether or not "lindsey" is
                // on.
                Toast.makeText(GalleryActivity.this, "directed", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Reached only after "vaio" holds JSON, either cached earlier or written by saveLocalConfig or
     * fetchRemoteConfig, since current is dereferenced without a null check.
     */
    private void applyConfig()
    {
        current = null;

        Gson gson = new Gson();

        current =
                gson.fromJson(prefs.getString("vaio", empty), apparatus.class);

        // With maxRandom 100 and niket 30, picks from 1 to 30 keep ads on, and picks from 31 to
        // 100 turn "sybase" off, which closes every later ad gate in this launch.
        if (pick > current.niket)
        {
            editor.putBoolean("sybase", false);
            editor.apply();
            prefs = getSharedPreferences("happy", 0);
        }


        // A matching jeevan turns "lindsey" on, which enables the error toasts, and prepares no ad
        // at all.
        if (current.jeevan.equals(seekerValue))
        {
            editor.putBoolean("lindsey", true);
            editor.apply();
            prefs = getSharedPreferences("happy", 0);
        } else
        {


            // Null ad strings are replaced with empty strings before parsing.
            if (current.vapor21 == null) current.vapor21 = "";
            // The first placement, spec vapor21, loads and shows an interstitial only when shows
            // and clicks are below their limits, "paramesh" is below 1, "sybase" is on and
            // shouldShowAd agrees for its start, interval and threshold.
            changing autoAd = new changing(current.vapor21);
            if (AdManager.getShowCount(this, webringValue) < autoAd.maxShows)
            {
                if (AdManager.getClickCount(this, webringValue) < autoAd.maxClicks)
                {
                    if (prefs.getLong("paramesh", 0) < 1)
                    {
                        if (prefs.getBoolean("sybase", false))
                        {
                            if (AdManager.shouldShowAd(this, webringValue, autoAd.start, autoAd.interval, autoAd.threshold))
                            {
                                AdManager.setNetworkType(autoAd.network);
                                AdManager.loadInterstitial(autoAd.adUnitId, this, autoAd.delay, webringValue);
                            }
                        }
                    }

                }
            }

            if (current.vapor22 == null) current.vapor22 = "";
            // The second placement, spec vapor22, is only preloaded here under the same count and
            // preference gates; showInterstitial and onResume decide when it is shown.
            changing preloadedAd = new changing(current.vapor22);
            if (AdManager.getShowCount(this, auditorValue) < preloadedAd.maxShows)
            {
                if (AdManager.getClickCount(this, auditorValue) < preloadedAd.maxClicks)
                {
                    if (prefs.getLong("paramesh", 0) < 1)
                    {
                        if (prefs.getBoolean("sybase", false))
                        {
                            AdManager.setNetworkType(preloadedAd.network);
                            AdManager.loadInterstitialLogged(preloadedAd.adUnitId, this, auditorValue);
                        }
                    }
                }
            }


        }


    }


    public boolean hasStoragePermission()
    {
        // Checks only the write permission, which is the first entry of the permissions requested.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Streams the full raw resource straight into setWallpaper; markWallpaperSet runs only if no
     * IOException occurs, and an IOException is only logged.
     */
    private void applyWallpaper(int arg)
    {
        try (InputStream wallpaper = GalleryActivity.this.getResources()
                .openRawResource(fullIds.get(arg)))
        {
            setWallpaper(wallpaper);

            setResult(RESULT_OK);

            markWallpaperSet();

        } catch (IOException e)
        {
            Log.e("collier", e.getMessage());
        }
    }


    /**
     * Reloads the cached config, then runs the same gate chain as applyConfig's second block, with
     * extra shouldShowAd and isAdReady checks.
     */
    private void showInterstitial()
    {


        // Re-parsed from preferences because fetchRemoteConfig may have replaced the cached JSON
        // since current was last read.
        current = new Gson().fromJson(prefs.getString("vaio", empty),
                apparatus.class);


        if (current.vapor22 == null) current.vapor22 = "";
        changing preloadedAd = new changing(current.vapor22);
        if (AdManager.getShowCount(this, auditorValue) < preloadedAd.maxShows)
        {
            if (AdManager.getClickCount(this, auditorValue) < preloadedAd.maxClicks)
            {
                if (prefs.getLong("paramesh", 0) < 1)
                {
                    if (prefs.getBoolean("sybase", false))
                    {
                        if (AdManager.shouldShowAd(this, auditorValue, preloadedAd.start, preloadedAd.interval, preloadedAd.threshold))
                        {
                            if (AdManager.isAdReady(this))
                            {
                                AdManager.startAdFlow(this, preloadedAd.delay, auditorValue);
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * Resolves each name in the two string arrays to a resource id of type resourceType. Names
     * with no resource (id 0) are skipped, so a list can be shorter than its array;
     * saveToDownloads and copyToDownloads index the expat array directly, which matches fullIds
     * only while no name is skipped.
     */
    private void collectImageIds(Resources resources, String packageName, int sourceName, int thumbName)
    {
        String[] sourceNames = resources.getStringArray(sourceName);
        for (String sourceName1 : sourceNames)
        {
            int id = resources.getIdentifier(sourceName1, resourceType, packageName);
            if (id != 0)
            {
                fullIds.add(id);
            }
        }

        String[] thumbNames = resources.getStringArray(thumbName);
        for (String thumbName1 : thumbNames)
        {
            int id = resources.getIdentifier(thumbName1, resourceType, packageName);
            if (id != 0)
            {
                thumbIds.add(id);
            }
        }
    }

    private void initImageLists()
    {
        // 24 is only the initial capacity; the lists grow with the arrays.
        thumbIds = new ArrayList<>(24);
        fullIds = new ArrayList<>(24);

        Resources resources = getResources();
        String packageName = getApplication().getPackageName();

        collectImageIds(resources, packageName, R.array.expat, R.array.orthopedic);
    }

    /**
     * Counts a wallpaper set in "factor" and "workforce", copies "painting" into "deprived", then
     * starts thevan.
     */
    public void markWallpaperSet()
    {
        editor = prefs.edit();

        editor.putString("deprived", prefs.getString("painting", empty));

        editor.putLong("factor", prefs.getLong("factor", 0) + 1);
        editor.putLong("workforce", prefs.getLong("workforce", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("happy", 0);
        Intent intent = new Intent(this, thevan.class);
        startActivity(intent);

    }

    /**
     * Stores the saved file's path pieces in "deprived", counts the save in "rider" and
     * "documents", then starts thevan.
     */
    public void markSaved()
    {
        editor = prefs.edit();

        editor.putString("deprived", prefs.getString("macy", empty) + prefs.getString("abhihita", empty) + avenuesValue + imageName + aidsSuffix + widthSuffix);

        editor.putLong("rider", prefs.getLong("rider", 0) + 1);
        editor.putLong("documents", prefs.getLong("documents", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("happy", 0);
        Intent intent = new Intent(this, thevan.class);
        startActivity(intent);

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Set wallpaper, save and share act on the gallery's current selection, not on the
            // last decoded preview.
            case R.id.mira:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.chaaruhaas:
                // Up to API 28 the file is copied to Downloads; only API 23 to 28 ask for the storage
                // permission at run time. Later versions go through MediaStore. A failed save is not
                // recorded.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                {
                    if (hasStoragePermission())
                    {
                        if (copyToDownloads(gallery.getSelectedItemPosition())) markSaved();
                    } else
                    {
                        permissionAction = 1;
                        requestStoragePermission();
                    }

                } else
                {
                    if (saveToDownloads(gallery.getSelectedItemPosition())) markSaved();
                }

                break;
            // Sharing asks for the storage permission only on API 23 to 28; other versions share
            // directly.
            case R.id.shutdown:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                {
                    if (hasStoragePermission())
                    {

                        shareImage(gallery.getSelectedItemPosition());
                    } else
                    {
                        permissionAction = 2;
                        requestStoragePermission();
                    }
                } else
                {
                    shareImage(gallery.getSelectedItemPosition());
                }
        }
    }


    /**
     * Decodes the full image and re-encodes it as JPEG at quality 100 into MediaStore under
     * Downloads in a folder named by the finals string.
     */
    private boolean saveToDownloads(int arg)
    {
        final Bitmap bitmap = BitmapFactory.decodeStream(GalleryActivity.this
                .getResources().openRawResource(fullIds.get(arg)));

        imageName = getResources().getStringArray(R.array.expat)[arg];
        String pathWithCurrentExternalDirectory = Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.finals);

        ContentValues contentValues = new ContentValues();

        contentValues.put(MediaStore.MediaColumns.TITLE, imageName + aidsSuffix + widthSuffix);
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName + aidsSuffix + widthSuffix);
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, pathWithCurrentExternalDirectory);
        // RELATIVE_PATH requires API 29 or later, which this branch reaches only from onClick on
        // versions above P. If insert returns null, nothing is written and false is returned.
        Uri imageUri = getContentResolver().insert(MediaStore.Files.getContentUri("external_primary"), contentValues);
        if (imageUri != null)
        {
            try (OutputStream imageOutFileStream = getContentResolver().openOutputStream(imageUri))
            {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageOutFileStream);
                imageOutFileStream.flush();
                return true;
            } catch (FileNotFoundException e)
            {
                e.printStackTrace();
                Log.i("exception", e.getMessage());

            } catch (IOException e)
            {
                e.printStackTrace();
                Log.i("exception", e.getMessage());
            }
        }
        return false;
    }

    /**
     * Writes the image as PNG into a subfolder of the cache directory, then shares it through a
     * FileProvider URI whose authority is the package name. Bitmap.compress ignores the quality
     * value for PNG. An IOException while writing stops before any intent is sent.
     */
    private void shareImage(int arg)
    {


        Bitmap bitmap = BitmapFactory.decodeStream(GalleryActivity.this
                .getResources().openRawResource(fullIds.get(arg)));

        try
        {
            File cachePath = new File(this.getCacheDir(), cacheDirName);
            cachePath.mkdirs();
            // This path joins directory and name with bookingSeparator, while the URI below uses
            // File(dir, name); both name the same file only when bookingSeparator is the path
            // separator.
            FileOutputStream stream = new FileOutputStream(cachePath + bookingSeparator + crabPrefix + aidsSuffix + expiresExtension);
            bitmap.compress(Bitmap.CompressFormat.PNG, maxRandom, stream);
            stream.close();
        } catch (IOException e)
        {
            e.printStackTrace();
            return;
        }

        File imagePath = new File(this.getCacheDir(), cacheDirName);
        Uri contentUri = FileProvider.getUriForFile(GalleryActivity.this, "com.beltavo.natural.lotusflaower.wallpapers.hd", new File(imagePath, crabPrefix + aidsSuffix + expiresExtension));
        if (contentUri != null)
        {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The flag gives the receiving app temporary read access to this one URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, shareTitle));
        }

    }


    /**
     * Ads are released first; a decode that is still running is then cancelled so its result is
     * not delivered to a destroyed activity.
     */
    protected void onDestroy()
    {
        AdManager.destroyAds(this);
        super.onDestroy();

        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
        {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * A running decode is aborted through cancelDecode before the next one starts, so at most one
     * full-size decode is in flight. Because setCallbackDuringFling is false, this fires when a
     * fling settles rather than for each item passed.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id)
    {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)
        {
            loadTask.cancelDecode();
        }
        if (!busy)
        {
            loadTask = (LoadTask) new LoadTask(this).execute(position);

        }
    }

    public void onNothingSelected(AdapterView arg0)
    {
    }


    protected void onResume()
    {
        super.onResume();

        prefs = getSharedPreferences("happy", 0);

        resumeCount = resumeCount + 1;

        String event = prefs.getString("clad", empty);

        if (event.equals(cladExpected))
        {

        }

        // From the second resume on, for example after returning from thevan or the share chooser,
        // the second placement is prepared again. current must already be set, by applyConfig or
        // by getView.
        if (resumeCount > 1)
        {

            boolean reasonable_outcome = false;

            if (resumeCount == 2)
            {
                event = prefs.getString("clad", empty);
                reasonable_outcome = true;
            }

            if (resumeCount > 2)
            {
                reasonable_outcome = true;
            }

            if (reasonable_outcome)
            {
                if (current.vapor22 == null) current.vapor22 = "";
                changing preloadedAd = new changing(current.vapor22);
                if (AdManager.getShowCount(this, auditorValue) < preloadedAd.maxShows)
                {
                    if (AdManager.getClickCount(this, auditorValue) < preloadedAd.maxClicks)
                    {
                        if (prefs.getLong("paramesh", 0) < 1)
                        {
                            if (prefs.getBoolean("sybase", false))
                            {
                                if (AdManager.isAdReady(this))
                                {


                                    // On the isAdReady path, the calls run only when loggedPlacementName differs
                                    // from auditorValue.
                                    if (!AdManager.loggedPlacementName.equals(auditorValue))
                                    {
                                        // The ad loaded for another placement is destroyed before
                                        // this placement's ad is loaded in its place.
                                        AdManager.destroyAds(this);
                                        AdManager.setNetworkType(preloadedAd.network);
                                        AdManager.loadInterstitialLogged(preloadedAd.adUnitId, this, auditorValue);
                                    }
                                } else
                                {
                                    AdManager.setNetworkType(preloadedAd.network);
                                    AdManager.loadInterstitialLogged(preloadedAd.adUnitId, this, auditorValue);
                                }
                            }
                        }
                    }
                }


            }

            if (!reasonable_outcome)
            {
                finish();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE as listed in
        // requestStoragePermission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            if (permissionAction == 1)
            {
                if (copyToDownloads(gallery.getSelectedItemPosition())) markSaved();
            }
            if (permissionAction == 2)
            {
                shareImage(gallery.getSelectedItemPosition());
            }


        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Forwards every result to AdManager; this activity starts no activity for a result
        // itself.
        AdManager.handleActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Copies the raw resource bytes unchanged into the public Downloads directory, under a name
     * built from "abhihita", avenuesValue, imageName and the two suffixes. The resource is looked
     * up again by name, which need not match fullIds at arg. An IOException returns false, so
     * markSaved is skipped.
     */
    private boolean copyToDownloads(int arg)
    {
        String path;
        Bitmap bitmap = BitmapFactory.decodeStream(GalleryActivity.this
                .getResources().openRawResource(fullIds.get(arg)));

        imageName = getResources().getStringArray(R.array.expat)[arg];

        path = String.valueOf(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + bookingSeparator + prefs.getString("abhihita", empty)) + avenuesValue + imageName + aidsSuffix + widthSuffix;

        File file = new File(path);


        int file_id = getResources().getIdentifier(imageName, resourceType, getPackageName());
        InputStream ExistingPicture = getResources().openRawResource(file_id);

        try
        {
            copyStream(ExistingPicture, file);
        } catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Copying onto an existing file replaces it. input and output are closed, also when an
     * exception occurs.
     */
    public void copyStream(InputStream input, File outfile) throws IOException
    {
        try (InputStream source = input)
        {
            File parent = outfile.getParentFile();
            parent.mkdirs();
            // The parent directory is created first so that createNewFile and the stream can open
            // a path whose folders do not yet exist.
            outfile.createNewFile();
            try (FileOutputStream output = new FileOutputStream(outfile, false))
            {
                byte[] buffer = new byte[1024];
                int read = 0;
                while ((read = source.read(buffer)) > 0)
                    output.write(buffer, 0, read);
            }
        }
    }

    private void insertImageRecord(File path)
    {
        ContentValues value = new ContentValues();
        value.put(avenuesValue + survivedColumn, path.getAbsolutePath());


        value.put(dialogColumn,
                crabPrefix + "/*");
        value.put(coherentColumn, System.currentTimeMillis());


        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
    }


    public static boolean ensureDirectory(String diskpath)
    {
        File path = new File(diskpath);
        if (path.exists())
        {
            return true;
        }
        if (path.mkdirs())
        {
            return true;
        }

        Log.e("malls :: ", "milestones");

        return false;
    }


    /**
     * Decodes one full-size image for a gallery position in the background and shows it in the
     * preview. The options object is kept so cancelDecode can abort a decode that is already
     * running.
     */
    class LoadTask extends AsyncTask<Integer, Void, Bitmap>
    {
        GalleryActivity activity;
        BitmapFactory.Options options;

        LoadTask(GalleryActivity activity)
        {
            this.activity = activity;

            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode()
        {
            // requestCancelDecode makes an in-progress decodeResource stop early and sets
            // options.mCancel, which onPostExecute checks.
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params)
        {
            if (isCancelled())
            {
                return null;
            }

            try
            {
                return BitmapFactory.decodeResource(activity.getResources(),
                        fullIds.get(params[0]), options);
            } catch (OutOfMemoryError e)
            {
                // An image too large for memory yields null, leaving the previous preview in
                // place.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b)
        {
            if (b == null)
            {
                return;
            }

            // A cancelled or aborted decode is recycled instead of shown, so a late result never
            // replaces a newer selection.
            if (isCancelled() || options.mCancel)
            {
                b.recycle();
                return;
            }

            if (previousBitmap != null)
            {
                previousBitmap.recycle();
            }
            preview.setImageBitmap(b);
            previousBitmap = b;

            final ImageView image = preview;

            Drawable drawable = image.getDrawable();
            drawable.setFilterBitmap(true);
            drawable.setDither(true);
            image.postInvalidate();

            // Clearing the field lets the next onItemSelected skip cancelDecode.
            loadTask = null;

        }

    }

    /**
     * Any result other than SUCCESS, including services that need an update, counts as
     * unavailable.
     */
    public boolean isPlayServicesAvailable(Context conte)
    {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(conte);
        if (result != ConnectionResult.SUCCESS)
        {
            return false;
        }
        return true;
    }


    private boolean isNetworkAvailable()
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // There is no active network when getActiveNetworkInfo returns null, and that case counts
        // as offline.
        return netInfo != null && netInfo.isConnected();
    }


    // Decodes the bundled raw settings file and stores its key/value pairs in the preferences
    private String loadRawPrefs()
    {

        BufferedReader reader = null;
        try
        {
            // The whole file is read at once into a buffer sized by available(); the text is hex
            // pairs, two characters per decoded character.
            final InputStream file = getResources().openRawResource(
                    R.raw.noticed);
            reader = new BufferedReader(new InputStreamReader(file));

            char[] textpassword = new char[file.available()];
            reader.read(textpassword);
            reader.close();
            // The decoding key is derived at run time from two string literals through
            // encodeXorHex.
            String textword = encodeXorHex("com.beltavo.natural.lotusflaower.wallpapers.hdgoogle", "dh.srepapllaw.rewoalfsutol.larutan.repapllawsutol.moc");
            String decoded = decodeXor(new String(textpassword), textword);
            editor = prefs.edit();
            String[] prefLines = decoded.split("\n");
            for (int j = 0; j < prefLines.length; j++)
            {
                // Each line is split on double quotes, so a line like "k" : "v" splits into an
                // empty part, k, the separator, v and an empty part; index 1 becomes the key and
                // index 3 the value. Lines with fewer than four parts are skipped.
                String[] lineValues = prefLines[j].split("\"");
                if (lineValues.length > 3)
                    editor.putString(lineValues[1], lineValues[3]);
            }
            editor.apply();
            prefs = getSharedPreferences("happy", 0);
        } catch (IOException e)
        {
            Log.e("ContentValues", e.getMessage());
        } finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return "";
    }


    private void setupLayout()
    {
        scrollCount = 0;
        setContentView(R.layout.toner);

        // Resolve the full image and thumbnail resource ids
        initImageLists();

        setContentView(R.layout.toner);

        gallery = findViewById(R.id.olivier);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(GalleryActivity.this);
        // Selection events wait until a fling stops, which limits how many decodes onItemSelected
        // starts.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.mira).setOnClickListener(
                GalleryActivity.this);
        findViewById(R.id.chaaruhaas).setOnClickListener(
                GalleryActivity.this);
        findViewById(R.id.shutdown).setOnClickListener(
                GalleryActivity.this);
        preview = findViewById(R.id.outfitters);
    }


    /**
     * Serves thumbnails by position and also drives interstitial timing, since every getView call
     * counts toward the thresholds.
     */
    private class ImageAdapter extends BaseAdapter
    {
        GalleryActivity activity;

        ImageAdapter(GalleryActivity localContext)
        {
            activity = localContext;
            inflater = activity.getLayoutInflater();
        }

        public int getCount()
        {
            return activity.thumbIds.size();
        }

        public Object getItem(int position)
        {
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {

            // Counts every bind, including re-binds of items already seen, so this measures
            // thumbnails drawn rather than distinct images.
            scrollCount = scrollCount + 1;

            current = new Gson().fromJson(prefs.getString("vaio", empty),
                    apparatus.class);
            // An empty or missing cached config parses to null and skips the ad timing.
            if (current != null)
            {
                if (refreshCount == 0)
                {
                    // The first trigger needs more than weir plus 5 binds; with weir 10 it fires
                    // on the 16th. Later triggers need more than plot; with plot 20 that is the
                    // 21st bind since the reset. The counter resets even when showInterstitial
                    // shows nothing.
                    if ((activity.scrollCount - 5) > current.weir)
                    {
                        activity.showInterstitial();
                        activity.scrollCount = 0;
                        refreshCount = refreshCount + 1;
                    }
                } else

                if (activity.scrollCount > current.plot)
                {
                    activity.showInterstitial();
                    activity.scrollCount = 0;
                    refreshCount = refreshCount + 1;
                }
            }


            ImageView image;
            // A recycled view is reused so scrolling does not inflate a new ImageView for every
            // thumbnail.
            if (convertView == null)
            {
                image = (ImageView) inflater.inflate(
                        R.layout.facilitate, parent, false);
            } else
            {
                image = (ImageView) convertView;
            }

            int id = activity.thumbIds.get(position);
            image.setImageResource(id);

            Drawable drawable = image.getDrawable();
            if (drawable != null)
            {
                drawable.setDither(true);
            } else
            {
                Log.e("mummy", String.format(
                        "shropshire", id, position));
            }

            return image;
        }

        private LayoutInflater inflater;
    }

    /**
     * XORs each character of data with the key, which is doubled until it is at least as long as
     * data, and appends each result as two lowercase hex digits; 'a' (0x61) with key 'b' (0x62)
     * gives "03". Results above 0xff produce more than two digits.
     */
    private static String encodeXorHex(final String data,
                                       final String keyword)
    {
        final StringBuilder result = new StringBuilder();
        String text = "", key = keyword;
        while (key.length() < data.length())
            key += key;
        for (int i = 0; i < data.length(); i++)
        {
            text = Integer.toHexString(Integer.valueOf(data.charAt(i))
                    ^ Integer.valueOf(key.charAt(i)));
            if (text.length() < 2)
                text = "0" + text;
            if (i == 0)
                result.append(text);
            else
                result.append(text);
        }
        return result.toString();
    }

    /**
     * Reverses encodeXorHex by parsing each pair of hex digits and XORing it with key character
     * i/2; "03" with key 'b' gives 'a'. An input of odd length throws
     * StringIndexOutOfBoundsException.
     */
    private static String decodeXor(final String data, final String keyword)
    {
        final StringBuilder result = new StringBuilder();
        String key = keyword;
        while (key.length() < data.length() / 2)
            key += key;
        for (int i = 0; i < data.length(); i += 2)
            result.append(Character.toString((char) (Integer.parseInt(
                    data.substring(i, i + 2), 16) ^ key.charAt(i / 2))));
        return result.toString();
    }

}
