/*
 * Robolectric tests of the `qwest` gallery, each started through Host.launch. They drive the set
 * dialog, the save and the share buttons. They check the wallpaper manager shadow, the file in
 * Downloads, the media store inserts, values in the "skilledjesus" preferences, and that `expo` is
 * the next activity started. Setting and saving both write the result message under "homepages"
 * before `expo` opens.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** The `qwest` gallery, started from its launcher with the app's own settings file. */
@RunWith(RobolectricTestRunner.class)
public class QwestJobsTest extends HostedTest {

    @Test
    public void galleryStartsWithThumbnailsPreviewBannerAndLocalConfig() {
        qwest gallery = Host.launch(qwest.class).get();

        Gallery thumbnails = gallery.findViewById(R.id.outback);
        // The gallery adapter holds one thumbnail for each entry of the okay string array.
        assertEquals(gallery.getResources().getStringArray(R.array.okay).length, thumbnails.getCount());
        assertNotNull(((ImageView) gallery.findViewById(R.id.nelly)).getDrawable());
        assertTrue(gallery.findViewById(R.id.ally) instanceof AdView);
        // AdManager read the settings file, seeded a counter per segment and wrote the local config.
        assertEquals("90", Host.prefs("skilledjesus").getString("inventory", null));
        // The key is "altavista" followed by the value stored under "orgies". The seeded number
        // must fall between 1 and 90, the same 90 stored as "inventory" and "phenomenon".
        long seeded = Host.prefs("skilledjesus").getLong("altavista" + Host.prefs("skilledjesus").getString("orgies", ""), 0);
        assertTrue(seeded >= 1 && seeded <= 90);
        assertEquals(90, Host.prefs("skilledjesus").getLong("phenomenon", 0));
        assertTrue(Host.prefs("skilledjesus").getString("running", "").startsWith("{"));
    }

    @Test
    public void setButtonSetsTheSelectedImageOnHomeAndLockAndOpensExpo() {
        qwest gallery = Host.launch(qwest.class).get();
        // Read after launch, so any change the launch itself made to "gauteng" is not counted.
        long before = Host.prefs("skilledjesus").getLong("gauteng", 0);

        gallery.findViewById(R.id.direction).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ferries sets the image on both home and lock screens and adds exactly one to "gauteng".
        dialog.findViewById(R.id.ferries).performClick();

        WallpaperManager wallpapers = WallpaperManager.getInstance(gallery);
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(before + 1, Host.prefs("skilledjesus").getLong("gauteng", 0));
        assertEquals("Wallpaper set", Host.prefs("skilledjesus").getString("homepages", ""));
        assertEquals(expo.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dialogChoicesSetOnlyTheirScreenAndTheCrossCloses() {
        qwest gallery = Host.launch(qwest.class).get();
        WallpaperManager wallpapers = WallpaperManager.getInstance(gallery);

        gallery.findViewById(R.id.direction).performClick();
        // misses sets only the lock screen. The system bitmap is still null afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.misses).performClick();
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
        assertEquals(null, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        gallery.findViewById(R.id.direction).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // vacations dismisses the dialog without setting anything.
        dialog.findViewById(R.id.vacations).performClick();
        assertTrue(!dialog.isShowing());
        gallery.findViewById(R.id.direction).performClick();
        // huns sets the home screen, which stayed empty after the lock-only set above.
        ShadowDialog.getLatestDialog().findViewById(R.id.huns).performClick();
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void saveWritesTheSelectedImageAsJpegIntoDownloadsAndOpensExpo() throws Exception {
        // Selecting the second image decides the saved file's name, birdwallpaper_robin.jpg.
        qwest gallery = Host.launch(qwest.class).get();
        ((Gallery) gallery.findViewById(R.id.outback)).setSelection(1);

        // Dexter asks through its own activity; the user grants both permissions there.
        gallery.findViewById(R.id.inspiron).performClick();
        Activity asking = Host.follow(gallery, DexterActivity.class).get();
        // Granted before the result is delivered, so later permission checks agree with the grant
        // results.
        Host.grantStorage();
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        // 0 is PackageManager.PERMISSION_GRANTED for both requested permissions.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        // Runs the background write and what it posts back to the main looper before the file is
        // read.
        Host.settle();

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "birdwallpaper_robin.jpg");
        byte[] bytes = Files.readAllBytes(saved.toPath());
        // FF D8 is the JPEG start-of-image marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
        assertEquals("Saved to Downloads: birdwallpaper_robin.jpg", Host.prefs("skilledjesus").getString("homepages", ""));
        assertEquals(expo.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareInsertsTheImageIntoMediaStoreAndOpensAChooser() throws Exception {
        // Granted before launch, so the test can check the insert right after the click, with no
        // permission step.
        Host.grantStorage();
        qwest gallery = Host.launch(qwest.class).get();

        gallery.findViewById(R.id.shaft).performClick();
        Host.settle();

        ShadowContentResolver resolver = shadowOf(gallery.getContentResolver());
        assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading back through the shared URI checks that the inserted content is a JPEG, not just
        // that a row exists.
        try (InputStream in = gallery.getContentResolver().openInputStream(image)) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
