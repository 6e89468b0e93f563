/*
 * Loads and shows full-screen interstitial ads from Google Mobile Ads (AdMob), Facebook or Unity
 * Ads, choosing the network by matching the name given to setNetwork against names that init reads
 * from the "fort" preferences. There are two paths: loadAndShow loads an ad and shows it once it
 * is ready, while preload fills separate fields that isPreloaded polls and showPreloaded shows.
 * showPreloaded and showLoaded either open the february activity when the interval is nonzero and
 * wait for onResult, or go straight to showPending, and useLoadedAd tells showPending which ad to
 * use. Daily per-placement impression ("gratuite") and click ("direction") counters live in the
 * same preferences; countViews and countClicks read them, and isRequestDue keeps a request counter
 * with no date in its key. All state is static, so each call overwrites the activity, preferences
 * and placement fields that pending callbacks read later.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

@SuppressWarnings("all")
public class seoul {
    /**
     * Activity of the latest loadAndShow or preload call. Unity shows, showLoaded's february start
     * and the class-name checks in isPreloaded and showPreloaded all use it, so one of those load
     * calls must run first.
     */
    private static Activity adActivity;
    /**
     * Set only by showPreloaded, which starts february from it; the other methods use adActivity
     * instead.
     */
    private static Activity activity;
    /**
     * Ad created by loadAndShow for Facebook; showPending shows it again when useLoadedAd is true,
     * and release calls destroy on it.
     */
    private static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Ad created by loadAndShow for AdMob; each call replaces it, and release sets it to null.
     */
    private static InterstitialAd admobAd;
    /**
     * Written by showPreloaded (false) and showLoaded (true) before they open february or call
     * showPending, so a later result from february shows whichever ad the most recent of the two
     * selected.
     */
    private static boolean useLoadedAd = false;
    /**
     * Lower-cased name set by setNetwork; null until then.
     */
    private static String adNetwork;
    /**
     * Network name read by init from "didnt"; the facebook field below comes from "breeder" and
     * also serves as init's run-once guard.
     */
    private static String admob = null;
    private static String facebook = null;
    /**
     * Set to "" by init and used as every preferences default and as the replacement when the
     * separator is stripped from day text.
     */
    private static String empty = null;
    /**
     * Read from "expo" and appended to error codes and messages before they are printed or logged.
     */
    private static String logSuffix = null;
    /**
     * Parsed by init from "rajam"; showPreloaded and showLoaded start february with it, and
     * onResult shows an ad only for a result carrying it.
     */
    private static int requestCode;
    /**
     * Reassigned by nearly every method and read by callbacks that fire later. Every assignment
     * asks for the same "fort" file in MODE_PRIVATE, so whichever assignment was last, the field
     * refers to that file.
     */
    private static SharedPreferences prefs;
    /**
     * Context for toasts in the load paths and for showLoaded's february intent; set by
     * loadAndShow and preload.
     */
    private static Context activityContext;
    /**
     * Set only by showPreloaded; the toasts in isPreloaded and showPending use it, so it is null
     * until showPreloaded has run.
     */
    private static Context appContext;

    /**
     * Ad created by preload for AdMob; isPreloaded reads its load state and showPending shows it
     * when useLoadedAd is false.
     */
    public static InterstitialAd preloadedAdmobAd;

    /**
     * The placement that the click callbacks of the preload path credit, read when each callback
     * fires.
     */
    public static String preloadPlacement;
    /**
     * Set when showPreloaded or showLoaded counts an impression.
     */
    public static String shownPlacement;
    /**
     * Set by both loadAndShow and preload to the placement of the latest load.
     */
    public static String lastPlacement;

    /**
     * Facebook counterpart of preloadedAdmobAd, polled through isAdLoaded.
     */
    private static com.facebook.ads.InterstitialAd preloadedFacebookAd;
    /**
     * One request object shared by both paths and rebuilt on every AdMob load.
     */
    private static AdRequest adRequest;
    /**
     * Unity network name read by init from "hardik".
     */
    private static String unityNetwork;
    /**
     * The placement that loadAndShow's click callbacks credit, read when each callback fires.
     */
    public static String loadPlacement;
    /**
     * Text default used when "rajam" is absent.
     */
    private static String numberFallback;
    /**
     * Raised by each loadAndShow and preload call; isPreloaded only checks whether it is zero.
     */
    private static int requestCount;
    /**
     * Set to "-" by init and removed from day text to build the counter keys.
     */
    private static String separator;
    /**
     * Unity game and placement ids that loadAndShow parses from its placement string; isPreloaded
     * resets both to "".
     */
    public static String loadGameId = "";
    public static String loadUnityPlacement = "";
    /**
     * Unity ids parsed by preload; showPending shows preloadUnityPlacement when useLoadedAd is
     * false.
     */
    public static String preloadGameId = "";
    public static String preloadUnityPlacement = "";


    /**
     * The value is lower-cased here and compared with equals against the names loaded by
     * init, so those stored names must be lower case to match. Until this runs, adNetwork is
     * null and the comparisons throw inside the callers' catch blocks.
     */
    public static void setNetwork(String network) {
        // A null network throws NullPointerException here. toLowerCase with no argument follows
        // the default locale, so on some locales letters such as "I" lower-case differently and
        // the name may then fail to match.
        adNetwork = network.toLowerCase();
    }

    /**
     * Loads the network names, log suffix and request code that all later calls read. The callers
     * test adNetwork against admob, then facebook, then unityNetwork, so if two stored names are
     * equal, the earlier branch wins.
     */
    public static void init(Activity activity2) {
        // This runs its body only once per process. After the first call, facebook holds a
        // non-null string, since getString falls back to "". It must run before every other method
        // here, because separator, empty and requestCode are set only here.
        if (facebook == null) {
            prefs = activity2.getSharedPreferences("fort", Context.MODE_PRIVATE);
            // The counter is reset only here, so isPreloaded reports false until a load call
            // raises it.
            requestCount = 0;

            empty = "";
            logSuffix = prefs.getString("expo", empty);
            numberFallback = prefs.getString("homepages", empty);

            facebook = prefs.getString("breeder", empty);
            admob = prefs.getString("didnt", empty);
            unityNetwork = prefs.getString("hardik", empty);
            // If neither "rajam" nor the "homepages" fallback holds a number, parseInt throws
            // NumberFormatException out of init.
            requestCode = Integer.parseInt(prefs.getString("rajam", numberFallback));
            separator = "-";
        }
    }

    /**
     * Reads today's impression count for a placement, the value that showPreloaded and showLoaded
     * raise; a key that was never written reads 0.
     */
    public static long countViews(Activity activityName, String placementId) {
        // The day part of the key is java.sql.Date text in the default time zone with the
        // separator removed (yyyymmdd), so each placement's count starts again at 0 every local
        // day. init must run first, because before it separator and empty are null
        // and replace throws NullPointerException.
        String todayDate = new Date(System.currentTimeMillis()).toString().replace(separator, empty);
        // Each call refreshes the shared prefs field from the caller's activity, and callbacks
        // that fire later read that field.
        prefs = activityName.getSharedPreferences("fort", Context.MODE_PRIVATE);
        return prefs.getLong("gratuite" + todayDate+placementId, 0);
    }

    /**
     * Reads today's click count, which is raised by the AdMob onAdLeftApplication, Facebook
     * onAdClicked and Unity COMPLETED or ERROR callbacks in either load path.
     */
    public static long countClicks(Activity activityName, String placementId) {
        // Uses the same day key as countViews, so clicks also start again at 0 each local day.
        String todayDate = new Date(System.currentTimeMillis()).toString().replace(separator, empty);
        prefs = activityName.getSharedPreferences("fort", Context.MODE_PRIVATE);
        return prefs.getLong("direction" + todayDate+placementId, 0);
    }

    // Counts this request and tells whether an ad is due for the placement
    public static Boolean isRequestDue(Activity aActivity,String placementId,Long skipCount,Long showEvery,Long drawLimit){
        boolean due = false;
        prefs = aActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The request counter is stored before the check, so every call counts, including calls
        // that return false. Its key has no date, so it never resets by day. The draw under "reps"
        // is only read here, never raised.
        long previousCount = prefs.getLong("irwin" + placementId, 0);
        long requests = previousCount + 1;
        editor.putLong("irwin" + placementId, requests);
        editor.apply();

        // apply updates the in-memory map at once and writes to disk later, so this read already
        // sees the new count.
        prefs = aActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
        long draw = prefs.getLong("reps"+placementId, 0);
        // sinceFirst counts requests made after the first skipCount. For example, skipCount 2 and
        // showEvery 3 give true on requests 3, 6 and 9, as long as draw stays below
        // drawLimit. A showEvery of 0 makes the modulo throw ArithmeticException, and a
        // null argument throws when unboxed.
        Long sinceFirst = requests - skipCount -1;

        // With skipCount 0 and showEvery 2, requests 1, 3 and 5 give sinceFirst values of 0, 2 and
        // 4 and return true, while request 2 gives 1 and returns false. While no "reps" value is
        // stored, draw is 0, so a drawLimit of 0 or less turns every request down.
        if (requests > skipCount && sinceFirst % showEvery == 0 && draw < drawLimit){
            due = true;
        }

        return due;
    }

    /**
     * Loads an interstitial and shows it as soon as it loads, without waiting for showPreloaded.
     * AdMob goes through showLoaded, so the show is counted, and a nonzero interval opens february
     * first. Facebook shows straight away without the daily
     * count. Unity shows when its placement reports ready.
     */
    public static void loadAndShow(String placementAd,Activity activity,Long interval,String placementName){
        // The callbacks and the catch block read "blood" from prefs, so prefs is set before the
        // try.
        prefs = activity.getSharedPreferences("fort", Context.MODE_PRIVATE);
        try {
            // The callbacks read these static fields again when they fire, so a later loadAndShow
            // or preload call changes what this call's pending callbacks use.
            adActivity = activity;
            activityContext = activity;
            seoul.loadPlacement = placementName;
            seoul.lastPlacement = placementName;
            requestCount++;
            if (adNetwork.equals(admob)) {
                // Each call builds a new ad object and drops the earlier reference; the earlier
                // ad's listener still runs if that ad loads.
                admobAd = new InterstitialAd(activity);
                admobAd.setAdUnitId(placementAd);
                adRequest = new AdRequest.Builder().build();
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {}

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The failure code plus logSuffix goes to standard output, not to the
                        // Android log that preload uses.
                        System.out.println(i+logSuffix);

                        // Errors are always printed, but a toast appears only while the "blood"
                        // flag is on.
                        if (prefs.getBoolean("blood", false)) {
                            Toast.makeText(activityContext, i+logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayDate = new Date(System.currentTimeMillis()).toString();

                        // If the placement name equals the stored "belly" string, both puts target
                        // one key after reading the same old value, so the count rises by one, not
                        // two. loadPlacement is static and read when the callback fires, so the
                        // count goes to the placement of the latest loadAndShow call.
                        long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, empty)+loadPlacement, 0);
                        editor.putLong("direction" + todayDate.replace(separator, empty)+loadPlacement, clickCountX + 1);

                        long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), 0);
                        editor.putLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), clickCountY + 1);
                        editor.apply();
                        // After the write, prefs is fetched again from adActivity, which returns
                        // the same "fort" file.
                        prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdLoaded() {
                        // Only a successful load reaches showLoaded, which counts the impression
                        // and either opens february or calls showPending. admobAd and adActivity
                        // are read when this callback fires, so they refer to the latest call, and
                        // interval is unboxed at this call, so it must not be null.
                        if (admobAd!=null) {
                            showLoaded(adActivity,interval,placementName);
                        }
                    }

                    @Override
                    public void onAdOpened() {}
                });
                // Loading runs asynchronously; the outcome arrives only through the listener
                // above.
                admobAd.loadAd(adRequest);
            }
            else if (adNetwork.equals(facebook)) {
                facebookAd = new com.facebook.ads.InterstitialAd(activity, placementAd);
                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {}

                    @Override
                    public void onInterstitialDismissed(Ad ad) {}

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Only the error message is printed, without logSuffix.
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("blood", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The ad shows as soon as it loads, which skips february, useLoadedAd and
                        // the "karnik" write that showPending performs.
                        if (facebookAd != null) {
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayDate = new Date(System.currentTimeMillis()).toString();

                        // Clicks are credited to loadPlacement and to the "belly" name, as in the
                        // AdMob branch.
                        long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, empty)+loadPlacement, 0);
                        editor.putLong("direction" + todayDate.replace(separator, empty)+loadPlacement, clickCountX + 1);

                        long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), 0);
                        editor.putLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), clickCountY + 1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {}
                });
                facebookAd.loadAd();
            }
            else if (adNetwork.equals(unityNetwork)) {
                // Unity placements come as "gameId#placementId"
                String placementTexts[] = placementAd.split("#");

                // The ids are cleared before parsing, so a string that fails the check below
                // leaves them empty instead of holding the previous placement.
                loadGameId = "";
                loadUnityPlacement = "";

                // split drops trailing empty strings, so "g#p" gives two parts and passes, while
                // "g#p#x" gives three and "g#" gives one, and both of those fail.
                if(placementTexts.length==2){
                    loadGameId =  placementTexts[0];
                    loadUnityPlacement =  placementTexts[1];
                    // A placement that is already ready is shown at once; otherwise it is shown
                    // when initialization reports it ready.
                    if(!UnityAds.isReady(loadUnityPlacement)){
                        // The last argument is the Unity Ads test-mode flag, taken from the same
                        // "blood" flag that enables the toasts.
                        UnityAds.initialize(adActivity, loadGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // loadUnityPlacement is read when the callback fires, so after
                                // another loadAndShow or an isPreloaded call the comparison uses
                                // the newer value.
                                if(s.equals(loadUnityPlacement)){
                                    UnityAds.show(adActivity, loadUnityPlacement);
                                }
                            }
                            @Override
                            public void onUnityAdsStart(String s) {}
                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both raise the "direction" counts for
                                // loadPlacement and "belly"; a SKIPPED finish changes nothing.
                                if ( finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayDate = new Date(System.currentTimeMillis()).toString();

                                    long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, empty)+loadPlacement, 0);
                                    editor.putLong("direction" + todayDate.replace(separator, empty)+loadPlacement, clickCountX + 1);

                                    long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), 0);
                                    editor.putLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), clickCountY + 1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                                }
                                else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayDate = new Date(System.currentTimeMillis()).toString();

                                    long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, empty)+loadPlacement, 0);
                                    editor.putLong("direction" + todayDate.replace(separator, empty)+loadPlacement, clickCountX + 1);

                                    long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), 0);
                                    editor.putLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), clickCountY + 1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);

                                if (prefs.getBoolean("blood", false)) {
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("blood",false));
                    } else {
                        UnityAds.show(adActivity, loadUnityPlacement);
                    }
                }
                else{
                    // Only a Unity string that does not split into exactly two parts reaches this
                    // "castle" toast.
                    if (prefs.getBoolean("blood", false)) {
                        Toast.makeText(activityContext, prefs.getString("castle",empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception thrown during setup, including a null adNetwork, ends here; callbacks
            // that fire later run outside this try.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial without showing it. isPreloaded reports when it is ready, and
     * showPreloaded shows it. It keeps its own fields (preloadedAdmobAd, preloadedFacebookAd,
     * preloadGameId, preloadUnityPlacement), apart from loadAndShow's, so the two ads do not
     * replace each other. useLoadedAd chooses between them in showPending.
     */
    public static void preload(String placementAd,Activity activity,String placementName){
        prefs = activity.getSharedPreferences("fort", Context.MODE_PRIVATE);

        try {
            adActivity = activity;
            activityContext = activity;
            // This placement is credited by this path's click callbacks, read as it stands when
            // each callback fires.
            seoul.preloadPlacement = placementName;
            seoul.lastPlacement = placementName;
            requestCount++;
            if (adNetwork.equals(admob)) {
                // Replaces any earlier preload ad, so isPreloaded and showPending see only the
                // latest one.
                preloadedAdmobAd = new InterstitialAd(activity);
                preloadedAdmobAd.setAdUnitId(placementAd);
                adRequest = new AdRequest.Builder().build();
                preloadedAdmobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Unlike loadAndShow, failures go to the Android log under the tag
                        // "winery".
                        Log.e("winery",i+logSuffix);
                        if (prefs.getBoolean("blood", false)) {
                            Toast.makeText(activityContext, i+logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayDate = new Date(System.currentTimeMillis()).toString();

                        long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, empty)+preloadPlacement, 0);
                        editor.putLong("direction" + todayDate.replace(separator, empty)+preloadPlacement, clickCountX + 1);

                        long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), 0);
                        editor.putLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), clickCountY + 1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                    }

                    // Nothing happens on load; readiness is polled through isPreloaded instead.
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
                preloadedAdmobAd.loadAd(adRequest);
            }
            else if (adNetwork.equals(facebook)) {
                preloadedFacebookAd = new com.facebook.ads.InterstitialAd(activity, placementAd);
                preloadedFacebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("winery",adError.getErrorMessage()+logSuffix);
                        if (prefs.getBoolean("blood", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayDate = new Date(System.currentTimeMillis()).toString();

                        long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, empty)+preloadPlacement, 0);
                        editor.putLong("direction" + todayDate.replace(separator, empty)+preloadPlacement, clickCountX + 1);

                        long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), 0);
                        editor.putLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), clickCountY + 1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                preloadedFacebookAd.loadAd();
            }
            else if (adNetwork.equals(unityNetwork)) {
                String placementTexts[] = placementAd.split("#");

                // Cleared first, so a rejected string leaves the preload ids empty.
                preloadGameId = "";
                preloadUnityPlacement = "";

                if(placementTexts.length==2){
                    preloadGameId =  placementTexts[0];
                    preloadUnityPlacement =  placementTexts[1];
                    // As in loadAndShow, nothing is initialized when the placement is already
                    // ready.
                    if(!UnityAds.isReady(preloadUnityPlacement))
                    {
                        // Readiness is not acted on here; isPreloaded polls UnityAds.isReady
                        // instead.
                        UnityAds.initialize(adActivity, preloadGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }
                            @Override
                            public void onUnityAdsStart(String s) {

                            }
                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // As in loadAndShow, COMPLETED and ERROR both count as a click,
                                // here for preloadPlacement and "belly".
                                if ( finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayDate = new Date(System.currentTimeMillis()).toString();

                                    long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, empty)+preloadPlacement, 0);
                                    editor.putLong("direction" + todayDate.replace(separator, empty)+preloadPlacement, clickCountX + 1);

                                    long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), 0);
                                    editor.putLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), clickCountY + 1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                                }
                                else if ( finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayDate = new Date(System.currentTimeMillis()).toString();

                                    long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, empty)+preloadPlacement, 0);
                                    editor.putLong("direction" + todayDate.replace(separator, empty)+preloadPlacement, clickCountX + 1);

                                    long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), 0);
                                    editor.putLong("direction" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), clickCountY + 1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("blood", false)) {
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("blood",false));
                    }
                }
            }
            else{
                // This else belongs to the network chain, so here the "castle" toast marks an
                // unknown network; in preload a malformed Unity string does nothing.
                if (prefs.getBoolean("blood", false)) {
                    Toast.makeText(activityContext, activity.getSharedPreferences("fort", Context.MODE_PRIVATE).getString("castle", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // The message goes both to standard output and to the log.
            Log.e("winery",e.getMessage()+logSuffix);
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when the preload ad is ready and the given activity has the same local
     * class name as the one that made the last request. It returns false before any request
     * (requestCount 0), for a null activity, for an unknown network, or on any exception.
     */
    public static boolean isPreloaded(Activity activity2) {
        // adActivity stays null until loadAndShow or preload has run.
        if (adActivity == null) {
            return false;
        }

        if (activity2 == null) {
            return false;
        }

        prefs = activity2.getSharedPreferences("fort", Context.MODE_PRIVATE);
        // Comparing local class names lets a new instance of the same activity class pass, while
        // an activity of any other class is refused.
        if (!adActivity.getLocalClassName().equals(activity2.getLocalClassName())) {
            return false;
        }

        try {
            if (requestCount == 0) {
                return false;
            }

            // A null adNetwork throws here and is caught below, which gives false.
            if (adNetwork.equals(admob)) {
                if (preloadedAdmobAd == null) return false;
                return (preloadedAdmobAd.isLoaded());
            }
            else if (adNetwork.equals(facebook)) {
                if (preloadedFacebookAd == null) return false;
                return (preloadedFacebookAd.isAdLoaded());
            }
            else if(adNetwork.equals(unityNetwork)){
                // This readiness query also clears loadAndShow's Unity ids.
                loadGameId = "";
                loadUnityPlacement = "";
                return (UnityAds.isReady(preloadUnityPlacement));
            }
            else {
                // An unknown network shows the "castle" toast and then falls through to false.
                if (prefs.getBoolean("blood", false)) {
                    Toast.makeText(appContext, prefs.getString("castle", empty), Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            Log.e("winery",e.getMessage()+logSuffix);
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
        return false;
    }

    /**
     * Shows the ad that preload loaded. The daily count rises before the show, so it counts
     * attempts rather than confirmed displays. A nonzero interval opens february first, and the ad
     * appears only when february returns RESULT_OK to onResult. An interval of 0 shows the ad
     * at once.
     */
    public static void showPreloaded(Activity activity2, long interval,String placementName) {
        prefs = activity2.getSharedPreferences("fort", Context.MODE_PRIVATE);
        // Set first, so showPending and any later onResult pick the preload ad unless showLoaded
        // runs in between.
        useLoadedAd = false;

        try {
            activity = activity2;
            // appContext is set only here and kept for the toasts in isPreloaded and showPending.
            appContext = activity2.getApplicationContext();
            // A null adActivity, meaning no load call has run yet, throws here and is caught
            // below.
            if (!adActivity.getLocalClassName().equals(activity.getLocalClassName())) {
                if (prefs.getBoolean("blood", false)) {
                    // When the activity differs, only the "drills" toast appears; nothing is
                    // counted or shown.
                    Toast.makeText(appContext, prefs.getString("drills",empty), Toast.LENGTH_LONG).show();
                }
            } else {
                seoul.shownPlacement = placementName;
                SharedPreferences.Editor editor = prefs.edit();
                String todayDate = new Date(System.currentTimeMillis()).toString();

                // The impression counts for placementName and for the "belly" name rise together,
                // and countViews reads them back.
                long impressionCountX = prefs.getLong("gratuite" + todayDate.replace(separator, empty)+placementName, 0);
                editor.putLong("gratuite" + todayDate.replace(separator, empty)+placementName, impressionCountX + 1);

                long impressionCountY = prefs.getLong("gratuite" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), 0);
                editor.putLong("gratuite" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), impressionCountY + 1);
                editor.apply();
                prefs = activity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                // For example, an interval of 5 opens february with 5 under "hypothesis", while 0
                // goes straight to showPending.
                if (interval != 0) {
                    // february receives the interval under "hypothesis". Its result comes back
                    // with requestCode from init, the same value onResult checks.
                    Intent intent = new Intent(appContext, february.class);
                    intent.putExtra("hypothesis", interval);
                    // The stored "salsa" string is passed on to february as an extra.
                    intent.putExtra("salsa",prefs.getString("salsa",empty));
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    showPending();
                }
            }
        } catch (Exception e) {
            Log.e("winery",e.getMessage()+logSuffix);
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from loadAndShow's AdMob onAdLoaded, it counts and shows the ad that loadAndShow
     * loaded.
     */
    public static void showLoaded(Activity activity2, long interval,String placementName) {
        prefs = activity2.getSharedPreferences("fort", Context.MODE_PRIVATE);
        // true makes showPending show the loadAndShow ad rather than the preload ad.
        useLoadedAd = true;

        try
        {
            // Counted before the show, so a show that later fails or never comes back from
            // february still counts.
            seoul.shownPlacement = placementName;
            SharedPreferences.Editor editor = prefs.edit();
            String todayDate = new Date(System.currentTimeMillis()).toString();

            long impressionCountX = prefs.getLong("gratuite" + todayDate.replace(separator, empty)+placementName, 0);
            editor.putLong("gratuite" + todayDate.replace(separator, empty)+placementName, impressionCountX + 1);

            long impressionCountY = prefs.getLong("gratuite" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), 0);
            editor.putLong("gratuite" + todayDate.replace(separator, empty)+prefs.getString("belly", empty), impressionCountY + 1);
            editor.apply();
            prefs = activity2.getSharedPreferences("fort", Context.MODE_PRIVATE);
            if (interval != 0) {
                // "karnik" is written here before february opens, and again by showPending right
                // before each show.
                prefs.edit().putString("karnik",prefs.getString("pictorial",empty)).apply();
                // This uses activityContext and adActivity from the latest loadAndShow or preload
                // call, not activity2.
                Intent intent = new Intent(activityContext, february.class);
                intent.putExtra("hypothesis", interval);
                intent.putExtra("salsa",prefs.getString("salsa",empty));
                adActivity.startActivityForResult(intent, requestCode);
            } else {
                // With interval 0, the ad that loadAndShow loaded shows at once.
                showPending();
            }
        } catch (Exception e) {
            // Errors here only produce a toast; nothing is printed or logged.
            if (prefs.getBoolean("blood",false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sets the AdMob ad fields to null and calls destroy on the Facebook ads; the Unity branch
     * does nothing. With a null adNetwork, nothing happens.
     */
    public static void release(Activity activity2) {
        try {
            if(adNetwork!= null) {
                if (adNetwork.equals(admob)) {
                    if (preloadedAdmobAd != null) {
                        preloadedAdmobAd = null;
                    }
                    if (admobAd != null) {
                        admobAd = null;
                    }
                }
                else if (adNetwork.equals(facebook)) {
                    if (preloadedFacebookAd != null) {
                        preloadedFacebookAd.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                }
                else{
                    if(!adNetwork.equals(unityNetwork))
                    {
                        // Only a network matching none of the three names reaches the "castle"
                        // toast.
                        if (prefs.getBoolean("blood", false)) {
                            Toast.makeText(activity2, prefs.getString("castle", empty), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception here is logged under "winery" without logSuffix.
            Log.e("winery",e.getMessage());
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(activity2, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Takes the request code and result code of an activity result; the intent is not read.
     * requestCode stays 0 until init has run.
     */
    static void onResult(int requestCode2, int responseCode, Intent aIntent) {
        // Any result other than RESULT_OK, including RESULT_CANCELED from backing out of
        // february, drops the show.
        if (requestCode2 == requestCode && responseCode == Activity.RESULT_OK) {
            // showPending then shows the ad that useLoadedAd selected, using the prefs and
            // adNetwork left by the earlier calls.
            showPending();
        }
    }

    /**
     * Shows whichever ad useLoadedAd selects, using prefs and adNetwork left by earlier calls. A
     * missing AdMob or Facebook ad object is skipped silently, and "karnik" is not written for it.
     */
    static void showPending() {
        try {
            // "crews" is read once and copied to "karnik" just before whichever show runs.
            String crews = prefs.getString("crews",empty);

            if (adNetwork.equals(admob)) {
                if (useLoadedAd) {
                    if (admobAd != null) {
                        prefs.edit().putString("karnik",crews).apply();
                        admobAd.show();
                    }
                } else {
                    if (preloadedAdmobAd != null) {
                        prefs.edit().putString("karnik",crews).apply();
                        preloadedAdmobAd.show();
                    }
                }
            }
            else if (adNetwork.equals(facebook)) {
                if (useLoadedAd) {
                    if (facebookAd != null) {
                        prefs.edit().putString("karnik",crews).apply();
                        facebookAd.show();
                    }
                } else {
                    if (preloadedFacebookAd != null) {
                        prefs.edit().putString("karnik",crews).apply();
                        preloadedFacebookAd.show();
                    }
                }
            }
            else if(adNetwork.equals(unityNetwork))
            {
                // The Unity branch has no readiness or empty-id check; it calls UnityAds.show with
                // whichever id field useLoadedAd picks and writes "karnik" in both cases.
                if (useLoadedAd) {
                    prefs.edit().putString("karnik",crews).apply();
                    UnityAds.show(adActivity, loadUnityPlacement);
                }
                else {
                    prefs.edit().putString("karnik",crews).apply();
                    UnityAds.show(adActivity, preloadUnityPlacement);

                }
            }
            else{
                // An unknown network shows the "castle" toast through appContext, which only
                // showPreloaded sets.
                if (prefs.getBoolean("blood", false)) {
                    Toast.makeText(appContext, prefs.getString("castle", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Any exception here, such as one from a null adNetwork, is logged and shown as a
            // toast when "blood" is on.
            Log.e("winery",e.getMessage());
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }
}
