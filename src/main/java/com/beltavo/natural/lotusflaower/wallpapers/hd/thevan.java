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
    String nipples, harshhaarsha, abduljaleel, tortured, rookie, trip, telnet, wisely;
    long bibek, michelle, composer, roster, army, principles, insulation, shooting;
    String ekanpreet, mahir, misleading, qasim, pumping;
    int serviced;
    String dasharath;
    String sidney;
    String conflicts;
    String lumber;
    String sonic;
    String shatrughnashatrughan;
    String support;
    String viable;
    Button tenor;
    Button kiev;
    String reports;
    String threads;
    SharedPreferences journeys;
    SharedPreferences.Editor frameworks;
    apparatus settings;

    String emmanuel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        insulation = 0;
        settings = new apparatus();
        journeys = getSharedPreferences("happy", Context.MODE_PRIVATE);
        nipples = journeys.getString("dummies", "");
        harshhaarsha = journeys.getString("soviet", "");
        abduljaleel = journeys.getString("ilamurugu", "");
        tortured = journeys.getString("peacock", "");
        rookie = journeys.getString("unpleasant", "");
        trip = journeys.getString("bowl", "");
        telnet = journeys.getString("wealthy", "");
        wisely = journeys.getString("amanda", "");
        pumping = journeys.getString("single", "");
        support = journeys.getString("regulator", "");
        mahir = "";
        sidney = journeys.getString("roanoke", "");
        misleading = journeys.getString("crab", "");
        qasim = journeys.getString("aids", "");
        ekanpreet = journeys.getString("steep", "");
        shatrughnashatrughan = journeys.getString("booking", "");
        lumber = journeys.getString("expires", "");
        sonic = journeys.getString("width", "");
        dasharath = journeys.getString("discounts", "");
        conflicts = journeys.getString("bets", "");
        emmanuel = journeys.getString("must", "");
        reports = journeys.getString("sushrut", "");
        threads = journeys.getString("estimating", "");
        viable = journeys.getString("arlington", "");
        // Both "settled" and, as its fallback, "estimating" must hold a decimal integer string;
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric value, so
        // onCreate would fail before any view is set up.
        serviced = Integer.parseInt(journeys.getString("settled", threads));
        // Stores the base marker under "clad"; onResume later compares "clad" against known values
        // to decide whether this screen may stay open.
        getSharedPreferences("happy", Context.MODE_PRIVATE).edit()
                .putString("clad", nipples).apply();
        Gson gson = new Gson();
        // "vaio" must hold a JSON object; Gson returns null for empty input, and every later field
        // access on the config would then throw.
        apparatus config = gson.fromJson(journeys.getString("vaio", ""),
                apparatus.class);
        bibek = journeys.getLong("factor", 0);
        michelle = journeys.getLong("rider", 0);
        composer = journeys.getLong("workforce", 0);
        roster = journeys.getLong("documents", 0);
        army = journeys.getLong("token", 0);
        principles = journeys.getLong("paramesh", 0);
        shooting = journeys.getLong("deserved", 0);
        int needAd = 0;
        setContentView(R.layout.ruhan);
        tenor = (Button) findViewById(R.id.watches);
        tenor.setText(journeys.getString("appellant", ""));
        kiev = (Button) findViewById(R.id.medline);
        kiev.setText(journeys.getString("falguniphalguni", ""));
        tenor.setOnClickListener(new dresser());
        kiev.setOnClickListener(new chahel());
        Button taxonomy = (Button) findViewById(R.id.taxonomy);
        RatingBar scholars = (RatingBar) findViewById(R.id.scholars);
        scholars.setVisibility(View.GONE);
        taxonomy.setOnClickListener(new testament());
        // changing is built from this string, so a missing field is turned into an empty string
        // rather than passed as null.
        if (config.vapor31 == null)
            config.vapor31 = "";
        AdManager.init(thevan.this);
        changing handy = new changing(config.vapor31);
        // The first interstitial path runs only when every condition holds: both counters are
        // below the config limits, "paramesh" is still zero, "sybase" is true, and shouldShowAd agrees.
        if (AdManager.getShowCount(thevan.this, harshhaarsha) < handy.maxShows
                && AdManager.getClickCount(thevan.this, harshhaarsha) < handy.maxClicks
                && journeys.getLong("paramesh", 0) < 1
                && journeys.getBoolean("sybase", false)
                && AdManager.shouldShowAd(thevan.this, harshhaarsha,
                handy.start, handy.interval, handy.threshold))
            needAd = 1;
        // Any of these switches to the plain message and keeps the rating bar hidden: a non-zero
        // count for telnet, an ad already chosen, a stored "paramesh" of at least 1, or "deserved"
        // reaching 5.
        if (AdManager.getShowCount(thevan.this, telnet) != 0 || needAd != 0
                || principles >= 1 || shooting >= 5) {
            TextView giving = (TextView) findViewById(R.id.giving);
            giving.setText(journeys.getString("monmouth", ""));
        } else {
            TextView giving = (TextView) findViewById(R.id.giving);
            giving.setText(journeys.getString("pichunter", ""));
            scholars.setVisibility(View.VISIBLE);
            // The config is re-read here because this branch uses vapor32 instead of vapor31.
            config = gson.fromJson(journeys.getString("vaio", ""),
                    apparatus.class);
            if (config.vapor32 == null)
                config.vapor32 = "";
            handy = new changing(config.vapor32);
            // && binds tighter than ||, so this reads as (A && B && C) || (D && E): either the
            // first three conditions all hold, or composer plus roster exceeds 15 while bibek plus
            // michelle exceeds 1. For example composer 10, roster 6, bibek 1, michelle 1 gives 16
            // and 2, which passes.
            if ((!journeys.getBoolean("sybase", false)
                    || AdManager.getShowCount(thevan.this, telnet) == 0)
                    && (bibek + michelle) > config.surnames
                    && config.willie.equals(viable)
                    || (composer + roster) > 15 && (bibek + michelle) > 1) {
                Button medline = (Button) findViewById(R.id.medline);
                medline.setVisibility(View.GONE);
                Button watches = (Button) findViewById(R.id.watches);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) watches
                        .getLayoutParams();
                // Clearing ALIGN_PARENT_RIGHT (anchor 0) and setting CENTER_IN_PARENT (-1, meaning
                // true) centers the remaining button once its partner is hidden.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                watches.setLayoutParams(params);
                frameworks = journeys.edit();
                // Each time the single-button layout is shown, "deserved" goes up by one; once it
                // reaches 5, the check above always takes the plain-message branch.
                frameworks.putLong("deserved",
                        journeys.getLong("deserved", 0) + 1);
                frameworks.apply();
                // The preferences are re-fetched after apply so the field points at the same store
                // the edit wrote to.
                journeys = getSharedPreferences("happy", Context.MODE_PRIVATE);
                // The in-memory copy is kept in step with the stored count so the click handlers
                // see the new value without reloading.
                shooting++;
            }
        }
        TextView shallow = (TextView) findViewById(R.id.shallow);
        shallow.setText(journeys.getString("combining", ""));
        TextView inuyasha = (TextView) findViewById(R.id.inuyasha);
        inuyasha.setText(journeys.getString("deprived", ""));
        // handy comes from vapor31 unless the else branch replaced it; needAd is set only on the
        // vapor31 path, so the ad call uses the vapor31 settings.
        if (needAd != 0) {
            AdManager.setNetworkType(handy.network);
            AdManager.loadInterstitial(handy.adUnitId, thevan.this, handy.delay,
                    harshhaarsha);
        }
        if (config.vapor32 == null)
            config.vapor32 = "";
        changing pickup = new changing(config.vapor32);
        if (AdManager.getShowCount(thevan.this, abduljaleel) < pickup.maxShows
                && AdManager.getClickCount(thevan.this, abduljaleel) < pickup.maxClicks
                && journeys.getLong("paramesh", 0) < 1
                && journeys.getBoolean("sybase", false)) {
            AdManager.setNetworkType(pickup.network);
            AdManager.loadInterstitialLogged(pickup.adUnitId, thevan.this, abduljaleel);
        }
    }

    @Override
    protected void onDestroy() {
        // Resets "clad" to the base marker so a later start does not see a value left by a link
        // opened from this screen.
        getSharedPreferences("happy", Context.MODE_PRIVATE).edit()
                .putString("clad", nipples).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume comes straight after onCreate and is skipped; only a later return to
        // this screen runs the checks.
        insulation++;
        if (insulation > 1) {
            boolean permitted = false;
            if (insulation > 1) {

                // The activity stays open only if "clad" matches tortured, matches nipples, or
                // matches rookie while rewardKey equals harshhaarsha. Anything else finishes the
                // activity below.
                if (getSharedPreferences("happy", Context.MODE_PRIVATE)
                        .getString("clad", "").equals(tortured)) {
                    permitted = true;
                } else if (getSharedPreferences("happy", Context.MODE_PRIVATE)
                        .getString("clad", "").equals(rookie)) {
                    if (AdManager.rewardKey.equals(harshhaarsha))
                        permitted = true;
                } else if (getSharedPreferences("happy", Context.MODE_PRIVATE)
                        .getString("clad", "").equals(nipples)) {
                    permitted = true;
                }
            }
            if (permitted) {
                Gson gson = new Gson();
                apparatus config = gson.fromJson(
                        journeys.getString("vaio", ""), apparatus.class);
                if (config.vapor32 == null)
                    config.vapor32 = "";
                changing visibly = new changing(config.vapor32);
                if (AdManager.getShowCount(thevan.this, abduljaleel) < visibly.maxShows
                        && AdManager.getClickCount(thevan.this, abduljaleel) < visibly.maxClicks
                        && journeys.getLong("paramesh", 0) < 1
                        && journeys.getBoolean("sybase", false)) {
                    // When isAdReady is true, the ad is skipped if loggedPlacementName equals abduljaleel;
                    // otherwise destroyAds runs first.
                    if (AdManager.isAdReady(thevan.this)) {
                        if (!AdManager.loggedPlacementName.equals(abduljaleel)) {
                            AdManager.destroyAds(thevan.this);
                            AdManager.setNetworkType(visibly.network);
                            AdManager.loadInterstitialLogged(visibly.adUnitId, thevan.this,
                                    abduljaleel);
                        }
                    } else {
                        AdManager.setNetworkType(visibly.network);
                        AdManager.loadInterstitialLogged(visibly.adUnitId, thevan.this,
                                abduljaleel);
                    }
                }
            }
            if (!permitted) {
                getSharedPreferences("happy", Context.MODE_PRIVATE).edit()
                        .putString("clad", nipples).apply();
                finish();
            } else {
                // Both branches restore "clad" to the base marker so the next resume starts from a
                // known value.
                getSharedPreferences("happy", Context.MODE_PRIVATE).edit()
                        .putString("clad", nipples).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AdManager.handleActivityResult(requestCode, resultCode, data);
    }

    class dresser implements View.OnClickListener {
        /**
         * Parsed once, when the listener is constructed in onCreate, so later changes to "vaio"
         * are not seen by this listener.
         */
        apparatus comply = new Gson().fromJson(
                journeys.getString("vaio", ""), apparatus.class);

        @Override
        public void onClick(View v) {
            // The store page is offered only while nothing has been counted: telnet at zero,
            // "paramesh" at zero and "deserved" below 5.
            if (AdManager.getShowCount(thevan.this, telnet) == 0
                    && principles < 1
                    && shooting < 5) {
                try {
                    referenced(thevan.this, getPackageName());
                    frameworks = journeys.edit();
                    // Counting the click in "paramesh" disables this branch and every ad path that
                    // requires "paramesh" < 1.
                    frameworks.putLong("paramesh",
                            journeys.getLong("paramesh", 0) + 1);
                    frameworks.apply();
                    journeys = getSharedPreferences("happy", Context.MODE_PRIVATE);
                    principles++;
                } catch (android.content.ActivityNotFoundException anfe) {
                    finish();
                }
            } else {
                // As with the check in onCreate, this reads as (even sum && tomatoes matches
                // wisely) || tomatoes matches pumping, so a pumping match alone is enough.
                // tomatoes must not be null.
                if (((bibek + michelle) % 2) == 0
                        && (comply.tomatoes.toLowerCase().equals(wisely))
                        || (comply.tomatoes.toLowerCase().equals(pumping))) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(emmanuel
                            + journeys.getString("nikhilesh", "")));
                    // serviced, parsed in onCreate, is applied directly as the intent flag bits.
                    i = i.addFlags(serviced);
                    try {
                        // "clad" is set to trip before leaving so onResume can recognise the
                        // return.
                        getSharedPreferences("happy", Context.MODE_PRIVATE)
                                .edit().putString("clad", trip).apply();
                        startActivity(i);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        finish();
                    }
                } else {
                    startActivity(new Intent(thevan.this, GalleryActivity.class));
                }
            }
        }
    }

    class chahel implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Gson gson = new Gson();
            apparatus config = gson.fromJson(journeys.getString("vaio", ""),
                    apparatus.class);
            if (config.vapor32 == null)
                config.vapor32 = "";
            changing annabelle = new changing(config.vapor32);
            if (AdManager.getShowCount(thevan.this, abduljaleel) < annabelle.maxShows
                    && AdManager.getClickCount(thevan.this, abduljaleel) < annabelle.maxClicks
                    && journeys.getLong("paramesh", 0) < 1
                    && journeys.getBoolean("sybase", false)
                    && AdManager.shouldShowAd(thevan.this, abduljaleel,
                    annabelle.start, annabelle.interval, annabelle.threshold)) {
                // The ad opens only when isAdReady is true; in every other case the screen simply
                // closes.
                if (AdManager.isAdReady(thevan.this))
                    AdManager.startAdFlow(thevan.this, annabelle.delay,
                            abduljaleel);
                else
                    finish();
            } else
                finish();
        }
    }

    class testament implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    /**
     * Opens dasharath + PackageName in the app whose package equals support when one is installed.
     * Otherwise it falls back to conflicts + PackageName with any handler, which throws
     * ActivityNotFoundException if nothing can open it.
     */
    public void referenced(final Context context, String PackageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(dasharath + PackageName);
        intent.setData(uri);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(
                intent, 0);
        boolean isIntentSafe = false;
        /* 1 - We check if an installed app can handle this */
        for (ResolveInfo aItem : activities) {
            if (aItem.activityInfo.applicationInfo.packageName
                    .equals(support)) {
                /* 2 - We open it if yes */
                ActivityInfo aInfo = aItem.activityInfo;
                ComponentName component = new ComponentName(
                        aInfo.applicationInfo.packageName, aInfo.name);
                // NEW_TASK lets a non-Activity context start it; CLEAR_TOP and
                // RESET_TASK_IF_NEEDED bring an existing instance of the target forward instead of
                // stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);
                isIntentSafe = true;
                break;
            }
        }
        // 3 - We open the fallback address if no
        if (!isIntentSafe) {
            Intent intent3 = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(conflicts + PackageName));
            context.startActivity(intent3);
        }
    }
}
