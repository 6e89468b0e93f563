/*
 * Checks the rating prompt beacon, which an apply in dough opens, and the app list ghosts that
 * beacon can lead to. Tests apply a wallpaper, click views by id and read the next started intent
 * from the activity's shadow. The "fort" preferences carry the rating flag jugnu and the karnik
 * marker that decides whether beacon stays open on return. Play services are reported present
 * through the DoughJobsTest shadow, and a config put on the remote node changes where continue
 * leads.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** `beacon`, opened after an apply in `dough`, and `ghosts`, opened by `beacon`. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DoughJobsTest.PlayServicesPresent.class)
public class BeaconGhostsTest extends HostedTest {
    /**
     * Web store page prefix; the application id or a listed package is appended.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /** Applies a wallpaper in `dough` and opens the `beacon` it started. */
    static ActivityController<beacon> applyAndOpenBeacon() {
        dough gallery = Host.launch(dough.class).get();
        gallery.findViewById(R.id.ednit).performClick();
        // Returns the controller, so tests can pause and resume the prompt.
        return Host.follow(gallery, beacon.class);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void beaconAsksForARatingAndContinueOpensTheStorePage() {
        // With jugnu unset the prompt asks for a rating; clicking Rate us opens the web store page
        // and sets jugnu to 1.
        beacon prompt = applyAndOpenBeacon().get();
        View screen = prompt.getWindow().getDecorView();

        assertEquals("Do you like these wallpapers?", text(screen, R.id.sally));
        assertEquals("Done", text(screen, R.id.hemadri));
        assertEquals("Wallpaper applied", text(screen, R.id.customers));
        assertEquals("Rate us", text(screen, R.id.adequately));
        assertEquals("Skip", text(screen, R.id.moines));
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.chintan).getVisibility());

        prompt.findViewById(R.id.adequately).performClick();
        assertEquals(Uri.parse(STORE_PAGE + BuildConfig.APPLICATION_ID), shadowOf(prompt).getNextStartedActivity().getData());
        assertEquals(1, Host.prefs("fort").getLong("jugnu", 0));
    }

    @Test
    public void continueOpensTheStoreAppWhenItIsInstalled() {
        // Once a store app answers market links, the same click targets the store app's package
        // instead of the web page.
        Host.installStore("market://details?id=" + BuildConfig.APPLICATION_ID);
        beacon prompt = applyAndOpenBeacon().get();

        prompt.findViewById(R.id.adequately).performClick();
        Intent market = shadowOf(prompt).getNextStartedActivity();
        assertEquals("com.android.vending", market.getComponent().getPackageName());
    }

    @Test
    public void afterARatingContinueOpensGhostsOrTheLinkByTheConfig() {
        // A jugnu of 1 marks the rating as done: the title changes and continue opens ghosts.
        Host.prefs("fort").edit().putLong("jugnu", 1).apply();
        beacon prompt = applyAndOpenBeacon().get();
        assertEquals("More wallpapers for you", text(prompt.getWindow().getDecorView(), R.id.sally));
        prompt.findViewById(R.id.adequately).performClick();
        assertEquals(ghosts.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());

        GalleryConfig linked = DoughJobsTest.config(100, "", "");
        // harjeet set to "Store", under the new version 7, makes continue start an external link
        // in a new task and set karnik to the logitech value.
        linked.harjeet = "Store";
        DoughJobsTest.putRemote(7, linked);
        prompt = applyAndOpenBeacon().get();
        prompt.findViewById(R.id.adequately).performClick();
        Intent link = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Zenvidex"), link.getData());
        assertTrue((link.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(Host.prefs("fort").getString("logitech", null), Host.prefs("fort").getString("karnik", ""));
    }

    @Test
    public void skipAndCloseCloseWhenNoAdIsDue() {
        // No ad line is configured, so both Skip and the close view finish beacon at once.
        beacon prompt = applyAndOpenBeacon().get();
        prompt.findViewById(R.id.moines).performClick();
        assertTrue(prompt.isFinishing());

        beacon other = applyAndOpenBeacon().get();
        other.findViewById(R.id.missed).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void onReturnBeaconStaysForItsOwnMarkersAndClosesOtherwise() {
        // karnik holding the pictorial or lenses value keeps beacon open across pause and resume.
        for (String marker : new String[]{"pictorial", "lenses"}) {
            ActivityController<beacon> controller = applyAndOpenBeacon();
            Host.prefs("fort").edit().putString("karnik", Host.prefs("fort").getString(marker, null)).apply();
            controller.pause().resume();
            assertFalse(marker, controller.get().isFinishing());
        }
        ActivityController<beacon> controller = applyAndOpenBeacon();
        // Any other marker, here logitech, finishes beacon, and karnik is left holding the lenses
        // value.
        Host.prefs("fort").edit().putString("karnik", Host.prefs("fort").getString("logitech", null)).apply();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(Host.prefs("fort").getString("lenses", null), Host.prefs("fort").getString("karnik", ""));
    }

    @Test
    public void ghostsListsEightAppsThatOpenInTheStoreAppElseOnTheStorePage() {
        Host.prefs("fort").edit().putLong("jugnu", 1).apply();
        beacon prompt = applyAndOpenBeacon().get();
        prompt.findViewById(R.id.adequately).performClick();
        ghosts apps = Host.follow(prompt, ghosts.class).get();

        assertEquals("Owl Wallpapers", text(apps.getWindow().getDecorView(), R.id.fractions));
        assertEquals("Cat Wallpapers", text(apps.getWindow().getDecorView(), R.id.division));
        assertEquals("Install", text(apps.getWindow().getDecorView(), R.id.barred));
        // With no store app installed, the first entry opens the web page through an implicit
        // intent with no component.
        apps.findViewById(R.id.zero).performClick();
        Intent web = shadowOf(apps).getNextStartedActivity();
        assertEquals(Uri.parse(STORE_PAGE + "com.example.wallpapers.owl"), web.getData());
        assertNull(web.getComponent());

        // After a store app is registered for the car entry's market link, that entry opens in the
        // store app.
        Host.installStore("market://details?id=com.example.wallpapers.car");
        apps.findViewById(R.id.butte).performClick();
        Intent market = shadowOf(apps).getNextStartedActivity();
        assertEquals("com.android.vending", market.getComponent().getPackageName());
        assertEquals(Uri.parse("market://details?id=com.example.wallpapers.car"), market.getData());

        // The back control is the second child of zealand's parent; clicking it finishes ghosts.
        View back = ((ViewGroup) apps.findViewById(R.id.zealand).getParent()).getChildAt(1);
        back.performClick();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void ghostsSharesTheStoreLinkFromItsMenu() {
        Host.launch(dough.class);
        ghosts apps = Robolectric.buildActivity(ghosts.class).setup().get();

        // The share item sends the app's web store page as plain text.
        assertTrue(shadowOf(apps).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_PAGE + BuildConfig.APPLICATION_ID, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ghostsShowsItsAdAfterTheCountdownWhenItsLineAllows() {
        GalleryConfig withLine = DoughJobsTest.config(100, "", "");
        // Countdown 1000, view and click limits 5, and a cap of 101, which is above any seeded
        // count of 1 to 100.
        withLine.jivitesh41 = "5,1000,5,0,1,101,admob,unit-ghosts";
        DoughJobsTest.putRemote(7, withLine);
        Host.launch(dough.class);
        ghosts apps = Robolectric.buildActivity(ghosts.class).setup().get();
        Host.settle();

        // Once the load settles, ghosts starts the february countdown for a result, as dough does
        // for slot A.
        assertEquals(february.class.getName(), shadowOf(apps).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
