/*
 * Exercises the dough gallery with Play services reported present. It covers start-up state in the
 * "fort" preferences, apply, save and share, the config sync against apps/birds, the ad slots that
 * seoul gates, and the february countdown. Tests seed the node with putRemote and today's counters
 * under fort keys, launch dough, then read the next started activity or fort values. A shown ad
 * leaves karnik equal to crews. Unlike the AdManager sync, any version different from the stored
 * one is pulled, even a lower one; an equal version keeps the stored config.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Date;
import java.time.Duration;

/** The `dough` gallery, its config sync, `seoul`'s ads and the `february` countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DoughJobsTest.PlayServicesPresent.class)
public class DoughJobsTest extends HostedTest {
    /**
     * Node holding the gallery config; its himachal child holds the version.
     */
    static final String NODE = "apps/birds";
    /**
     * View and click limits 5, a 1500 ms countdown, skip 0, show every 1, and a cap of 101 above
     * any seeded count of 1 to 100.
     */
    static final String SLOT_A = "5,1500,5,0,1,101,admob,unit-a";
    /**
     * Same as slot A except for a second field of 0.
     */
    static final String SLOT_B = "5,0,5,0,1,101,admob,unit-b";

    /** The device's side: Play services are installed and up to date, as on a phone that has them. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Success on every availability check, so code that needs Play services goes ahead
            // under the host.
            return ConnectionResult.SUCCESS;
        }
    }

    /** A config as a server holds it, with the given ad lines for slots A and B. */
    static GalleryConfig config(long identify, String slotA, String slotB) {
        // Fields not set here stay null or 0, so every other jivitesh line is empty unless a test
        // sets it.
        GalleryConfig config = new GalleryConfig();
        config.identify = identify;
        config.scan = 10;
        config.fore = 20;
        config.greeted = 2;
        config.able = "rate";
        config.harjeet = "apps";
        config.learners = "Zenvidex";
        config.phuket = "release";
        config.jivitesh21 = slotA;
        config.jivitesh22 = slotB;
        return config;
    }

    /** Puts the config on the remote node with its version, as a server would. */
    static void putRemote(long version, GalleryConfig config) {
        GalleryConfigNode node = new GalleryConfigNode();
        node.genomic = config;
        node.himachal = version;
        // setValue replaces the whole node, the config and the version together.
        FirebaseDatabase.getInstance().getReference(NODE).setValue(node);
    }

    static String today() {
        // yyyy-mm-dd without dashes, the day part of the gratuite and direction counter keys.
        return new Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    static String fort(String key) {
        // Null when the key is absent.
        return Host.prefs("fort").getString(key, null);
    }

    @Test
    public void galleryStartsWithThumbnailsPreviewCountersAndDefaultConfig() {
        dough gallery = Host.launch(dough.class).get();

        // The thumbnail strip holds one item per entry of the aura array.
        assertEquals(gallery.getResources().getStringArray(R.array.aura).length, ((Gallery) gallery.findViewById(R.id.stern)).getCount());
        assertNotNull(((ImageView) gallery.findViewById(R.id.throughout)).getDrawable());
        assertEquals("100", fort("acceptable"));
        assertEquals(1, Host.prefs("fort").getLong("weiss", 0));
        // anchors names slot A's key; its "reps" entry is seeded between 1 and 100 on first start.
        long seeded = Host.prefs("fort").getLong("reps" + fort("anchors"), 0);
        assertTrue(seeded >= 1 && seeded <= 100);
        // processor starts at the built-in version 100.
        assertEquals(100, Host.prefs("fort").getLong("processor", 0));
        assertTrue(Host.prefs("fort").getString("guiding", "").contains("\"phuket\":\"release\""));
    }

    @Test
    public void applySetsTheSelectedImageAsWallpaperAndOpensBeacon() {
        dough gallery = Host.launch(dough.class).get();

        gallery.findViewById(R.id.ednit).performClick();

        // The shadow WallpaperManager records the bitmap set for the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // waltham counts one apply; male holds the status text, which a save sets to the saved
        // path instead.
        assertEquals(1, Host.prefs("fort").getLong("waltham", 0));
        assertEquals("Wallpaper applied", fort("male"));
        assertEquals(beacon.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksForStorageThenCopiesTheImageIntoDownloadsAndMediaStore() throws Exception {
        dough gallery = Host.launch(dough.class).get();
        ((Gallery) gallery.findViewById(R.id.stern)).setSelection(2);

        // The first click only starts the permission request; the grant and a result callback with
        // three granted entries must come before anything is written.
        gallery.findViewById(R.id.advice).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(gallery).getNextStartedActivity().getAction());
        Host.grantStorage();
        gallery.onRequestPermissionsResult(shadowOf(gallery).getLastRequestedPermission().requestCode,
                shadowOf(gallery).getLastRequestedPermission().requestedPermissions, new int[]{0, 0, 0});

        // Selection 2 is the finch image, saved under bird_finch_wallpaper.png in the public
        // Downloads folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "bird_finch_wallpaper.png");
        byte[] image;
        try (InputStream in = gallery.getResources().openRawResource(R.drawable.finch)) {
            image = in.readAllBytes();
        }
        // The file is a byte-for-byte copy of the raw resource, not a re-encoded bitmap.
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        assertEquals("Downloads/bird_finch_wallpaper.png", fort("male"));
        assertEquals(beacon.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());

        // A second save of the same image replaces the file's bytes rather than adding to them.
        gallery.findViewById(R.id.advice).performClick();
        assertArrayEquals(image, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void shareWritesAPngIntoTheCacheAndSharesItThroughTheFileProvider() throws Exception {
        Host.grantStorage();
        dough gallery = Host.launch(dough.class).get();

        gallery.findViewById(R.id.waterproof).performClick();

        // A PNG file starts with one byte and then the ASCII letters PNG, so bytes 1 to 3 confirm
        // the format.
        byte[] png = Files.readAllBytes(new File(gallery.getCacheDir(), "images/image_wallpaper.png").toPath());
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals("Share wallpaper", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's authority is the application id, and its path maps to the images folder in the
        // cache.
        assertEquals("content://" + BuildConfig.APPLICATION_ID + "/images/image_wallpaper.png", uri.toString());
        assertEquals("image/png", share.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void syncPushesTheDefaultToAnEmptyNodeAndKeepsTheStoredConfigOnAnEqualVersion() {
        Host.launch(dough.class);
        // On an empty node, the app writes its default config with version 100.
        assertEquals(Long.valueOf(100), Host.remoteLong(NODE + "/himachal"));

        // The same version 100 with a slot A line: the stored config is kept and never gains
        // unit-a.
        putRemote(100, config(100, SLOT_A, ""));
        Host.launch(dough.class);
        assertFalse(Host.prefs("fort").getString("guiding", "").contains("unit-a"));
    }

    @Test
    public void aDifferentVersionIsPulledAndItsSlotAShowsAfterTheFebruaryCountdown() {
        // Version 7 differs from the stored 100, so it is pulled even though it is lower.
        putRemote(7, config(100, SLOT_A, ""));
        dough gallery = Host.launch(dough.class).get();
        assertEquals(7, Host.prefs("fort").getLong("processor", 0));
        assertTrue(Host.prefs("fort").getString("guiding", "").contains("unit-a"));

        Intent countdown = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(february.class.getName(), countdown.getComponent().getClassName());
        // hypothesis carries the line's second field, 1500, as the wait in ms; gratuite counts one
        // view for slot A as soon as the countdown starts.
        assertEquals(1500, countdown.getLongExtra("hypothesis", 0));
        assertEquals(1, Host.prefs("fort").getLong("gratuite" + today() + fort("anchors"), 0));

        ActivityController<february> timer = Robolectric.buildActivity(february.class, countdown).setup();
        ViewGroup content = timer.get().findViewById(android.R.id.content);
        // The message sits in the first child of the first child of the content view.
        assertEquals("Ad in a moment", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        // After exactly 1500 ms, the countdown finishes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(timer.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timer.get()).getResultCode());

        // Feeding the result back to dough shows the ad, which leaves karnik equal to crews.
        shadowOf(gallery).receiveResult(countdown, Activity.RESULT_OK, shadowOf(timer.get()).getResultIntent());
        assertEquals(fort("crews"), fort("karnik"));
    }

    @Test
    public void slotLinesWithAWordOrABlankForANumberShowNoAd() {
        // Slot A has "two" as its skip count and slot B a blank cap between commas; both parse to
        // no unit, so no countdown starts.
        putRemote(7, config(100, "5,1500,5,two,1,101,admob,unit-a", "5,0,5,0,1,,admob,unit-b"));
        dough gallery = Host.launch(dough.class).get();

        assertEquals(7, Host.prefs("fort").getLong("processor", 0));
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
    }

    @Test
    public void aUnityPlacementThatSlotBPreloadedShowsAtOnceWhenSlotAAsksForIt() {
        // Version 7 gives slot B the unity unit, which is preloaded; version 8 moves the same unit
        // to slot A.
        putRemote(7, config(100, "", "5,0,5,0,1,101,unity,game#bird"));
        Host.launch(dough.class);
        putRemote(8, config(100, "5,0,5,0,1,101,unity,game#bird", ""));
        dough gallery = Host.launch(dough.class).get();

        // Slot A uses the preloaded placement and shows it at launch, so belly's count is 1.
        assertEquals(1, seoul.countClicks(gallery, fort("belly")));
    }

    @Test
    public void aTicketAboveTheConfigsIdentifySwitchesAdsOffForThatLaunch() {
        // An identify of 0 turns previews false and starts no countdown; 100 under the next
        // version turns it true again.
        putRemote(7, config(0, SLOT_A, ""));
        dough gallery = Host.launch(dough.class).get();
        assertFalse(Host.prefs("fort").getBoolean("previews", true));
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());

        putRemote(8, config(100, SLOT_A, ""));
        gallery = Host.launch(dough.class).get();
        assertTrue(Host.prefs("fort").getBoolean("previews", false));
        assertNotNull(shadowOf(gallery).getNextStartedActivityForResult());
    }

    @Test
    public void todaysViewAndClickCountsHoldASlotBackAtTheLinesLimits() {
        dough first = Host.launch(dough.class).get();
        String slotA = fort("anchors");
        // Five views today against a view limit of 5 hold slot A back.
        Host.prefs("fort").edit().putLong("gratuite" + today() + slotA, 5).apply();
        putRemote(7, config(100, SLOT_A, ""));
        assertNull(shadowOf(Host.launch(dough.class).get()).getNextStartedActivityForResult());

        // Four views but five clicks, in direction, against a click limit of 5 also hold it back.
        Host.prefs("fort").edit().putLong("gratuite" + today() + slotA, 4).putLong("direction" + today() + slotA, 5).apply();
        putRemote(8, config(100, SLOT_A, ""));
        assertNull(shadowOf(Host.launch(dough.class).get()).getNextStartedActivityForResult());

        // Four of each passes both limits; countClicks reads the stored direction value of 4 back.
        Host.prefs("fort").edit().putLong("direction" + today() + slotA, 4).apply();
        putRemote(9, config(100, SLOT_A, ""));
        assertNotNull(shadowOf(Host.launch(dough.class).get()).getNextStartedActivityForResult());
        assertEquals(4, seoul.countClicks(first, slotA));
    }

    @Test
    public void theRequestRuleCountsEveryRequestAndAllowsEveryNthAfterTheFirstOnesBelowTheLimit() {
        dough gallery = Host.launch(dough.class).get();
        StringBuilder due = new StringBuilder();
        for (int request = 1; request <= 9; request++) {
            // Skip 2, every 3, limit 1 on a name with no seeded count: requests 3, 6 and 9 come
            // back due, and irwin counts all nine.
            due.append(seoul.isRequestDue(gallery, "placement", 2L, 3L, 1L) ? "y" : "n");
        }
        assertEquals("nnynnynny", due.toString());
        assertEquals(9, Host.prefs("fort").getLong("irwin" + "placement", 0));
        // "reps" for a seeded slot is 1 to 100: a limit of 0 never allows a show.
        assertFalse(seoul.isRequestDue(gallery, fort("anchors"), 0L, 1L, 0L));
    }

    @Test
    public void onlyTheCountdownsRequestCodeWithResultOkShowsTheAd() {
        putRemote(7, config(100, SLOT_A, ""));
        dough gallery = Host.launch(dough.class).get();
        Intent countdown = shadowOf(gallery).getNextStartedActivityForResult().intent;
        String before = fort("karnik");

        // RESULT_CANCELED from the countdown leaves karnik as it was.
        shadowOf(gallery).receiveResult(countdown, Activity.RESULT_CANCELED, new Intent());
        assertEquals(before, fort("karnik"));
        // rajam stores the countdown's request code as text; any other code is ignored, even with
        // RESULT_OK.
        gallery.onActivityResult(Integer.parseInt(fort("rajam")) + 1, Activity.RESULT_OK, new Intent());
        assertEquals(before, fort("karnik"));
        shadowOf(gallery).receiveResult(countdown, Activity.RESULT_OK, new Intent());
        assertEquals(fort("crews"), fort("karnik"));
    }

    @Test
    public void thumbnailCountAndResumeTriggerSlotB() {
        // Slot B only; its admob ad is already loaded when the launch ends.
        putRemote(7, config(100, "", SLOT_B));
        ActivityController<dough> controller = Host.launch(dough.class);
        dough gallery = controller.get();
        String slotB = fort("noaa");
        assertTrue(seoul.preloadedAdmobAd.isLoaded());

        Gallery thumbnails = gallery.findViewById(R.id.stern);
        View recycled = null;
        // Sixteen getView calls stand for sixteen thumbnails and show slot B once, with one view
        // in gratuite and karnik equal to crews.
        for (int i = 0; i < 16; i++) {
            recycled = thumbnails.getAdapter().getView(0, recycled, thumbnails);
        }
        assertEquals(1, Host.prefs("fort").getLong("gratuite" + today() + slotB, 0));
        assertEquals(fort("crews"), fort("karnik"));
        Host.settle();
        // The show uses up the preload; a pause and resume load a new one.
        assertFalse(seoul.preloadedAdmobAd.isLoaded());

        controller.pause().resume();
        Host.settle();
        assertTrue(seoul.preloadedAdmobAd.isLoaded());
    }

    @Test
    public void februaryShowsItsMessageAndReturnsResultOkAfterItsTime() {
        // hypothesis sets the wait in ms and salsa the message text.
        Intent intent = new Intent(Host.app(), february.class).putExtra("hypothesis", 2000L).putExtra("salsa", "Wait");
        ActivityController<february> timer = Robolectric.buildActivity(february.class, intent).setup();
        ViewGroup content = timer.get().findViewById(android.R.id.content);
        assertEquals("Wait", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());

        // At 1900 ms it is still running; the last 100 ms finish it with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(timer.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(timer.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timer.get()).getResultCode());
    }
}
