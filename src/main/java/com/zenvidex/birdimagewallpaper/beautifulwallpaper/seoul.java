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
    private static Activity adActivity;
    private static Activity activity;
    private static com.facebook.ads.InterstitialAd facebookAd;
    private static InterstitialAd admobAd;
    private static boolean fromCache = false;
    private static String adNetwork;
    private static String admob = null;
    private static String facebook = null;
    private static String invalidNetwork = null;
    private static String errorIndicator = null;
    private static int requestCode;
    private static SharedPreferences prefs;
    private static Context activityContext;
    private static Context appContext;

    public static InterstitialAd insurers;

    public static String flights;
    public static String formation;
    public static String decker;

    private static com.facebook.ads.InterstitialAd facebookAdLoader;
    private static AdRequest adRequest;
    private static String unityNetwork;
    public static String ainesh;
    private static String unavailableIndicator;
    private static int counting;
    private static String separator;
    public static String sludge = "";
    public static String blackburn = "";
    public static String dream = "";
    public static String lavender = "";


    /**
     * The value is lower-cased here and compared with equals against the names loaded by
     * impotence, so those stored names must be lower case to match. Until this runs, adNetwork is
     * null and the comparisons throw inside the callers' catch blocks.
     */
    public static void prove(String network2) {
        adNetwork = network2.toLowerCase();
    }

    public static void impotence(Activity activity2) {
        // This runs its body only once per process. After the first call, facebook holds a
        // non-null string, since getString falls back to "". It must run before every other method
        // here, because separator, invalidNetwork and requestCode are set only here.
        if (facebook == null) {
            prefs = activity2.getSharedPreferences("fort", Context.MODE_PRIVATE);
            counting = 0;

            invalidNetwork = "";
            errorIndicator = prefs.getString("expo", invalidNetwork);
            unavailableIndicator = prefs.getString("homepages", invalidNetwork);

            facebook = prefs.getString("breeder", invalidNetwork);
            admob = prefs.getString("didnt", invalidNetwork);
            unityNetwork = prefs.getString("hardik", invalidNetwork);
            // This throws NumberFormatException when the stored value, or the "homepages"
            // fallback, is not an integer. facebook is already set by then, so a later call does
            // not retry the load.
            requestCode = Integer.parseInt(prefs.getString("rajam", unavailableIndicator));
            separator = "-";
        }
    }

    public static long dandak(Activity activityName, String placementId) {
        // The day part of the key is java.sql.Date text in the default time zone with the
        // separator removed (yyyymmdd), so each placement's count starts again at 0 every local
        // day. impotence must run first, because before it separator and invalidNetwork are null
        // and replace throws NullPointerException.
        String todayDate = new Date(System.currentTimeMillis()).toString().replace(separator, invalidNetwork);
        prefs = activityName.getSharedPreferences("fort", Context.MODE_PRIVATE);
        return prefs.getLong("gratuite" + todayDate+placementId, 0);
    }

    public static long puppets(Activity activityName, String placementId) {
        String todayDate = new Date(System.currentTimeMillis()).toString().replace(separator, invalidNetwork);
        prefs = activityName.getSharedPreferences("fort", Context.MODE_PRIVATE);
        return prefs.getLong("direction" + todayDate+placementId, 0);
    }

    // Counts this request and tells whether an ad is due for the placement
    public static Boolean sterling(Activity aActivity,String placementId,Long skipCount,Long showEvery,Long drawLimit){
        boolean look = false;
        prefs = aActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The request counter is stored before the check, so every call counts, including calls
        // that return false. Its key has no date, so it never resets by day. The draw under "reps"
        // is only read here, never raised.
        long previousCount = prefs.getLong("irwin" + placementId, 0);
        long requests = previousCount + 1;
        editor.putLong("irwin" + placementId, requests);
        editor.apply();

        prefs = aActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
        long draw = prefs.getLong("reps"+placementId, 0);
        // sinceFirst counts requests made after the first skipCount. For example, skipCount 2 and
        // showEvery 3 give true on requests 3, 6 and 9, as long as draw stays below
        // drawLimit. A showEvery of 0 makes the modulo throw ArithmeticException, and a
        // null argument throws when unboxed.
        Long sinceFirst = requests - skipCount -1;

        if (requests > skipCount && sinceFirst % showEvery == 0 && draw < drawLimit){
            look = true;
        }

        return look;
    }

    /**
     * Loads an interstitial and shows it as soon as it loads, without waiting for ventura. AdMob
     * goes through vallabhesvara, so the show is counted, and a nonzero showImmediately is used as
     * the interval that opens february first. Facebook shows straight away without the daily
     * count. Unity shows when its placement reports ready.
     */
    public static void poised(String placementAd,Activity activity,Long showImmediately,String placementName){
        prefs = activity.getSharedPreferences("fort", Context.MODE_PRIVATE);
        try {
            adActivity = activity;
            activityContext = activity;
            seoul.ainesh = placementName;
            seoul.decker = placementName;
            counting++;
            if (adNetwork.equals(admob)) {
                admobAd = new InterstitialAd(activity);
                admobAd.setAdUnitId(placementAd);
                adRequest = new AdRequest.Builder().build();
                admobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {}

                    @Override
                    public void onAdFailedToLoad(int i) {
                        System.out.println(i+errorIndicator);

                        // Errors are always printed, but a toast appears only while the "blood"
                        // flag is on.
                        if (prefs.getBoolean("blood", false)) {
                            Toast.makeText(activityContext, i+errorIndicator, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayDate = new Date(System.currentTimeMillis()).toString();

                        // If the placement name equals the stored "belly" string, both puts target
                        // one key after reading the same old value, so the count rises by one, not
                        // two. ainesh is static and read when the callback fires, so the count
                        // goes to the placement of the latest poised call.
                        long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+ainesh, 0);
                        editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+ainesh, clickCountX + 1);

                        long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), 0);
                        editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), clickCountY + 1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdLoaded() {
                        if (admobAd!=null) {
                            vallabhesvara(adActivity,showImmediately,placementName);
                        }
                    }

                    @Override
                    public void onAdOpened() {}
                });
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
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("blood", false)) {
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookAd != null) {
                            facebookAd.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayDate = new Date(System.currentTimeMillis()).toString();

                        long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+ainesh, 0);
                        editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+ainesh, clickCountX + 1);

                        long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), 0);
                        editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), clickCountY + 1);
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

                sludge = "";
                blackburn = "";

                // Any other number of '#' parts leaves both ids empty and only produces the
                // "castle" toast.
                if(placementTexts.length==2){
                    sludge =  placementTexts[0];
                    blackburn =  placementTexts[1];
                    // A placement that is already ready is shown at once; otherwise it is shown
                    // when initialization reports it ready.
                    if(!UnityAds.isReady(blackburn)){
                        UnityAds.initialize(adActivity, sludge, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                if(s.equals(blackburn)){
                                    UnityAds.show(adActivity, blackburn);
                                }
                            }
                            @Override
                            public void onUnityAdsStart(String s) {}
                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if ( finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayDate = new Date(System.currentTimeMillis()).toString();

                                    long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+ainesh, 0);
                                    editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+ainesh, clickCountX + 1);

                                    long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), 0);
                                    editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), clickCountY + 1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                                }
                                else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayDate = new Date(System.currentTimeMillis()).toString();

                                    long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+ainesh, 0);
                                    editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+ainesh, clickCountX + 1);

                                    long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), 0);
                                    editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), clickCountY + 1);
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
                        UnityAds.show(adActivity, blackburn);
                    }
                }
                else{
                    if (prefs.getBoolean("blood", false)) {
                        Toast.makeText(activityContext, prefs.getString("castle",invalidNetwork), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an interstitial without showing it. outgoing reports when it is ready, and ventura
     * shows it. It keeps its own fields (insurers, facebookAdLoader, dream, lavender), apart from
     * poised's, so the two ads do not replace each other. fromCache chooses between them in
     * cocaine.
     */
    public static void cement(String placementAd,Activity activity,String placementName){
        prefs = activity.getSharedPreferences("fort", Context.MODE_PRIVATE);

        try {
            adActivity = activity;
            activityContext = activity;
            seoul.flights = placementName;
            seoul.decker = placementName;
            counting++;
            if (adNetwork.equals(admob)) {
                insurers = new InterstitialAd(activity);
                insurers.setAdUnitId(placementAd);
                adRequest = new AdRequest.Builder().build();
                insurers.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        Log.e("winery",i+errorIndicator);
                        if (prefs.getBoolean("blood", false)) {
                            Toast.makeText(activityContext, i+errorIndicator, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String todayDate = new Date(System.currentTimeMillis()).toString();

                        long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+flights, 0);
                        editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+flights, clickCountX + 1);

                        long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), 0);
                        editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), clickCountY + 1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
                insurers.loadAd(adRequest);
            }
            else if (adNetwork.equals(facebook)) {
                facebookAdLoader = new com.facebook.ads.InterstitialAd(activity, placementAd);
                facebookAdLoader.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("winery",adError.getErrorMessage()+errorIndicator);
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

                        long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+flights, 0);
                        editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+flights, clickCountX + 1);

                        long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), 0);
                        editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), clickCountY + 1);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                facebookAdLoader.loadAd();
            }
            else if (adNetwork.equals(unityNetwork)) {
                String placementTexts[] = placementAd.split("#");

                dream = "";
                lavender = "";

                if(placementTexts.length==2){
                    dream =  placementTexts[0];
                    lavender =  placementTexts[1];
                    // As in poised, nothing is initialized when the placement is already ready.
                    if(!UnityAds.isReady(lavender))
                    {
                        UnityAds.initialize(adActivity, dream, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }
                            @Override
                            public void onUnityAdsStart(String s) {

                            }
                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if ( finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayDate = new Date(System.currentTimeMillis()).toString();

                                    long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+flights, 0);
                                    editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+flights, clickCountX + 1);

                                    long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), 0);
                                    editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), clickCountY + 1);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                                }
                                else if ( finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String todayDate = new Date(System.currentTimeMillis()).toString();

                                    long clickCountX = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+flights, 0);
                                    editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+flights, clickCountX + 1);

                                    long clickCountY = prefs.getLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), 0);
                                    editor.putLong("direction" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), clickCountY + 1);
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
                if (prefs.getBoolean("blood", false)) {
                    Toast.makeText(activityContext, activity.getSharedPreferences("fort", Context.MODE_PRIVATE).getString("castle", invalidNetwork), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("winery",e.getMessage()+errorIndicator);
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when the cement ad is ready and the given activity has the same local
     * class name as the one that made the last request. It returns false before any request
     * (counting 0), for a null activity, for an unknown network, or on any exception.
     */
    public static boolean outgoing(Activity activity2) {
        if (adActivity == null) {
            return false;
        }

        if (activity2 == null) {
            return false;
        }

        prefs = activity2.getSharedPreferences("fort", Context.MODE_PRIVATE);
        if (!adActivity.getLocalClassName().equals(activity2.getLocalClassName())) {
            return false;
        }

        try {
            if (counting == 0) {
                return false;
            }

            if (adNetwork.equals(admob)) {
                if (insurers == null) return false;
                return (insurers.isLoaded());
            }
            else if (adNetwork.equals(facebook)) {
                if (facebookAdLoader == null) return false;
                return (facebookAdLoader.isAdLoaded());
            }
            else if(adNetwork.equals(unityNetwork)){
                // This readiness query also clears poised's Unity ids.
                sludge = "";
                blackburn = "";
                return (UnityAds.isReady(lavender));
            }
            else {
                if (prefs.getBoolean("blood", false)) {
                    Toast.makeText(appContext, prefs.getString("castle", invalidNetwork), Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            Log.e("winery",e.getMessage()+errorIndicator);
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
        return false;
    }

    /**
     * Shows the ad preloaded by cement. The daily count rises before the show, so it counts
     * attempts rather than confirmed displays. A nonzero interval opens february first, and the ad
     * appears only when february returns RESULT_OK to parvatinandan. An interval of 0 shows the ad
     * at once.
     */
    public static void ventura(Activity activity2, long interval,String placementName) {
        prefs = activity2.getSharedPreferences("fort", Context.MODE_PRIVATE);
        fromCache = false;

        try {
            activity = activity2;
            appContext = activity2.getApplicationContext();
            // Only an activity of the same class as the one that requested the ad may show it;
            // otherwise the "drills" toast is the only effect. If no request was made yet,
            // adActivity is null and the exception ends up in the catch below.
            if (!adActivity.getLocalClassName().equals(activity.getLocalClassName())) {
                if (prefs.getBoolean("blood", false)) {
                    Toast.makeText(appContext, prefs.getString("drills",invalidNetwork), Toast.LENGTH_LONG).show();
                }
            } else {
                seoul.formation = placementName;
                SharedPreferences.Editor editor = prefs.edit();
                String todayDate = new Date(System.currentTimeMillis()).toString();

                long impressionCountX = prefs.getLong("gratuite" + todayDate.replace(separator, invalidNetwork)+placementName, 0);
                editor.putLong("gratuite" + todayDate.replace(separator, invalidNetwork)+placementName, impressionCountX + 1);

                long impressionCountY = prefs.getLong("gratuite" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), 0);
                editor.putLong("gratuite" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), impressionCountY + 1);
                editor.apply();
                prefs = activity.getSharedPreferences("fort", Context.MODE_PRIVATE);
                if (interval != 0) {
                    // february receives the interval under "hypothesis". Its result comes back
                    // with requestCode from impotence, the same value parvatinandan checks.
                    Intent intent = new Intent(appContext, february.class);
                    intent.putExtra("hypothesis", interval);
                    intent.putExtra("salsa",prefs.getString("salsa",invalidNetwork));
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    cocaine();
                }
            }
        } catch (Exception e) {
            Log.e("winery",e.getMessage()+errorIndicator);
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from poised's AdMob onAdLoaded, it counts and shows the ad that poised loaded.
     */
    public static void vallabhesvara(Activity activity2, long interval,String placementName) {
        prefs = activity2.getSharedPreferences("fort", Context.MODE_PRIVATE);
        // true makes cocaine show the poised ad rather than the cement ad.
        fromCache = true;

        try
        {
            seoul.formation = placementName;
            SharedPreferences.Editor editor = prefs.edit();
            String todayDate = new Date(System.currentTimeMillis()).toString();

            long impressionCountX = prefs.getLong("gratuite" + todayDate.replace(separator, invalidNetwork)+placementName, 0);
            editor.putLong("gratuite" + todayDate.replace(separator, invalidNetwork)+placementName, impressionCountX + 1);

            long impressionCountY = prefs.getLong("gratuite" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), 0);
            editor.putLong("gratuite" + todayDate.replace(separator, invalidNetwork)+prefs.getString("belly", invalidNetwork), impressionCountY + 1);
            editor.apply();
            prefs = activity2.getSharedPreferences("fort", Context.MODE_PRIVATE);
            if (interval != 0) {
                // "karnik" is written here before february opens, and again by cocaine right
                // before each show.
                prefs.edit().putString("karnik",prefs.getString("pictorial",invalidNetwork)).apply();
                // This uses activityContext and adActivity from the latest poised or cement call,
                // not activity2.
                Intent intent = new Intent(activityContext, february.class);
                intent.putExtra("hypothesis", interval);
                intent.putExtra("salsa",prefs.getString("salsa",invalidNetwork));
                adActivity.startActivityForResult(intent, requestCode);
            } else {
                cocaine();
            }
        } catch (Exception e) {
            if (prefs.getBoolean("blood",false)) {
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases both interstitials of the current network. AdMob ads are dropped by reference and
     * Facebook ads are destroyed in place. For Unity, nothing is done. A null adNetwork makes this
     * a no-op.
     */
    public static void bloody(Activity activity2) {
        try {
            if(adNetwork!= null) {
                if (adNetwork.equals(admob)) {
                    if (insurers != null) {
                        insurers = null;
                    }
                    if (admobAd != null) {
                        admobAd = null;
                    }
                }
                else if (adNetwork.equals(facebook)) {
                    if (facebookAdLoader != null) {
                        facebookAdLoader.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                }
                else{
                    if(!adNetwork.equals(unityNetwork))
                    {
                        if (prefs.getBoolean("blood", false)) {
                            Toast.makeText(activity2, prefs.getString("castle", invalidNetwork), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("winery",e.getMessage());
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(activity2, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    static void parvatinandan(int requestCode2, int responseCode, Intent aIntent) {
        // Any result other than RESULT_OK, including RESULT_CANCELED from backing out of
        // february, drops the show.
        if (requestCode2 == requestCode && responseCode == Activity.RESULT_OK) {
            cocaine();
        }
    }

    /**
     * Shows whichever ad fromCache selects, using prefs and adNetwork left by earlier calls. A
     * missing AdMob or Facebook ad object is skipped silently, and "karnik" is not written for it.
     */
    static void cocaine() {
        try {
            // "crews" is copied into "karnik" just before each show below.
            String crews = prefs.getString("crews",invalidNetwork);

            if (adNetwork.equals(admob)) {
                if (fromCache) {
                    if (admobAd != null) {
                        prefs.edit().putString("karnik",crews).apply();
                        admobAd.show();
                    }
                } else {
                    if (insurers != null) {
                        prefs.edit().putString("karnik",crews).apply();
                        insurers.show();
                    }
                }
            }
            else if (adNetwork.equals(facebook)) {
                if (fromCache) {
                    if (facebookAd != null) {
                        prefs.edit().putString("karnik",crews).apply();
                        facebookAd.show();
                    }
                } else {
                    if (facebookAdLoader != null) {
                        prefs.edit().putString("karnik",crews).apply();
                        facebookAdLoader.show();
                    }
                }
            }
            else if(adNetwork.equals(unityNetwork))
            {
                // Unlike the other networks, Unity is shown here without a readiness check.
                if (fromCache) {
                    prefs.edit().putString("karnik",crews).apply();
                    UnityAds.show(adActivity, blackburn);
                }
                else {
                    prefs.edit().putString("karnik",crews).apply();
                    UnityAds.show(adActivity, lavender);

                }
            }
            else{
                if (prefs.getBoolean("blood", false)) {
                    Toast.makeText(appContext, prefs.getString("castle", invalidNetwork), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("winery",e.getMessage());
            if (prefs.getBoolean("blood", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }
}
