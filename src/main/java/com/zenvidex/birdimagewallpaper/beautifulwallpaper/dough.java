/*
 * Shows a horizontal gallery of wallpaper thumbnails with a large preview, and lets the user
 * apply, save or share the selected full-size image. onCreate first copies key/value pairs from an
 * encoded raw resource into the "fort" preferences, then reads most of its strings and numbers
 * from there and draws random per-launch counters. It then settles which GalleryConfig to use by
 * comparing the locally stored version ("processor") with the Firebase node's "himachal" child,
 * writing or downloading a config as needed. Once a config is settled, checkAds gates two ad
 * placements through the seoul helper, and later the adapter's getView calls and onResume run
 * further ad checks against the same stored config. Preview decoding runs on an AsyncTask, and
 * wimbledonIds (full images) and auraIds (thumbnails) are both indexed by the gallery position.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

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
import android.media.MediaScannerConnection;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class dough extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * How many times the onResume() method has been called
     */
    long resumeCount = 0;
    /**
     * How many times the adapter has triggered an ad check
     */
    long adsShown = 0;

    private static final String LOG_TAG = "rocking"; // Log tag for wallpaper errors

    /**
     * Raw resource ids of the full-size images, resolved from the names in the wimbledon array;
     * the gallery position indexes it for preview, apply, save and share.
     */
    private ArrayList<Integer> wimbledonIds;
    /**
     * Thumbnail resource ids from the aura array; its size is the adapter's item count, so the
     * gallery shows one item per entry.
     */
    private ArrayList<Integer> auraIds;

    /**
     * Parsed from the "acceptable" setting in onCreate; it bounds every nextInt draw there and is
     * passed as the PNG quality in shareWallpaper. It must be positive, because Random.nextInt
     * throws on a bound of zero or less.
     */
    int limit = 0;
    /**
     * Shared editor, reassigned from prefs in several methods; each writer calls apply() and then
     * re-reads prefs.
     */
    SharedPreferences.Editor editor;
    /**
     * Default for every preference lookup, and the value compared against to tell whether a stored
     * config exists.
     */
    String empty = "";
    /**
     * Fallback string for the numeric "acceptable" and "sabal" settings, so when those are absent
     * it must itself parse as a number.
     */
    String homepagesValue;
    String losingPref;
    String recipeKey;
    String riotKey;
    String karnikValue;
    /**
     * Placement names handed to seoul for the two ad slots; each also suffixes a "reps" key
     * written in onCreate.
     */
    String adSlotA;
    String adSlotB;
    String lensesPref;
    String continueSlot;
    String skipSlot;
    String translatePref;
    String ghostsSlot;
    String nationalsKey;
    String databasePath;
    String crewsPref;

    /**
     * Version given to a freshly built config. When the server cannot be consulted, a local
     * version at or above it is enough to run checkAds.
     */
    long fallbackValue;
    long sabalLimit;
    /**
     * Passed to requestPermissions; onRequestPermissionsResult does not compare the request code
     * and relies on pendingAction instead.
     */
    int permissionRequestCode;
    /**
     * Set by saveWallpaper and read by onWallpaperSaved, so the two must run in that order.
     */
    String selectedName;
    String denyingText;

    String losingFileName;

    String ownKey;
    String defaultPhuket;
    String expo;
    String mediaType;
    String cacheDirName;
    String fileBaseName;
    String separator;
    String install;
    String pathSeparator;
    String fileExtension;
    String fileTail;
    String dataColumn;
    String dateColumn;
    String mimeColumn;
    String resourceType;
    String shareTitle;
    /**
     * Version of the config stored under "processor"; 0 means no stored config was found.
     */
    Long localVersion;
    GalleryConfig localConfig;
    GalleryConfig newConfig;
    /**
     * storedNode holds the config decoded from "guiding"; remoteNode is filled from the server in
     * loadRemoteConfig.
     */
    GalleryConfigNode pendingState;
    GalleryConfigNode storedNode;
    GalleryConfigNode remoteNode;
    /**
     * Re-parsed from "guiding" on each ad check, so it always reflects the last stored config, not
     * storedNode.
     */
    GalleryConfig currentConfig;
    /**
     * Version read from the server's "himachal" child; null until the single-value listener fires.
     */
    Long serverVersion;
    SharedPreferences prefs;
    FirebaseDatabase database;
    DatabaseReference statusRef;
    /**
     * While true, onItemSelected starts no new preview decode.
     */
    boolean busy;
    /**
     * Set true once either Firebase callback in onCreate has run, whether it succeeded or was
     * cancelled.
     */
    boolean dataLoaded;
    boolean liberties;

    /**
     * Long randomizer for displaying ads
     */
    long randomTicket;

    /**
     * Bitmap currently shown in previewView; it is recycled when a newer decode replaces it.
     */
    private Bitmap previewBitmap;
    private ImageView previewView;
    private Gallery gallery;
    /**
     * The in-flight preview decode; it is cancelled when the selection changes or the activity is
     * destroyed.
     */
    private PreviewLoadTask previewTask;
    /**
     * Records which button asked for storage permission: 1 means save and 2 means share.
     * onRequestPermissionsResult uses it to resume that action.
     */
    int pendingAction;
    /**
     * The counter for Adapter's getView() function
     */
    int adapterCalls = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editor = getSharedPreferences("fort", Context.MODE_PRIVATE).edit();
        resumeCount = 0;
        adsShown = 0;
        // prefs must be assigned before loadSettingsFromRaw, which calls prefs.edit().
        prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);
        // Fills the preferences that every getString below reads, so it must come before them.
        // apply() updates the in-memory preferences at once, so the reads see the new values.
        loadSettingsFromRaw();
        homepagesValue = prefs.getString("homepages", empty);
        losingPref = prefs.getString("losing", empty);
        recipeKey = prefs.getString("poonish", empty);
        riotKey = prefs.getString("recognised", empty);
        karnikValue = prefs.getString("minnesota", empty);
        adSlotA = prefs.getString("anchors", empty);
        adSlotB = prefs.getString("noaa", empty);
        lensesPref = prefs.getString("lenses", empty);
        continueSlot = prefs.getString("wore", empty);
        skipSlot = prefs.getString("wreck", empty);
        translatePref = prefs.getString("translate", empty);
        ghostsSlot = prefs.getString("pulakesh", empty);
        nationalsKey = prefs.getString("computer", empty);
        databasePath = prefs.getString("tate", empty);
        crewsPref = prefs.getString("crews", empty);
        ownKey = prefs.getString("sherman", empty);
        defaultPhuket = prefs.getString("stereo", empty);
        expo = prefs.getString("expo", empty);
        mediaType = prefs.getString("jeux", empty);
        cacheDirName = prefs.getString("designed", empty);
        fileBaseName = prefs.getString("spots", empty);
        separator = prefs.getString("stuttgart", empty);
        install = prefs.getString("install", empty);
        pathSeparator = prefs.getString("tiff", empty);
        fileExtension = prefs.getString("devil", empty);
        fileTail = prefs.getString("rhapsody", empty);
        dataColumn = prefs.getString("armenia", empty);
        dateColumn = prefs.getString("tajdar", empty);
        mimeColumn = prefs.getString("cast", empty);
        losingFileName = prefs.getString("removed", empty);
        resourceType = prefs.getString("forrest", empty);
        shareTitle = prefs.getString("additives", empty);
        // Parsing a missing or non-numeric value throws NumberFormatException here, and that ends
        // onCreate.
        fallbackValue = Long.parseLong(prefs.getString("acceptable", homepagesValue));
        sabalLimit = Long.parseLong(prefs.getString("sabal", homepagesValue));
        // Reads the same key as fallbackValue, so limit and fallbackValue hold the same number.
        limit = Integer.parseInt(prefs.getString("acceptable", homepagesValue));
        try {
            int appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        adapterCalls = 0;
        // Runs before any path that can reach checkAds, since that method calls seoul.
        seoul.init(this);
        Random rand = new Random();
        // Draws from 1 to limit; for example, with limit 100 the ticket is 1..100. checkAds turns
        // "previews" off when the ticket exceeds config.identify, so with identify 30 only tickets
        // 1–30 keep previews on.
        randomTicket = rand.nextInt(limit) + 1;
        editor = prefs.edit();
        // Per-launch bookkeeping: "weiss" counts launches, and the three counters below restart at
        // zero each time.
        editor.putString("karnik", karnikValue);
        editor.putLong("weiss", prefs.getLong("weiss", 0) + 1);
        editor.putLong("waltham", 0);
        editor.putLong("penguin", 0);
        editor.putLong("bbbonline", 0);

        // Each placement key gets its own draw in 1..limit, stored under "reps" plus the key, with
        // a fresh Random for each draw.
        int recipeReps = new Random().nextInt(limit) + 1;
        editor.putLong("reps" + recipeKey, recipeReps);

        int riotReps = new Random().nextInt(limit) + 1;
        editor.putLong("reps" + riotKey, riotReps);

        int slotADraw = new Random().nextInt(limit) + 1;
        editor.putLong("reps" + adSlotA, slotADraw);

        int slotBDraw = new Random().nextInt(limit) + 1;
        editor.putLong("reps" + adSlotB, slotBDraw);

        int continueDraw = new Random().nextInt(limit) + 1;
        editor.putLong("reps" + continueSlot, continueDraw);

        int skipDraw = new Random().nextInt(limit) + 1;
        editor.putLong("reps" + skipSlot, skipDraw);

        int ghostsDraw = new Random().nextInt(limit) + 1;
        editor.putLong("reps" + ghostsSlot, ghostsDraw);

        int nationalsReps = new Random().nextInt(limit) + 1;
        editor.putLong("reps" + nationalsKey, nationalsReps);
        // Turned on at each launch; checkAds may turn it off again, and every ad gate requires it.
        editor.putBoolean("previews", true);
        // Debug flag, set true only when the config's phuket equals ownKey; while it is true,
        // error toasts are shown.
        editor.putBoolean("blood", false);
        editor.putString("salsa", prefs.getString("bought", empty));
        editor.apply();
        prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);
        // Builds the gallery before the config logic, so getView may already run while the
        // Firebase read is pending; it re-reads "guiding" itself.
        setupViews();
        Gson gson = new Gson();
        String json = prefs.getString("guiding", empty);
        storedNode = new GalleryConfigNode();
        localVersion = 0l;
        // A stored config exists only when "guiding" is non-empty. Its version then comes from
        // "processor", which may still be 0.
        if (!json.equals(empty)) {
            storedNode.genomic = gson.fromJson(json, GalleryConfig.class);
            localVersion = prefs.getLong("processor", 0);
            storedNode.himachal = localVersion;
        }
        // When no version is stored, a default config is saved and treated as version
        // fallbackValue, so checkAds always has JSON to parse.
        if (localVersion == 0) {
            saveNewConfig();
            localVersion = fallbackValue;
        }
        if (isNetworkConnected()) {
            try {
                if (isPlayServicesAvailable(this)) {
                    serverVersion = null;
                    database = FirebaseDatabase.getInstance();
                    // Points at the same "himachal" child that is read just below.
                    statusRef = database.getReference(databasePath + prefs.getString("lehigh", empty)).child("himachal");
                    dataLoaded = false;

                    // Reads only the version number first; the full node is downloaded only when
                    // the versions disagree.
                    database.getReference(databasePath + prefs.getString("lehigh", empty)).child("himachal").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            dataLoaded = true;
                            serverVersion = dataSnapshot.getValue(Long.class);
                            // No node on the server: a default node is written and its version
                            // fallbackValue is used for the comparison.
                            if (serverVersion == null) {
                                pushConfig();
                                serverVersion = fallbackValue;
                            }
                            // The versions match, so the local copy is current and the ad check
                            // runs on it directly.
                            if (serverVersion.equals(localVersion)) {
                                checkAds();
                            } else if ((serverVersion == 999L) && (localVersion >= fallbackValue)) {
                                checkAds();
                            } else {
                                // The versions differ: the whole node is fetched, and checkAds
                                // runs only after it has been stored.
                                loadRemoteConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            dataLoaded = true;
                            if (getSharedPreferences("fort", Context.MODE_PRIVATE).getBoolean("blood", false)) {
                                Toast.makeText(dough.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // On a failed read, ads are still checked when the local config is
                            // usable.
                            if (localVersion >= fallbackValue) {
                                checkAds();
                            }
                        }
                    });
                } else {
                    if (getSharedPreferences("fort", Context.MODE_PRIVATE).getBoolean("blood", false)) {
                        Toast.makeText(dough.this, "soprano", Toast.LENGTH_LONG).show();
                    }
                    // Play services are unavailable, so Firebase is skipped and the same
                    // local-version rule applies.
                    if (localVersion >= fallbackValue) {
                        checkAds();
                    }
                }
            } catch (Exception e) {
                if (getSharedPreferences("fort", Context.MODE_PRIVATE).getBoolean("blood", false)) {
                    Toast.makeText(dough.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (localVersion >= fallbackValue) {
                    checkAds();
                }
            }
        } else {
            // Offline: the same local-version rule applies.
            if (localVersion >= fallbackValue) {
                checkAds();
            }
        }
    }

    /**
     * The answer arrives in onRequestPermissionsResult, which judges only the first grant result.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
    }

    /**
     * Builds the same default config as saveNewConfig and writes it, wrapped with version
     * fallbackValue, as the node whose "himachal" child onCreate reads. A change to one builder
     * needs the same change in the other.
     */
    private void pushConfig() {
        newConfig = new GalleryConfig();
        // Long.parseLong throws if "naveen", "khajit", "duplex" or "tapping" is missing or not
        // numeric.
        newConfig.identify = Long.parseLong(prefs.getString("naveen", empty));
        newConfig.syon = 0;
        newConfig.scan = Long.parseLong(prefs.getString("khajit", empty));
        newConfig.fore = Long.parseLong(prefs.getString("duplex", empty));
        newConfig.greeted = Long.parseLong(prefs.getString("tapping", empty));
        newConfig.able = prefs.getString("arka", empty);
        newConfig.harjeet = prefs.getString("finishing", empty);
        newConfig.learners = prefs.getString("cluster", empty);
        newConfig.phuket = defaultPhuket;
        // The eight slot strings start empty; checkAds and the other ad paths parse two of them
        // with SlotConfig.
        newConfig.jivitesh11 = empty;
        newConfig.jivitesh12 = empty;
        newConfig.jivitesh21 = empty;
        newConfig.jivitesh22 = empty;
        newConfig.jivitesh31 = empty;
        newConfig.jivitesh32 = empty;
        newConfig.jivitesh41 = empty;
        newConfig.jivitesh42 = empty;
        GalleryConfigNode state = new GalleryConfigNode();
        state.himachal = fallbackValue;
        state.genomic = newConfig;
        database.getReference(databasePath + prefs.getString("lehigh", empty)).setValue(state);
    }

    /**
     * Stores the default config as JSON under "guiding" and its version under "processor";
     * onCreate then sets localVersion to fallbackValue itself.
     */
    private void saveNewConfig() {
        newConfig = new GalleryConfig();
        newConfig.identify = Long.parseLong(prefs.getString("naveen", empty));
        newConfig.syon = 0;
        newConfig.scan = Long.parseLong(prefs.getString("khajit", empty));
        newConfig.fore = Long.parseLong(prefs.getString("duplex", empty));
        newConfig.greeted = Long.parseLong(prefs.getString("tapping", empty));
        newConfig.able = prefs.getString("arka", empty);
        newConfig.harjeet = prefs.getString("finishing", empty);
        newConfig.learners = prefs.getString("cluster", empty);
        newConfig.phuket = defaultPhuket;
        newConfig.jivitesh11 = empty;
        newConfig.jivitesh12 = empty;
        newConfig.jivitesh21 = empty;
        newConfig.jivitesh22 = empty;
        newConfig.jivitesh31 = empty;
        newConfig.jivitesh32 = empty;
        newConfig.jivitesh41 = empty;
        newConfig.jivitesh42 = empty;
        Gson gson = new Gson();
        String configJson = gson.toJson(newConfig);

        // Reuses the editor created in onCreate; apply() makes the values visible to the
        // re-fetched prefs at once.
        editor.putLong("processor", fallbackValue);
        editor.putString("guiding", configJson);
        editor.apply();
        prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);
    }

    private void loadRemoteConfig() {

        // Downloads the whole node, both version and config, in one read.
        database.getReference(databasePath + prefs.getString("lehigh", empty)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                remoteNode = null;
                remoteNode = dataSnapshot.getValue(GalleryConfigNode.class);
                // A null node leaves the stored config untouched, and no ad check runs on this
                // path.
                if (remoteNode != null) {
                    editor = prefs.edit();
                    Gson gson = new Gson();
                    String configJson = gson.toJson(remoteNode.genomic);
                    editor.putString("guiding", configJson);
                    // The server version is stored so that the next launch compares against it.
                    editor.putLong("processor", remoteNode.himachal);
                    editor.apply();
                    prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);

                    checkAds();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike onCreate's handlers, this toast does not depend on the "blood" flag.
                Toast.makeText(dough.this, "fahrenheit", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Has two separate effects: the random ticket may turn previews off, and then either the debug
     * flag is set or both ad slots are gated.
     */
    private void checkAds() {
        Gson gson = new Gson();
        currentConfig = gson.fromJson(prefs.getString("guiding", empty), GalleryConfig.class);
        // A ticket above identify disables every later ad gate for this launch, because each gate
        // requires "previews".
        if (randomTicket > currentConfig.identify) {
            editor.putBoolean("previews", false);
            editor.apply();
            prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);
        }
        // When phuket equals ownKey, the debug flag is set and neither ad slot is touched.
        if (currentConfig.phuket.equals(ownKey)) {
            editor.putBoolean("blood", true);
            editor.apply();
            prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);
        } else {
            // SlotConfig is built from the slot string, so a null from the stored JSON is replaced
            // first.
            if (currentConfig.jivitesh21 == null) {
                currentConfig.jivitesh21 = empty;
            }
            SlotConfig config = new SlotConfig(currentConfig.jivitesh21);
            // Four gates must all pass: both per-slot counts below the config limits, "jugnu"
            // below 1, and "previews" true. Slot A also needs seoul.isRequestDue; slot B below
            // does not check it here.
            if (seoul.countViews(this, adSlotA) < config.dailyViewLimit) {
                if (seoul.countClicks(this, adSlotA) < config.dailyClickLimit) {
                    if (prefs.getLong("jugnu", 0) < 1) {
                        if (prefs.getBoolean("previews", false)) {
                            if (seoul.isRequestDue(dough.this, adSlotA, config.skipCount, config.showEvery, config.drawLimit)) {
                                // The network is chosen before loading, so the show uses this
                                // slot's network.
                                seoul.setNetwork(config.network);
                                seoul.loadAndShow(config.unitId, dough.this, config.interval, adSlotA);
                            }
                        }
                    }
                }
            }

            if (currentConfig.jivitesh22 == null) {
                currentConfig.jivitesh22 = empty;
            }
            // Slot B is only preloaded here; maybeShowAd or onResume decides later when it is
            // shown.
            SlotConfig configB = new SlotConfig(currentConfig.jivitesh22);
            if (seoul.countViews(this, adSlotB) < configB.dailyViewLimit) {
                if (seoul.countClicks(this, adSlotB) < configB.dailyClickLimit) {
                    if (prefs.getLong("jugnu", 0) < 1) {
                        if (prefs.getBoolean("previews", false)) {
                            seoul.setNetwork(configB.network);
                            seoul.preload(configB.unitId, dough.this, adSlotB);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks only the write permission; the read permission is requested alongside it but not
     * checked here.
     */
    public boolean hasStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * Static setters let PreviewLoadTask update the activity's private fields.
     */
    static void setPreviewBitmap(dough a, Bitmap b) {
        a.previewBitmap = b;
    }

    static void setPreviewTask(dough a, PreviewLoadTask t) {
        a.previewTask = t;
    }


    /**
     * position indexes wimbledonIds. The result is set and onWallpaperApplied runs only when
     * setWallpaper succeeds; an IOException is only logged.
     */
    private void applyWallpaper(int position) {
        try {
            setWallpaper(getResources().openRawResource(wimbledonIds.get(position)));
            setResult(RESULT_OK);
            // Counts the apply and opens the beacon activity.
            onWallpaperApplied();
        } catch (IOException e) {
            Log.e(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Shows an ad for the second ad slot if its limits allow it.
     */
    private void maybeShowAd() {
        Gson gson = new Gson();
        currentConfig = gson.fromJson(prefs.getString("guiding", empty), GalleryConfig.class);
        if (currentConfig.jivitesh22 == null) {
            currentConfig.jivitesh22 = empty;
        }

        // Same gates as slot B in checkAds, plus seoul.isRequestDue and seoul.isPreloaded.
        SlotConfig config = new SlotConfig(currentConfig.jivitesh22);
        if (seoul.countViews(this, adSlotB) < config.dailyViewLimit) {
            if (seoul.countClicks(this, adSlotB) < config.dailyClickLimit) {
                if (prefs.getLong("jugnu", 0) < 1) {
                    if (prefs.getBoolean("previews", false)) {
                        if (seoul.isRequestDue(dough.this, adSlotB, config.skipCount, config.showEvery, config.drawLimit)) {
                            // Shows only an ad already preloaded by checkAds or onResume;
                            // otherwise nothing happens.
                            if (seoul.isPreloaded(this)) {
                                seoul.showPreloaded(this, config.interval, adSlotB);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Names that do not resolve (id 0) are skipped, so a list can be shorter than its array, and
     * later positions shift.
     */
    private void loadResourceIds(Resources resources, String pkg, int wimbledonId, int auraId) {
        String[] extras = resources.getStringArray(wimbledonId);
        for (String extra : extras) {
            int res = resources.getIdentifier(extra, resourceType, pkg);
            if (res != 0) {
                wimbledonIds.add(res);
            }
        }
        extras = resources.getStringArray(auraId);
        for (String extra : extras) {
            int res = resources.getIdentifier(extra, resourceType, pkg);
            if (res != 0) {
                auraIds.add(res);
            }
        }
    }

    /**
     * Creates fresh lists on each call; 24 is only the initial capacity.
     */
    private void initResourceLists() {


        auraIds = new ArrayList<Integer>(24);
        wimbledonIds = new ArrayList<Integer>(24);

        Resources res = getResources();

        String packageName = getApplication().getPackageName();

        int resId = R.array.wimbledon;
        int auraId = R.array.aura;

        loadResourceIds(res, packageName, resId, auraId);
    }

    public void onWallpaperApplied() {
        editor = prefs.edit();
        // Copies "floating" into "male" and bumps the apply counters before opening beacon.
        editor.putString("male", prefs.getString("floating", empty));
        editor.putLong("waltham", prefs.getLong("waltham", 0) + 1);
        editor.putLong("bandwidth", prefs.getLong("bandwidth", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);

        Intent intent = new Intent(this, beacon.class);
        startActivity(intent);
    }

    public void onWallpaperSaved() {
        editor = prefs.edit();
        // Built from the same trailing parts as saveWallpaper's path, with the "user" setting in
        // place of the Downloads prefix. It uses selectedName, so it must follow saveWallpaper.
        editor.putString("male", prefs.getString("user", empty) + prefs.getString("contracted", empty) + separator + selectedName + fileBaseName + fileTail);
        editor.putLong("penguin", prefs.getLong("penguin", 0) + 1);
        editor.putLong("sanctions", prefs.getLong("sanctions", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);

        Intent intent = new Intent(this, beacon.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ednit: {
                applyWallpaper(gallery.getSelectedItemPosition());
                break;
            }
            case R.id.advice: {
                // Before Android M, permissions are granted at install time, so no runtime check
                // is needed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    saveWallpaper(gallery.getSelectedItemPosition());
                    onWallpaperSaved();

                } else {
                    if (hasStoragePermission()) {
                        saveWallpaper(gallery.getSelectedItemPosition());
                        onWallpaperSaved();

                    } else {
                        // Remembered so that the save can resume once the permission is granted.
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                }
                break;
            }
            case R.id.waterproof: {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    shareWallpaper(gallery.getSelectedItemPosition());
                } else {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        // Remembered so that the share can resume once the permission is granted.
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                }
                break;
            }
        }
    }

    /**
     * Decodes the raw image and re-encodes it as PNG into a cache subfolder, then sends a content
     * URI to a chooser. PNG is lossless, so the quality argument has no effect.
     */
    private void shareWallpaper(int position) {
        InputStream in = getResources().openRawResource(wimbledonIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        File cachPath;
        try {
            cachPath = new File(getCacheDir(), cacheDirName);
            cachPath.mkdirs();
            FileOutputStream stream = new FileOutputStream(cachPath + pathSeparator + mediaType + fileBaseName + fileExtension);
            bitmap.compress(Bitmap.CompressFormat.PNG, limit, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write returns before any share intent is built.
            return;
        }
        // The URI is built only once the file is written. The authority must match a FileProvider
        // declared in the manifest.
        File imagePath = new File(getCacheDir(), cacheDirName);
        Uri contentUri = FileProvider.getUriForFile(this, "com.zenvidex.birdimagewallpaper.beautifulwallpaper", new File(imagePath, mediaType + fileBaseName + fileExtension));
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// Temp permission for receiving app to read this file
            // The MIME type comes from the provider, based on the file name.
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, shareTitle));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases seoul before the activity is torn down; a running preview decode is cancelled
        // afterwards.
        seoul.release(this);
        super.onDestroy();
        if (previewTask != null && previewTask.getStatus() != PreviewLoadTask.Status.FINISHED) {
            previewTask.cancel(true);
            previewTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A decode still running for the previous item is cancelled, and its late result is then
        // dropped in onPostExecute.
        if (previewTask != null && previewTask.getStatus() != PreviewLoadTask.Status.FINISHED) {
            previewTask.cancelLoad();
        }
        if (!busy) {
            previewTask = (PreviewLoadTask) new PreviewLoadTask(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    // Decodes the selected wallpaper for the large preview.
    class PreviewLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        /**
         * Holds the activity so the result can be placed into its preview view.
         */
        dough activity;
        /**
         * Kept as a field so that cancelLoad can abort a decode already under way.
         */
        BitmapFactory.Options options;


        PreviewLoadTask(dough activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            // Full 32-bit colour, without dithering while decoding; dithering is turned on for the
            // drawable afterwards.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }



        /**
         * Stops both the bitmap decode and the task, so a long decode does not block the next one.
         */
        void cancelLoad() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it started skips the decode entirely.
            if (this.isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(),
                        activity.wimbledonIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;

            // mCancel is set by requestCancelDecode, so a cancelled decode that still returned a
            // bitmap is recycled in the else branch.
            if (!isCancelled() && !options.mCancel) {
                // Help the GC
                if (activity.previewBitmap != null) activity.previewBitmap.recycle();

                final ImageView view = activity.previewView;
                view.setImageBitmap(b);
                setPreviewBitmap(activity, b);

                // Turn on dithering for smoother gradients
                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                // Make sure the ImageView will be redrawn
                view.postInvalidate();
                // Clears the task, so the next selection has nothing to cancel.
                setPreviewTask(activity, null);
            } else {
                b.recycle();
            }
        }
    }

    /**
     * Adapter supplying the gallery thumbnails; its getView() calls also trigger ad checks.
     */

    private class ImageAdapter extends BaseAdapter {
        /**
         * Reads the outer activity's lists and counters; the ad counters it changes are fields of
         * dough.
         */
        dough activity;
        private LayoutInflater inflater;

        ImageAdapter(dough activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        /**
         * One item per thumbnail id.
         */
        public int getCount() {
            return activity.auraIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Each call counts toward an ad check. The first show needs adapterCalls - 5 > scan; for
         * example, scan 10 needs 16 calls. Later shows need more than fore calls; for example,
         * fore 20 needs 21. The counter restarts after each check.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            adapterCalls++;
            Gson gson = new Gson();
            currentConfig = gson.fromJson(prefs.getString("guiding", empty), GalleryConfig.class);
            // No stored config means no ad check, but the thumbnail is still returned.
            if (currentConfig != null) {
                if (adsShown == 0) {
                    // First check uses the "scan" threshold
                    if ((adapterCalls - 5) > currentConfig.scan) {
                        maybeShowAd();
                        adapterCalls = 0;
                        adsShown += 1;
                    }
                } else {
                    // Later checks use the "fore" threshold
                    if (adapterCalls > currentConfig.fore) {
                        maybeShowAd();
                        adapterCalls = 0;
                        adsShown += 1;
                    }
                }
            }

            ImageView image;
            // Reuses a recycled view when the gallery offers one.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.terrific, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            // Shows the thumbnail; the position must be below auraIds.size().
            int thumbRes = auraIds.get(position);
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setDither(true);
            } else {
                Log.e("nauhar", String.format("livesex", thumbRes, position));
            }

            return image;
        }

    }

    /**
     * The first resume follows onCreate and does nothing. Later resumes, such as returning from
     * beacon or the share chooser, make sure slot B is preloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);
        resumeCount++;
        if (resumeCount > 1) {
            boolean continueFlag = false;
            if (resumeCount == 2) {
                continueFlag = true;
            }
            if (resumeCount > 2) {
                continueFlag = true;
            }
            if (continueFlag) {
                // Uses the currentConfig left by the last checkAds, maybeShowAd or getView call.
                if (currentConfig.jivitesh22 == null) {
                    currentConfig.jivitesh22 = empty;
                }

                SlotConfig config = new SlotConfig(currentConfig.jivitesh22);
                if (seoul.countViews(this, adSlotB) < config.dailyViewLimit) {
                    if (seoul.countClicks(this, adSlotB) < config.dailyClickLimit) {
                        if (prefs.getLong("jugnu", 0) < 1) {
                            if (prefs.getBoolean("previews", false)) {
                                if (seoul.isPreloaded(this)) {
                                    // An ad already preloaded for slot B is kept. One preloaded
                                    // for another placement is released and replaced with a slot B
                                    // load.
                                    if (seoul.preloadPlacement.equals(adSlotB)) {
                                    } else {
                                        seoul.release(this);
                                        seoul.setNetwork(config.network);
                                        seoul.preload(config.unitId, dough.this, adSlotB);
                                    }

                                } else {
                                    seoul.setNetwork(config.network);
                                    seoul.preload(config.unitId, dough.this, adSlotB);
                                }
                            }
                        }
                    }

                }
            }
            if (continueFlag) {
                ;
            } else {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denied or empty result leaves the pending action undone.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingAction == 1) {
                saveWallpaper(gallery.getSelectedItemPosition());
                onWallpaperSaved();
            }
            if (pendingAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to seoul.onResult.
        seoul.onResult(requestCode, resultCode, data);
    }

    /**
     * Copies the raw image bytes unchanged into a folder under Downloads. The file name is built
     * from settings plus the image's name in the wimbledon array.
     */
    private void saveWallpaper(int position) {
        InputStream in = getResources().openRawResource(wimbledonIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        String[] resNameList = getResources().getStringArray(R.array.wimbledon);
        // Taken straight from the array by position, so it matches wimbledonIds only while every
        // name resolved in loadResourceIds.
        selectedName = resNameList[position];

        // Save the file
        String savePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + pathSeparator + prefs.getString("contracted", empty);

        savePath = savePath + separator + selectedName + fileBaseName + fileTail;
        final File file = new File(savePath);
        InputStream rawResourceContent = getResources().openRawResource(getResources().getIdentifier(selectedName, resourceType, getPackageName()));
        try {
            copyToFile(rawResourceContent, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * createNewFile does nothing if the file exists, and the stream truncates it. Saving the same
     * image twice therefore leaves one copy of its bytes in the file. Both streams are closed also
     * when a read or write fails.
     */
    public void copyToFile(InputStream inputStream, File file) throws IOException {
        int read;
        // Creates the parent folders first, so a fresh download folder works.
        file.getParentFile().mkdirs();
        file.createNewFile();
        FileOutputStream out = new FileOutputStream(file, false);
        try {
            byte[] buffer = new byte[1024];
            while ((read = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } finally {
            inputStream.close();
            out.close();
        }
        // Registers the file only after both streams have closed, so the scan or insert sees the
        // complete file.
        addToMediaStore(file);
    }

    private void addToMediaStore(File file) {
        // From Android 10 on, MediaStore refuses the data column and a wildcard type on insert; the
        // media scanner adds the row for the file instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            return;
        }
        ContentValues values = new ContentValues();
        // The column names and the MIME prefix all come from the settings.
        values.put(separator + dataColumn, file.getAbsolutePath());
        values.put(mimeColumn, mediaType + "/*");
        values.put(dateColumn, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns true if the directory already exists or was just created; otherwise it logs and
     * returns false.
     */
    public static boolean ensureDirectory(String dirName) {
        boolean wasSuccessful = true;

        File dir = new File(dirName);
        if (!dir.exists()) {
            wasSuccessful = dir.mkdirs();
            if (!wasSuccessful) {
                Log.e("siddhartha :: ", "husnain");
            }
        }

        return wasSuccessful;
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, including one that needs an update, counts as
        // unavailable.
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return ni.isConnected();
    }

    // Reads the XOR-encoded settings file and stores its key/value pairs in the preferences
    private String loadSettingsFromRaw() {
        BufferedReader reader = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.rutherford);
            reader = new BufferedReader(new InputStreamReader(is));
            // available() sizes the buffer, and one read fills it.
            int size = is.available();
            char[] buffer = new char[size];
            reader.read(buffer);
            reader.close();
            String outcomeDecoded = new String(buffer);
            String key = "com.zenvidex.birdimagewallpaper.beautifulwallpapergoogle";
            String salt = "repapllawlufituaeb.repapllawegamidrib.repapllawdribdh.moc";
            // The decode key is itself the hex output of xorEncode on two fixed strings.
            String s = xorEncode(key, salt);
            String decodedValue = xorDecode(outcomeDecoded, s);

            editor = prefs.edit();
            String line;
            // One setting per line. Lines with fewer than four quote-separated parts are skipped,
            // and a later duplicate key overwrites an earlier one.
            String[] lines = decodedValue.split("\n");
            for (int i = 0; i < lines.length; i++) {
                line = lines[i];
                // For a line such as "a":"b", the split gives ["", "a", ":", "b"], so index 1 is
                // the key and index 3 is the value.
                String[] keyValuePair = line.split("\"");
                if (keyValuePair.length > 3) {
                    String key1 = keyValuePair[1];
                    String val = keyValuePair[3];
                    editor.putString(key1, val);
                }
            }
            editor.apply();
            prefs = this.getSharedPreferences("fort", MODE_PRIVATE);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return "";
    }

    private void setupViews() {
        adapterCalls = 0;
        setContentView(R.layout.chatter);

        initResourceLists();

        setContentView(R.layout.chatter);
        gallery = findViewById(R.id.stern);
        // The adapter is an inner class, so it shares prefs and the ad counters with this
        // activity.
        gallery.setAdapter(this.new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // No selection callbacks fire during a fling, so a preview decode starts only once the
        // gallery settles.
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.ednit).setOnClickListener(this);
        findViewById(R.id.advice).setOnClickListener(this);
        findViewById(R.id.waterproof).setOnClickListener(this);
        previewView = findViewById(R.id.throughout);
    }

    /**
     * a is hex text with two digits per output character, so its length must be even. b is
     * repeated until it covers a.length()/2 characters. For example, a = "0a0b" and b = "x" give b
     * = "xx", and 0x0a^0x78 and 0x0b^0x78 yield "rs".
     */
    private static String xorDecode(String a, String b) {
        StringBuilder sb = new StringBuilder();
        int bHex;
        char val2;
        while (b.length() < a.length() / 2) {
            b += b;
        }
        for (int i = 0; i < a.length(); i += 2) {
            // Each pair of hex digits is XORed with the key character at half the index.
            bHex = Integer.parseInt(a.substring(i, (i + 2)), 16);
            val2 = b.charAt(i / 2);
            int xor = bHex ^ val2;
            sb.append(Character.toString((char) xor));
        }
        return sb.toString();
    }

    /**
     * Each character of a is XORed with the matching character of b, which is repeated to a's
     * length, and written as hex. For example, 'a' (0x61) ^ 'b' (0x62) = 0x03, which is padded to
     * "03".
     */
    private static String xorEncode(String a, String b) {
        String xorValue = "";
        String hex;
        while (b.length() < a.length()) {
            b += b;
        }
        for (int i = 0; i < a.length(); i++) {
            int xorR = (Integer.valueOf(a.charAt(i)) ^ (Integer.valueOf(b.charAt(i))));
            hex = Integer.toHexString(xorR);
            // Pads to two digits so that xorDecode can read fixed pairs; results above 0xff still
            // give more digits.
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            if (i == 0) {
                xorValue = hex;
            } else {
                xorValue += hex;
            }
        }
        return xorValue;
    }
}
