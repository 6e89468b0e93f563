/*
 * Serves interstitial ads from AdMob, the Facebook Audience Network and Unity Ads, and caps each
 * ad segment with per-day view and click counters kept in the "skilledjesus" preferences.
 * loadRawSettings decodes a bundled raw resource into those preferences. start runs setup, makes
 * sure a Gson-serialized AdConfig is stored under "running", and calls refreshSettings, which
 * rolls adsEnabled and starts the first load through tryShowAd. When the device is online, start
 * also compares a version number in Firebase Realtime Database with the local one, then either
 * uploads the local config or downloads the remote one and refreshes. All state is static and
 * shared by the SDK callbacks: loading allows one load at a time, and adShowing allows one show at
 * a time.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * One static pipeline serves the whole process, so a new load for any segment replaces whatever ad
 * the previous load produced.
 */
public class AdManager {
    /**
     * current is the activity that load, click and retry callbacks use to reach preferences and to
     * rerun tryShowAd. loadAd, showWithFallback and isAdReady all overwrite it.
     */
    private static Activity current,pendingActivity;
    /**
     * loadActivity is passed to the network load calls, and isAdReady reports not ready while it
     * is null.
     */
    private static Activity loadActivity;
    /**
     * appContext is the context for error toasts in showAd and isAdReady. It is assigned only in
     * showWithFallback, just before showAd.
     */
    private static Context appContext;
    private static Context loadContext;
    /**
     * adUnitId is the unit id of the most recent loadAd. isAdReady compares it with the requested
     * code, and tryShowAd sets it to null when no segment qualifies.
     */
    private static String adUnitId;
    /**
     * admobInterstitial is set in onAdLoaded and cleared at the start of every loadAd, on load
     * failure, and when the ad is shown.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    /**
     * adsEnabled is true after setup, then refreshSettings rolls it against config.specific. While
     * it is false, tryShowAd and showWithFallback return false before checking any segment.
     */
    public static boolean adsEnabled;
    /**
     * admobType, facebookType and unityType are read from preferences in setup.
     * SegmentConfig.network is compared with them to pick the network branch in loadAd, showAd and
     * isAdReady. If two of them are equal, the earlier branch wins.
     */
    private static String admobType;
    private static String facebookType;
    private static String unityType;
    private static String emptyString;
    private static AdRequest adRequest;
    private static InterstitialAd fbInterstitial;
    /**
     * currentAdType is the network of the last loadAd. It is null after tryShowAd finds no
     * segment, which makes isAdReady return false.
     */
    private static String currentAdType;
    /**
     * adShowing is set just before an ad is shown and cleared by the network callbacks. While it
     * is true, showAd returns without showing.
     */
    private static  boolean adShowing;
    /**
     * loadCount counts the loads started since setup zeroed it. isAdReady returns false while it
     * is 0.
     */
    private static int loadCount;
    private static boolean loading;
    /**
     * When showErrors is true, exceptions and SDK errors are also shown as toasts. refreshSettings
     * sets it.
     */
    private static  boolean showErrors;
    /**
     * chosenKey is the segment key picked by showWithFallback, and loadKey is the one picked by
     * tryShowAd. Both hold a single space when nothing qualifies.
     */
    private static String chosenKey;
    private static String loadKey;
    /**
     * logSuffix is appended to the "furnished" error log lines.
     */
    private static String logSuffix;
    private static boolean admobLoaded;
    private static boolean stationFlag;

    private static boolean unityLoaded;
    /**
     * unityShowListener is built only when a Unity unit id splits into exactly two parts.
     * isAdReady treats null as not ready.
     */
    private static IUnityAdsShowListener unityShowListener;
    private static SharedPreferences prefs;
    private static String speakDefault;
    /**
     * activeConfig is the config of the current load. The load callbacks read skipCount, showEvery
     * and drawLimit from it when showNow is set.
     */
    private static SegmentConfig activeConfig;
    private static  boolean showNow;
    /**
     * start stores showOnStart, and refreshSettings passes it to tryShowAd as the show flag of the
     * startup load.
     */
    private static  boolean showOnStart;
    /**
     * placementId is the segment key of the current load. showAd adds views under
     * "teaches"+date+placementId, and load failures write 9999 there.
     */
    private static  String placementId;
    /**
     * initActivity is the activity given to start. The Firebase callbacks use it for preferences,
     * toasts and refreshSettings.
     */
    private static Activity initActivity;
    /**
     * currentAdKey is the segment key passed to the last showAd call. The click callbacks count
     * clicks under it.
     */
    private static String currentAdKey;
    private static String unityGameId = "";
    private static String unityPlacementId = "";
    /**
     * inventory is parsed from the "inventory" preference. It becomes the version stamped locally
     * as "phenomenon" by saveSettings, and remotely as "trains" by pushRemote.
     */
    private static long inventory;
    private static  String dashSeparator;
    private static long adInterval;
    private static FirebaseDatabase database;
    /**
     * remoteVersion holds the "trains" value from Firebase, and localVersion holds "phenomenon".
     * start pulls the remote config only when remoteVersion is greater.
     */
    private static Long remoteVersion;
    private static Long localVersion;
    /**
     * keyA to keyF hold the last tryShowAd arguments in this order: keyA adSeg, keyB adCode1, keyD
     * adSeg1, keyC adCode2, keyE adSeg2, keyF adCode3. The retry call
     * tryShowAd(current,keyA,keyB,keyD,keyC,keyE,keyF,…) restores the original argument order.
     */
    private static String keyA;
    private static String keyB;
    private static String keyC;
    private static String keyD;
    private static String keyE;
    private static String keyF;
    /**
     * selectedConfig is the config last chosen by either picker. candidateConfig is tryShowAd's
     * choice before it is copied into selectedConfig.
     */
    private static SegmentConfig selectedConfig;
    private static SegmentConfig candidateConfig;
    private static int wholesaleLimit;

    /**
     * Initializes both ad SDKs, reads the segment names and network type names from preferences,
     * and reseeds every segment's "altavista" draw. It also makes sure a serialized config and a
     * local version exist. start calls it first, and later reads use emptyString as their default,
     * so emptyString must be set here.
     */
    public static void setup(Activity activity) {
        // The completion listener is empty, so nothing in this class waits for initialization to
        // finish before loading.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AudienceNetworkAds.initialize(activity);

        emptyString = "";
        dashSeparator = "-";
        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        // speakDefault is the fallback when "inventory" or "wholesale" is missing. Both are parsed
        // as numbers, so a missing key with a non-numeric "speak" throws NumberFormatException
        // here.
        speakDefault = prefs.getString("speak", emptyString);
        // whole is the upper bound for every draw below. Random.nextInt throws
        // IllegalArgumentException unless it is positive.
        int whole = Integer.parseInt(prefs.getString("inventory", speakDefault));
        inventory = Long.parseLong(prefs.getString("inventory", speakDefault));
        // These eighteen preference values are segment names. Each one gets its own
        // "altavista"+name draw below, and if two names are equal, the later put wins.
        String compser = prefs.getString("avatar", emptyString);
        String commis = prefs.getString("bombs", emptyString);
        String education = prefs.getString("orgies", emptyString);
        String variance = prefs.getString("poems", emptyString);
        String abolition = prefs.getString("below", emptyString);
        String appointed = prefs.getString("evelyn", emptyString);
        String accumulation = prefs.getString("planted", emptyString);
        String smelting = prefs.getString("yadavendra", emptyString);
        String eligible = prefs.getString("divers", emptyString);
        String resembles = prefs.getString("accustomed", emptyString);
        String municipal = prefs.getString("maori", emptyString);
        String propositions = prefs.getString("utility", emptyString);
        String palmer = prefs.getString("soap", emptyString);
        String underscore = prefs.getString("upgraded", emptyString);
        String villeneuve = prefs.getString("stocks", emptyString);
        String cocaine = prefs.getString("somdev", emptyString);
        String dedication = prefs.getString("parking", emptyString);
        String demand = prefs.getString("subject", emptyString);

        // These runtime flags are reset on every setup, so a load stuck with loading set is
        // released by calling start again.
        adsEnabled = true;
        adShowing = false;
        showErrors = false;
        loading = false;

        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("nucleotide", 0);
        editor.putLong("tissues", 0);
        editor.putLong("damian", 0);


        // Each draw falls in 1..whole and is redone on every setup. isOffTurn allows a show only
        // while the draw is below drawLimit. For example, with whole 10 and drawLimit 4, a segment
        // can show ads in a session only when it draws 1, 2 or 3, which is 3 launches out of 10.
        int cocaineR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + cocaine, cocaineR);

        int municipalR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + municipal, municipalR);

        int abolitionR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + abolition, abolitionR);

        int appointedR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + appointed, appointedR);

        int varianceR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + variance, varianceR);

        int resemblesR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + resembles, resemblesR);

        int accumulationR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + accumulation, accumulationR);

        int commisR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + commis, commisR);

        int smeltingR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + smelting, smeltingR);

        int demandR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + demand, demandR);

        int dedicationR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + dedication, dedicationR);

        int propositionsR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + propositions, propositionsR);

        int educationR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + education, educationR);

        int underscoreR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + underscore, underscoreR);

        int compserR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + compser, compserR);

        int villeneuveR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + villeneuve, villeneuveR);

        int eligibleR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + eligible, eligibleR);

        int palmerR = new Random().nextInt(whole) + 1;
        editor.putLong("altavista" + palmer, palmerR);
        // apply updates the in-memory preferences at once, so isOffTurn sees the new draws in this
        // same session.
        editor.apply();

        // Zeroing loadCount makes isAdReady report not ready until loadAd runs again.
        loadCount = 0;

        logSuffix = prefs.getString("happiness", emptyString);
        speakDefault = prefs.getString("speak", emptyString);
        unityType = prefs.getString("licensee", emptyString);
        facebookType = prefs.getString("incl", emptyString);
        admobType = prefs.getString("physician", emptyString);
        // wholesaleLimit falls back to speakDefault like inventory, and a non-numeric value
        // throws.
        wholesaleLimit = Integer.parseInt(prefs.getString("wholesale", speakDefault));

        localVersion = 0L;
        // A stored local version counts only when "running" holds a config. When there is none, or
        // the stored version is 0, saveSettings rebuilds the config from the individual keys and
        // the version becomes inventory.
        if (!prefs.getString("running", emptyString).equals(emptyString)) {
            localVersion = prefs.getLong("phenomenon", 0L);
        }
        if (localVersion == 0) {
            saveSettings(activity);
            localVersion = inventory;
        }
    }

    /**
     * Builds an AdConfig from individual preference keys, serializes it with Gson under "running",
     * and stamps "phenomenon" with inventory. refreshSettings reads the config back from
     * "running".
     */
    private static void saveSettings(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
       AdConfig conf = new AdConfig();

        conf.remarked22 = prefs.getString("line22", "");
        conf.remarked14 = prefs.getString("line14", "");
        conf.triangle = prefs.getString("prevention", emptyString);
        conf.remarked26 = prefs.getString("line26", "");
        conf.remarked36 = prefs.getString("line36", "");
        conf.remarked34 = prefs.getString("line34", "");
        conf.remarked32 = prefs.getString("line32", "");
        conf.remarked21 = prefs.getString("line21", "");
        // The "fairly", "secretion", "iraqi" and "upper" values are parsed as longs with an empty
        // default, so any of them missing makes this throw NumberFormatException.
        conf.sulekh = Long.parseLong(prefs.getString("fairly", emptyString));
        conf.curricular = Long.parseLong(prefs.getString("secretion", emptyString));
        conf.remarked11 = prefs.getString("line11", "");
        conf.slovakia = Long.parseLong(prefs.getString("iraqi", emptyString));
        // specific, from "upper", is the percentage refreshSettings uses to decide adsEnabled.
        conf.specific = Long.parseLong(prefs.getString("upper", emptyString));
        conf.remarked15 = prefs.getString("line15", "");
        conf.edits = prefs.getString("automated", emptyString);
        conf.remarked23 = prefs.getString("line23", "");
        conf.remarked35 = prefs.getString("line35", "");
        // badal, from "profession", is compared with the "accesses" preference in refreshSettings
        // to turn on showErrors.
        conf.badal = prefs.getString("profession", emptyString);
        conf.sudesh = 0L;
        conf.remarked16 = prefs.getString("line16", "");
        conf.remarked25 = prefs.getString("line25", "");
        conf.suspicion = prefs.getString("spurs", emptyString);
        conf.remarked13 = prefs.getString("line13", "");
        conf.remarked33 = prefs.getString("line33", "");
        conf.remarked12 = prefs.getString("line12", "");
        conf.remarked24 = prefs.getString("line24", "");
        conf.remarked31 = prefs.getString("line31", "");

        String json = new Gson().toJson(conf);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("phenomenon", inventory);
        editor.putString("running", json);
        editor.apply();
    }

    /**
     * Entry point for a screen. It prepares local state, loads an ad through refreshSettings, and
     * then checks Firebase for a newer config. With show true, the startup ad may be shown as soon
     * as it loads.
     */
    public static void start(Activity activity, boolean show) {
        AdManager.setup(activity);

        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        AdManager.initActivity = activity;
        AdManager.showOnStart = show;
        String running = prefs.getString("running", emptyString);
        localVersion = 0L;
        if (!running.equals(emptyString)) {
            localVersion = prefs.getLong("phenomenon", 0L);
        }
        if (localVersion == 0) {
            saveSettings(activity);
            localVersion = inventory;
        }
        // refreshSettings runs before the remote check, so the first load uses the local config. A
        // newer remote config arrives later through pullRemote, which calls refreshSettings and
        // tryShowAd again. If the first load is still running, loadAd ignores that second request.
        AdManager.refreshSettings(initActivity);
        // Firebase is contacted only when isOnline reports a connected network. Offline, only the
        // local config is used.
        if (AdManager.isOnline(initActivity)) {
            try {
                remoteVersion = null;
                FirebaseApp.initializeApp(activity);
                database =  FirebaseDatabase.getInstance();

                String dane = prefs.getString("dane", emptyString);
                String lori = prefs.getString("lori", emptyString);

                // The database path is the "dane" and "lori" values joined with nothing between
                // them. pullRemote and pushRemote build the same path.
                String tree = dane + lori;
                DatabaseReference myRef = database.getReference(tree);
                // The "trains" child under that path holds the remote config version, read once.
                myRef.child("trains").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        remoteVersion = snapshot.getValue(Long.class);
                        // If no version exists remotely, the local config is uploaded and taken as
                        // the remote version. For example, with local 5 and nothing remote,
                        // pushRemote writes version 5 and no pull follows. With remote 7 and local
                        // 5, pullRemote runs.
                        if (remoteVersion == null) {
                            AdManager.pushRemote(AdManager.initActivity);
                            remoteVersion = AdManager.inventory;
                        }
                        if (remoteVersion > localVersion) {
                            AdManager.pullRemote(AdManager.initActivity);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Cancelled reads only show a toast when showErrors is on, and the local
                        // config stays in use.
                        if (showErrors) {
                            Toast.makeText(initActivity, error.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception from Firebase setup is swallowed here, so start still returns
                // normally with the local config.
                if (showErrors) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * Reads the raw resource R.raw.vulnerable as hex text, XOR-decodes it, and stores each quoted
     * name/value pair as a preference string. Lines are split on double quotes, and with at least
     * four pieces, piece 1 is the key and piece 3 the value. So a line shaped "name": "value"
     * stores name → value, and lines with fewer pieces are skipped.
     */
    public static void loadRawSettings(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        InputStream inputStream = null;
        BufferedReader r = null;
        try {
            inputStream = activity.getResources().openRawResource(R.raw.vulnerable);
            r = new BufferedReader(new InputStreamReader(inputStream));
            // The buffer is sized by available() and filled by a single read. Each hex digit is
            // one character.
            char[] buf = new char[inputStream.available()];
            r.read(buf);
            r.close();
            String value = new String(buf);
            // The decoding key is the hex text that xorHex produces from these two fixed strings,
            // which is twice as long as the first string. xorDecode then XORs each hex byte pair
            // of the resource with one character of that key text.
            value = xorHex("com.zenvidex.birdimagewallpaper.beautifulwallpapergoogle", "repapllawlufituaeb.repapllawegamidrib.repapllawdribdh.moc");
            value = xorDecode(new String(buf),value);

            SharedPreferences.Editor editor = prefs.edit();
            String[] lines = value.split("\n");
            for (int i = 0; i < lines.length; ++i) {
                String line = lines[i];
                String[] inVec = line.split("\"");
                if (inVec.length > 3) {
                    editor.putString(inVec[1], inVec[3]);
                }
            }
            editor.apply();
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }

    /**
     * Returns the segment key from the last showAd call, or null if no show has been attempted
     * yet.
     */
    public static String getCurrentAdKey(){

        return currentAdKey;
    }

    /**
     * Picks the first of up to three segments that has a non-empty unit id and is still under
     * today's dailyViewLimit and dailyClickLimit, then starts loading it. The arguments are saved
     * in keyA to keyF so load-failure callbacks can rerun the same waterfall. Returns true only
     * when a load was started.
     */
    public static boolean tryShowAd(Activity activity,String adSeg,String adCode1,String adSeg1,String adCode2,String adSeg2,String adCode3,boolean show) {
        // The raw arguments are stored before the adsEnabled check, so the load-failure retries
        // always rerun this exact waterfall.
        AdManager.keyE = adSeg2;
        AdManager.keyB = adCode1;
        AdManager.keyC = adCode2;
        AdManager.keyD = adSeg1;
        AdManager.keyA = adSeg;
        AdManager.keyF = adCode3;

        // A null code is treated as empty, and an empty unitId skips that segment.
        if (adCode1 == null) {
            AdManager.keyB = "";
        }
        SegmentConfig config1 = new SegmentConfig(AdManager.keyB);

        if (AdManager.keyC == null) {
            AdManager.keyC = "";
        }
        SegmentConfig config2 = new SegmentConfig(AdManager.keyC);

        if (AdManager.keyF == null) {
            AdManager.keyF = "";
        }
        SegmentConfig config3 = new SegmentConfig(AdManager.keyF);

        // The segment configs are built before this check even though they are unused when ads are
        // disabled.
        if (!adsEnabled) {
            return false;
        }

        // Use the first segment that has a config and is still under its daily limits
        Long count = countTeaches(activity, adSeg);
        Long count4 = countGeometry(activity, adSeg);
        candidateConfig = null;
        // A single space marks that no segment has been picked yet.
        loadKey = " ";
        if (!config1.unitId.equals("") && (count < config1.dailyViewLimit) && (count4 < config1.dailyClickLimit)) {
            candidateConfig = config1;
            loadKey = adSeg;
        } else {
            count = countTeaches(activity, adSeg1);
            count4 = countGeometry(activity, adSeg1);
            if (!config2.unitId.equals("") && (count < config2.dailyViewLimit) && (count4 < config2.dailyClickLimit)) {
                candidateConfig = config2;
                loadKey = adSeg1;
            } else {
                count = countTeaches(activity, adSeg2);
                count4 = countGeometry(activity, adSeg2);
                if (!config3.unitId.equals("") && (count < config3.dailyViewLimit) && (count4 < config3.dailyClickLimit)) {
                    candidateConfig = config3;
                    loadKey = adSeg2;
                }
            }
        }

        if (candidateConfig != null) {
            selectedConfig = candidateConfig;
            // true is returned once loadAd is called, even when loadAd returns early because
            // another load is still running.
            loadAd(selectedConfig, activity, loadKey, show);
            return true;
        }else{
            // Clearing the type and unit id makes isAdReady false for every request until a later
            // load succeeds.
            currentAdType = null;
            adUnitId = null;
        }

        return false;
    }

    /**
     * Shows an ad for the first segment under its daily limits, or starts loading it. Unlike
     * tryShowAd it does not store keyA to keyF, so a failure in a load started here retries the
     * segments of the last tryShowAd call. It returns true when a load was requested or showAd
     * ran, and false when ads are off, no segment qualifies, the turn is skipped, or showAd threw.
     */
    public static boolean showWithFallback(Activity activity,String adSeg,String adCode1,String adSeg1,String adCode2,String adSeg2,String adCode3) {
        AdManager.current = activity;
       if ( adCode1 == null){
           adCode1 = "";
       }
        SegmentConfig config1 = new SegmentConfig(adCode1);

        if (adCode2 == null){
            adCode2= "";
        }
        SegmentConfig config2 = new SegmentConfig(adCode2);

        if (adCode3 == null){
            adCode3= "";
        }
        SegmentConfig config3 = new SegmentConfig(adCode3);

        if (!adsEnabled) {
            return false;
        }

        // Use the first segment that has a config and is still under its daily limits
        Long count = countTeaches(activity,adSeg);
        Long count4 = countGeometry(activity,adSeg);
        AdManager.selectedConfig = null;
        chosenKey = " ";
        if (!config1.unitId.equals("") && (count < config1.dailyViewLimit)&&(count4 < config1.dailyClickLimit)) {
            AdManager.selectedConfig = config1;
            chosenKey = adSeg;
        }else {
            count = countTeaches(activity,adSeg1);
            count4 = countGeometry(activity,adSeg1);
            if (!config2.unitId.equals("") && (count < config2.dailyViewLimit)&&(count4 < config2.dailyClickLimit)) {
                AdManager.selectedConfig = config2;
                chosenKey = adSeg1;
            }else {
                count = countTeaches(activity,adSeg2);
                count4 = countGeometry(activity,adSeg2);
                if (!config3.unitId.equals("") && (count < config3.dailyViewLimit)&&(count4 < config3.dailyClickLimit)) {
                    AdManager.selectedConfig = config3;
                    chosenKey = adSeg2;
                }
            }
        }


        if (AdManager.selectedConfig == null){return false;}

        // The ad counts as ready only if the last load was for this network and unit id. Otherwise
        // a load with show=true is started, and its callback shows the ad if isOffTurn allows.
        if (!AdManager.isAdReady(activity,AdManager.selectedConfig.network,AdManager.selectedConfig.unitId)) {
            AdManager.loadAd(AdManager.selectedConfig, activity, chosenKey,true);
            return true;
        }

        // isOffTurn advances this segment's turn counter on every call, whether or not an ad is
        // then shown.
        Boolean offTurn = AdManager.isOffTurn(activity,chosenKey,AdManager.selectedConfig.skipCount,AdManager.selectedConfig.showEvery,AdManager.selectedConfig.drawLimit);

        if (!offTurn){

            try {
                // appContext must be set before showAd, because showAd uses it for its error
                // toasts.
                pendingActivity = activity;
                appContext = activity.getApplicationContext();
                AdManager.showAd(activity,AdManager.selectedConfig.network,chosenKey);
                return true;
            }catch(Exception ex){
                Log.e("furnished",ex.getMessage() + logSuffix);

                if (showErrors) {
                    Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            return false;

        }

        return false;
    }

    /**
     * Downloads the whole node at the config path as an AdConfigNode. It stores the hospitals
     * config as JSON under "running" and the trains version under "phenomenon", then reruns
     * refreshSettings so the new percentages and unit codes take effect. Unlike start's listener,
     * onCancelled here shows its toast without checking showErrors.
     */
    private static void pullRemote(Activity activity) {

        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

        String dane = prefs.getString("dane", emptyString);
        String lori = prefs.getString("lori", emptyString);

        String tree = dane + lori;
        DatabaseReference myRef = database.getReference(tree );
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                AdConfigNode wrapper = snapshot.getValue(AdConfigNode.class);
                if (wrapper != null) {
                    SharedPreferences.Editor editor = initActivity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE).edit();
                    String json = new Gson().toJson(wrapper.hospitals);
                    editor.putString("running", json);
                    editor.putLong("phenomenon", wrapper.trains);
                    editor.apply();
                    AdManager.refreshSettings(initActivity);
                }
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(initActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Builds the same AdConfig as saveSettings, from the same keys, wraps it with inventory as
     * trains, and writes it to the config path. It uses the database that start initialized, and
     * start's version callback is its only caller.
     */
    private static void pushRemote(Activity activity){

        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

        AdConfig conf = new AdConfig();

        conf.remarked36 = prefs.getString("line36", "");
        conf.remarked23 = prefs.getString("line23", "");
        conf.remarked16 = prefs.getString("line16", "");
        conf.remarked35 = prefs.getString("line35", "");
        conf.specific = Long.parseLong(prefs.getString("upper", AdManager.emptyString));
        conf.suspicion = prefs.getString("spurs", AdManager.emptyString);
        conf.sudesh = 0L;
        conf.triangle = prefs.getString("prevention", AdManager.emptyString);
        conf.remarked25 = prefs.getString("line25", "");
        conf.remarked31 = prefs.getString("line31", "");
        conf.badal = prefs.getString("profession", AdManager.emptyString);
        conf.sulekh = Long.parseLong(prefs.getString("fairly", AdManager.emptyString));
        conf.slovakia = Long.parseLong(prefs.getString("iraqi", AdManager.emptyString));
        conf.remarked22 = prefs.getString("line22", "");
        conf.remarked26 = prefs.getString("line26", "");
        conf.remarked14 = prefs.getString("line14", "");
        conf.remarked13 = prefs.getString("line13", "");
        conf.remarked11 = prefs.getString("line11", "");
        conf.remarked32 = prefs.getString("line32", "");
        conf.remarked15 = prefs.getString("line15", "");
        conf.curricular = Long.parseLong(prefs.getString("secretion", AdManager.emptyString));
        conf.remarked33 = prefs.getString("line33", "");
        conf.remarked34 = prefs.getString("line34", "");
        conf.remarked12 = prefs.getString("line12", "");
        conf.remarked21 = prefs.getString("line21", "");
        conf.remarked24 = prefs.getString("line24", "");
        conf.edits = prefs.getString("automated", emptyString);


        AdConfigNode wrapper = new AdConfigNode();
        wrapper.trains = AdManager.inventory;
        wrapper.hospitals = conf;

        String dane = prefs.getString("dane", emptyString);
        String lori = prefs.getString("lori", emptyString);

        String tree = dane + lori;
        DatabaseReference myRef = database.getReference(tree);
        myRef.setValue(wrapper);
    }

    /**
     * The adUnitId parameter is a segment key, either chosenKey or placementId, and it becomes
     * currentAdKey for click counting. Views are counted under placementId, the segment of the
     * last loadAd. Each branch records the "channel" marker, sets adShowing, adds one to today's
     * segment and per-user view counters, and shows the ad.
     */
    private static void showAd(Activity activity,String type, String adUnitId){
        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        AdManager.currentAdKey = adUnitId;
        try {
            String adMarker =  prefs.getString("channel", emptyString);
            if (type.equals(admobType)){
                // With no AdMob ad object, nothing is recorded and nothing is shown.
                if(admobInterstitial == null) {
                    return;
                }
                SharedPreferences.Editor editor = prefs.edit();
                // The marker is written before the adShowing check, so it is recorded even when
                // this call returns without showing.
                editor.putString("basanta",adMarker);
                editor.apply();
                if (adShowing){
                    return;
                }

                // Setting the flag before show makes a second call during the same show return at
                // the check above. The content callbacks clear it.
                adShowing = true;

                editor = prefs.edit();

                // java.sql.Date.toString gives yyyy-mm-dd in local time, so removing the dashes
                // gives eight digits and every day gets fresh counter keys. The same key scheme is
                // used in countTeaches, countGeometry and the callbacks.
                String date = new Date(System.currentTimeMillis()).toString();
                if (date == null) {
                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                }
                date = date.replace("-", "");
                String skey = "teaches" + date + placementId;
                Long hscore = prefs.getLong(skey, 0);
                editor.putLong(skey, hscore+1);

                // The "purnanada" value is a per-user id, so today's views are also counted for
                // the user across all segments.
                String uID = prefs.getString("purnanada", emptyString);

                String user = "teaches" + date + uID;
                Long uTickets = prefs.getLong(user, 0);
                editor.putLong(user, uTickets + 1);
                editor.apply();

                // The showed callback nulls admobInterstitial, which makes isAdReady false for
                // this ad from then on.
                admobInterstitial.show(activity);

            } else if (type.equals(facebookType)){
                if(fbInterstitial == null){
                    return;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("basanta",adMarker);
                editor.apply();
                if (adShowing){
                    return;
                }

                adShowing = true;

                editor = prefs.edit();

                String date = new Date(System.currentTimeMillis()).toString();
                if (date == null) {
                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                }
                date = date.replace("-", "");

                String skey = "teaches" + date + placementId;
                Long hscore = prefs.getLong(skey, 0);
                editor.putLong(skey, hscore+1);

                String uID = prefs.getString("purnanada", emptyString);

                String user = "teaches" + date + uID;
                Long uTickets = prefs.getLong(user, 0);
                editor.putLong(user, uTickets + 1);
                editor.apply();

                // For Facebook, onLoggingImpression and onInterstitialDisplayed clear adShowing as
                // soon as the ad appears.
                fbInterstitial.show();

            } else if(type.equals(unityType)){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("basanta",adMarker);
                editor.apply();
                if (adShowing){
                    return;
                }

                adShowing = true;

                editor = prefs.edit();

                String date = new Date(System.currentTimeMillis()).toString();
                if (date == null) {
                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                }
                date = date.replace("-", "");

                String skey = "teaches" + date + placementId;
                Long hscore = prefs.getLong(skey, 0);
                editor.putLong(skey, hscore+1);

                String uID = prefs.getString("purnanada", emptyString);

                String user = "teaches" + date + uID;
                Long uTickets = prefs.getLong(user, 0);
                editor.putLong(user, uTickets + 1);
                editor.apply();

                // Show the ad:
                IUnityAdsShowListener listener = unityShowListener;
                UnityAdsShowOptions options = new UnityAdsShowOptions();

                // Unity shows by unityPlacementId, the part after '#' in the last Unity unit id,
                // together with the listener built in loadAd.
                UnityAds.show(activity, unityPlacementId, options, listener);

            }else{
                // A network string that matches none of the three types shows the "products" text
                // when showErrors is on, and nothing is counted.
                if (showErrors) {
                    Toast.makeText(appContext, prefs.getString("products", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }catch(Exception ex){
            // Exceptions are logged and swallowed, so callers cannot tell a failed show from a
            // successful one.
            Log.e("furnished",ex.getMessage());

            if (showErrors) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns today's view count for a segment key, or 0 when none is stored. For example, it
     * returns 2 after two shows today and 9999 after a blocking load failure.
     */
    public static long countTeaches(Activity activity,String adCode){
        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

        String date =  new Date(System.currentTimeMillis()).toString();
        if (date == null){
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        date = date.replace("-","");

        String skey = "teaches" + date + adCode;
        Long hscore = prefs.getLong(skey,0);
        return hscore;

    }

    /**
     * Returns today's click count for a segment key. The click callbacks in loadAd are the only
     * code here that raises it.
     */
    private static long countGeometry(Activity activity,String adCode){
        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

        String date =  new Date(System.currentTimeMillis()).toString();
        if (date == null){
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        date = date.replace("-","");

        String skey = "geometry" + date + adCode;
        Long hscore = prefs.getLong(skey,0);
        return hscore;

    }

    /**
     * Starts loading one interstitial for the given config. If a load is already running it
     * returns without doing anything. Every network callback must clear loading on both success
     * and failure, and so must every path that starts no load, or later loads are blocked.
     */
    private static void loadAd(SegmentConfig config,Activity activity,String key,boolean show){
        // When a load is already running, the new config, key and show flag are dropped and the
        // running load's values stay in effect.
        if (AdManager.loading){return;}
        AdManager.loading = true;
        prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        loadActivity = activity;
        // loadCount only grows here, and isAdReady uses it only to tell whether any load has
        // started.
        loadCount++;
        AdManager.adUnitId = config.unitId;
        AdManager.adInterval = config.interval;
        AdManager.showNow = show;
        AdManager.activeConfig = config;
        // The segment key becomes placementId, the key under which the load-failure handlers block
        // views and showAd counts them.
        AdManager.placementId = key;
        AdManager.current = activity;
        loadContext = activity.getApplicationContext();
        currentAdType = config.network;
        try {
            // All three network handles are cleared before loading, so an ad loaded earlier for
            // any segment can no longer be shown, and isAdReady stays false until this load
            // succeeds.
            admobInterstitial = null;
            unityLoaded = false;
            fbInterstitial = null;
            admobLoaded = false;
            stationFlag = false;
            unityShowListener = null;


            if (AdManager.currentAdType.equals(admobType)) {
                List<String> testDeviceIds = Arrays.asList("your device id should go here");
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                adRequest = new AdRequest.Builder().build();

                FullScreenContentCallback admobCallBack = new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal and show failure both end the cycle by clearing loading and
                        // adShowing.
                        loading = false;
                        adShowing = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Only the handle is cleared here. adShowing stays true until dismissal or
                        // show failure.
                        admobInterstitial = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        loading = false;
                        adShowing = false;
                    }

                    @Override
                    public void onAdClicked() {
                        SharedPreferences prefs = AdManager.current.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        if (date == null) {
                            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }

                        date = date.replace("-", "");
                        // Clicks are counted against currentAdKey, the segment passed to the last
                        // showAd call, not against placementId. They also count against the
                        // per-user "purnanada" id. countGeometry reads these counters to compare
                        // against dailyClickLimit.
                        String key = "geometry" + date + AdManager.currentAdKey;

                        long val = prefs.getLong(key, 0);
                        editor.putLong(key, val + 1);

                        String uID = prefs.getString("purnanada", emptyString);
                        String userKey = "geometry" + date + uID;
                        Long userCount = prefs.getLong(userKey, 0);
                        editor.putLong(userKey, userCount + 1);
                        editor.apply();
                        // A click also clears adShowing, which lets showAd run again.
                        adShowing = false;
                    }
                };

                InterstitialAdLoadCallback admobLoadCallBack = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        admobInterstitial = null;
                        // loading is cleared before the retry, so the gate at the top of loadAd
                        // does not block the tryShowAd call below.
                        loading = false;
                        Log.i("colonies", loadAdError.getMessage());
                        if (loadAdError.getCode() == 3 || loadAdError.getCode() == 1) {
                            SharedPreferences prefs = current.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            if (date == null) {
                                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            date = date.replace("-", "");
                            String skey = "teaches" + date + placementId;
                            // 9999 is written so that count < dailyViewLimit fails for this
                            // placement for the rest of the day, as long as dailyViewLimit is below
                            // 9999. That lets the waterfall in tryShowAd move on to the next
                            // segment.
                            Long hscore = 9999L;
                            editor.putLong(skey, hscore);
                            editor.apply();
                            // With this placement now at 9999 views, tryShowAd moves to the next
                            // segment. For example, with segments A, B and C, A failing with code
                            // 3 leads to a load of B, and B failing with code 1 leads to a load of
                            // C. After all three are blocked, tryShowAd returns false.
                            tryShowAd(current,keyA,keyB,keyD,keyC,keyE,keyF,showNow);
                        }
                    }

                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                        loading = false;
                        admobInterstitial = interstitialAd;
                        admobLoaded = true;
                        // The content callback is attached before any show, so dismissal and
                        // failure events always reach it.
                        admobInterstitial.setFullScreenContentCallback(admobCallBack);
                        // When showNow is set, the ad is shown straight away if isOffTurn
                        // returns false. Otherwise it stays loaded for a later showWithFallback
                        // call.
                        if (showNow){
                            Boolean offTurn = AdManager.isOffTurn(current,placementId,activeConfig.skipCount,activeConfig.showEvery,activeConfig.drawLimit);
                            if (!offTurn){
                                AdManager.showAd(current,activeConfig.network,placementId);
                            }
                        }
                    }
                };
                com.google.android.gms.ads.interstitial.InterstitialAd.load(loadActivity, adUnitId, adRequest, admobLoadCallBack);
            } else if (AdManager.currentAdType.equals(facebookType)) {

                // The Facebook ad object is assigned before loading, so isAdReady depends on
                // fbInterstitial.isAdLoaded() rather than a separate flag.
                fbInterstitial = new InterstitialAd(loadActivity, adUnitId);

                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // An error clears the ad object and both gates. Only the listed error
                        // codes go on to block the placement and retry, in the same way as the
                        // AdMob codes.
                        adShowing = false;
                        fbInterstitial = null;
                        loading = false;
                        System.out.println(adError.getErrorMessage());
                        if (showErrors) {
                            Toast.makeText(current, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203) {
                            SharedPreferences prefs = current.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            if (date == null) {
                                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            date = date.replace("-", "");
                            String skey = "teaches" + date + placementId;
                            Long hscore = 9999L;
                            editor.putLong(skey, hscore);
                            editor.apply();
                            tryShowAd(current,keyA,keyB,keyD,keyC,keyE,keyF,showNow);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Facebook sets no loaded flag here, because isAdReady asks the ad object
                        // itself.
                        loading = false;
                        if (showNow){
                            Boolean offTurn = AdManager.isOffTurn(current,placementId,activeConfig.skipCount,activeConfig.showEvery,activeConfig.drawLimit);
                            if (!offTurn){
                                AdManager.showAd(current,activeConfig.network,placementId);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences prefs = current.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        if (date == null) {
                            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }

                        date = date.replace("-", "");
                        String key = "geometry" + date + AdManager.currentAdKey;

                        long val = prefs.getLong(key, 0);
                        editor.putLong(key, val + 1);

                        String uID = prefs.getString("purnanada", emptyString);
                        String userKey = "geometry" + date + uID;
                        Long userCount = prefs.getLong(userKey, 0);
                        editor.putLong(userKey, userCount + 1);
                        editor.apply();
                        // A click drops the Facebook ad object, so isAdReady reports not ready
                        // afterwards.
                        fbInterstitial = null;
                        adShowing = false;
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        adShowing = false;
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        adShowing = false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        adShowing = false;
                        fbInterstitial = null;
                    }

                };
                // load the ad
                InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
                fbInterstitial.loadAd(loadAdConfig);

            } else if (AdManager.currentAdType.equals(unityType)) {

                // Unity unit ids are stored as "gameId#placementId"
                String[] adData = adUnitId.split("#");
                unityGameId = "";
                unityPlacementId = "";

                if (adData.length == 2) {
                    unityGameId = adData[0];
                    unityPlacementId = adData[1];

                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            // Every Unity show callback clears adShowing, so the gate is released
                            // as soon as the show starts.
                            AdManager.adShowing = false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            AdManager.adShowing = false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            adShowing = false;
                            SharedPreferences prefs = current.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            String date = new Date(System.currentTimeMillis()).toString();
                            if (date == null) {
                                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }

                            date = date.replace("-", "");
                            String key = "geometry" + date + AdManager.currentAdKey;

                            long val = prefs.getLong(key, 0);
                            editor.putLong(key, val + 1);

                            String uID = prefs.getString("purnanada", emptyString);
                            String userKey = "geometry" + date + uID;
                            Long userCount = prefs.getLong(userKey, 0);
                            editor.putLong(userKey, userCount + 1);
                            editor.apply();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            adShowing = false;
                        }
                    };

                    IUnityAdsLoadListener unityLoadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String s) {
                            // unityLoaded is the value isAdReady returns for a Unity segment, and
                            // only the next loadAd clears it.
                            unityLoaded = true;
                            loading = false;
                            if (showNow){
                                Boolean offTurn = AdManager.isOffTurn(current,placementId,activeConfig.skipCount,activeConfig.showEvery,activeConfig.drawLimit);
                                if (!offTurn){
                                    // showAd raises today's view counters, as for the other networks.
                                    AdManager.showAd(current,activeConfig.network,placementId);
                                }
                            }

                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsError, String s1) {
                            // A Unity load failure only clears loading. It does not block the
                            // placement or retry the way the AdMob and Facebook handlers do.
                            loading = false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + s + " with error: [" + unityAdsError + "] " + s1);
                        }
                    };

                    // The placement is loaded only after Unity initialization finishes. If
                    // initialization fails, loading is cleared and no load takes place.
                    IUnityAdsInitializationListener initListener = new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            UnityAds.load(unityPlacementId, unityLoadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                            loading = false;
                        }
                    };

                    UnityAds.initialize(loadActivity, unityGameId, false, initListener);
                } else {
                    loading = false;
                }
            } else {
                // A network string matching none of the three types starts no load, so loading is
                // cleared at once.
                loading = false;
                if (showErrors) {
                    Toast.makeText(loadContext, loadContext.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE).getString("products", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }catch(Exception ex){
            // Clearing loading here keeps a thrown exception from blocking every later load.
            loading = false;
            System.out.println(ex.getMessage());
            Log.e("furnished",ex.getMessage()+logSuffix);
            if (showErrors) {
                Toast.makeText(loadContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Repeats b until it is at least as long as a, XORs the two strings character by character,
     * and writes each result as two lowercase hex digits, padded with a leading zero when needed.
     * For example, 'a' (0x61) XOR 'b' (0x62) gives 0x03, written as "03". For characters below 256
     * the output is twice the length of a.
     */
    private static String xorHex(String a, String b) {
        String tmp ="";
        String key = b;
        while(key.length() < a.length()){
            key +=b;
        }
        String b2 ="";
        for (int i = 0; i < a.length(); i++) {

            tmp = Integer.toHexString(Integer.valueOf(a.charAt(i)) ^ Integer.valueOf(key.charAt(i)));

            if (tmp.length() < 2) {
                tmp = "0" + tmp;
            }
            if (i == 0) {
                b2 = tmp;
            } else {
                b2 += tmp;
            }
        }
        return b2;
    }

     /**
      * Reads str as two hex digits per character and XORs each byte with key character i/2, after
      * doubling key until it covers str.length()/2 characters. For example, "03" with key "b"
      * gives 0x03 XOR 0x62 = 0x61, which is 'a'. An odd-length str makes the last substring call
      * throw.
      */
     private static String xorDecode(String str, String key) {
        StringBuilder output = new StringBuilder();
        while(key.length() < str.length()/2){
            key +=key;
        }
        for (int i = 0; i < str.length(); i += 2) {
           String substr = str.substring(i, i + 2);
           int decimal = Integer.parseInt(substr, 16);
           output.append(Character.toString((char) (decimal ^ key.charAt(i / 2))));
       }
           return output.toString();
    }

    /**
     * Parses the stored config, then decides adsEnabled and showErrors. It then starts a load for
     * the three startup segments, whose names come from the "orgies", "subject" and "stocks"
     * preferences and whose unit codes are remarked11 to remarked13.
     */
    private static void refreshSettings(Activity activity){
        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String running = prefs.getString("running", AdManager.emptyString);
       AdConfig config = gson.fromJson(running, AdConfig.class);

        // randomNum falls in 1..100, and ads stay on when it is at most specific. So specific 30
        // enables ads on about 30 of every 100 calls, while 100 or more always enables them and 0
        // or less never does.
        int randomNum = new Random().nextInt(100) + 1;
        if (randomNum > config.specific){
            AdManager.adsEnabled = false;
        } else {
            AdManager.adsEnabled = true;
        }
        String badal = prefs.getString("accesses", AdManager.emptyString);
        if (config.badal.equals(badal)) {
            AdManager.showErrors = true;
        } else {
            AdManager.showErrors = false;
        }

        String stocks = prefs.getString("stocks", AdManager.emptyString);
        String orgies = prefs.getString("orgies", AdManager.emptyString);
        String subject = prefs.getString("subject", AdManager.emptyString);

        // The segment name comes before its unit code in the argument list: orgies with
        // remarked11, subject with remarked12, and stocks with remarked13.
        AdManager.tryShowAd(activity,orgies,config.remarked11,subject,config.remarked12,stocks,config.remarked13,AdManager.showOnStart);

    }

    /**
     * Returns true only when the last load was for this same network and unit id, at least one
     * load has started since setup, and the network's own loaded state is set. Any other network
     * string, or an exception, gives false.
     */
    private static boolean isAdReady(Activity activity,String type, String code){
        AdManager.current = activity;
        // A null currentAdType means tryShowAd found no segment, and it also keeps the adUnitId
        // comparison below from running on null.
        if (AdManager.currentAdType == null){return false;}
        if (!AdManager.currentAdType.equals(type)){return false;}
        if (!AdManager.adUnitId.equals(code)) {
            return false;
        }

        if (loadActivity  == null){return false;}
        if (current == null){return false;}
        try {
            if (loadCount == 0){return false;}
            if (type.equals(admobType)){
                if (admobInterstitial == null){return false;}
                // admobLoaded is cleared only when a new load begins. After a show it is the
                // nulled admobInterstitial that makes this return false.
                return admobLoaded;

            } else if (type.equals(facebookType)){
                if (fbInterstitial == null){return false;}
                return fbInterstitial.isAdLoaded();

            } else if (type.equals(unityType)){
                if (unityShowListener == null){return false;}
                return unityLoaded;

            }

        }catch(Exception ex){
            Log.e("furnished",ex.getMessage() + logSuffix);
            if (showErrors) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

        return false;
    }

    /**
     * Decides whether this request should skip showing an ad. It returns true to skip and false to
     * show.
     */
    private static Boolean isOffTurn(Activity activity,String key,Long skipCount,Long showEvery,Long drawLimit){
        SharedPreferences prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The "regs" counter for the key grows on every call. Nothing in this class resets it, so
        // the cadence continues across sessions and days.
        String turnKey = "regs" + key;
        Long turns = prefs.getLong(turnKey, 0);
        turns++;
        editor.putLong(turnKey, turns);
        editor.apply();

        prefs = activity.getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        // The "altavista" draw for the key is the per-session value seeded in setup. A key that
        // setup did not seed reads as 0 and passes whenever drawLimit is positive.
        Long draw = prefs.getLong("altavista" + key, 0);
        Long sinceFirst;
        // Turns are counted from the first one after skipCount. With skipCount 2 and showEvery 3,
        // calls 3, 6, 9… give sinceFirst 0, 3, 6… and qualify, while calls 1, 2, 4, 5, 7, 8 do not.
        sinceFirst = turns - skipCount -1;
        // All three Long arguments are unboxed here, so a null one throws. A showEvery of zero
        // makes the modulo throw ArithmeticException. The "altavista" counter for the key must
        // also stay below drawLimit.
        if (turns > skipCount && sinceFirst % showEvery == 0L && (draw < drawLimit)) {
            // false lets the caller show an ad now
            return false;
        }

        return true;
    }

    /**
     * The device counts as online when there is an active network that reports connected. With no
     * active network the result is false, and start skips Firebase.
     */
    private static boolean isOnline(Activity activity) {
        final ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

}
