/*
 * Robolectric tests of the `expo` prompt and the `lack` app list, which `expo` can start. openExpo
 * launches `qwest`, then writes the "set_or_save_count" preference in "skilledjesus" before it
 * builds `expo`, so each test picks which opening `expo` sees. Tests read the prompt text through
 * text(), click buttons, and check the intents started, the preferences written or whether the
 * screen finishes. HostedTest gives each test an empty remote database and settles the looper
 * afterwards.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** `expo`, opened by a set or save in `qwest`, and `lack`, opened by `expo`. */
@RunWith(RobolectricTestRunner.class)
public class ExpoLackTest extends HostedTest {

    /** Opens `expo` as the n-th opening, after `qwest` has loaded the settings. */
    static ActivityController<expo> openExpo(long opening) {
        Host.launch(qwest.class);
        // openExpo(1) stores 0 and openExpo(4) stores 3. The count is written after `qwest` has
        // launched, so this value replaces whatever the launch left in that key.
        Host.prefs("skilledjesus").edit().putLong("set_or_save_count", opening - 1).apply();
        ActivityController<expo> controller = Robolectric.buildActivity(expo.class).setup();
        // Runs what `expo` posted during setup before the test reads its views.
        Host.settle();
        return controller;
    }

    /**
     * The protector text is how these tests tell which kind of prompt `expo` chose for an opening.
     */
    static String text(expo screen) {
        return ((TextView) screen.findViewById(R.id.protector)).getText().toString();
    }

    @Test
    public void firstOpeningAfterASetAsksForAReviewAndFallsBackToTheStorePage() {
        qwest gallery = Host.launch(qwest.class).get();
        gallery.findViewById(R.id.direction).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.huns).performClick();
        // Built from the intent `qwest` actually started, so `expo` gets whatever extras that
        // intent carries. huns is the dialog choice that sets the home screen, as QwestJobsTest
        // checks.
        expo prompt = Host.follow(gallery, expo.class).get();

        assertEquals("Please rate this app", text(prompt));
        // rush shows the result message of the set that led here.
        assertEquals("Wallpaper set", ((TextView) prompt.findViewById(R.id.rush)).getText().toString());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.literature).getVisibility());
        // With no store app resolving the link, the click starts the https details page for this
        // app's own id and records 1 under "hourly".
        prompt.findViewById(R.id.kool).performClick();
        Host.settle();

        assertEquals(1, Host.prefs("skilledjesus").getLong("hourly", 0));
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID),
                shadowOf(prompt).getNextStartedActivity().getData());
        Button back = prompt.findViewById(R.id.sweden);
        assertEquals("BACK", back.getText().toString());
        back.performClick();
        assertTrue(prompt.isFinishing());
    }

    /**
     * Four fresh openings give the rate text on the odd ones, and the even ones alternate between
     * the two other-apps texts.
     */
    @Test
    public void promptFollowsTheOpeningCountUntilAReviewClick() {
        String[] texts = new String[4];
        for (int opening = 1; opening <= 4; opening++) {
            // Each openExpo relaunches `qwest` and reseeds the count, so the four openings don't
            // depend on each other.
            texts[opening - 1] = text(openExpo(opening).get());
        }
        assertEquals("Please rate this app|See all our apps|Please rate this app|Try our other apps", String.join("|", texts));

        // The fifth opening would ask for a review again; after a review click odd ones get norma.
        Host.prefs("skilledjesus").edit().putLong("hourly", 1).apply();
        // Built directly, without openExpo, so the stored count is not reseeded for this opening.
        expo afterReview = Robolectric.buildActivity(expo.class).setup().get();
        assertEquals("See all our apps", text(afterReview));
        // literature, which the rate prompt shows, is hidden once "hourly" is 1.
        assertEquals(View.GONE, afterReview.findViewById(R.id.literature).getVisibility());
    }

    @Test
    public void normaOpensTheDevelopersPageAndClosesOnReturn() {
        // Opening 2 is a "See all our apps" prompt.
        ActivityController<expo> controller = openExpo(2);
        expo prompt = controller.get();
        prompt.findViewById(R.id.kool).performClick();

        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Zenvidex"), shadowOf(prompt).getNextStartedActivity().getData());
        // Pausing and resuming stands for coming back from the store page. After that, `expo` is
        // finishing.
        controller.pause().resume();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void theLinkButtonPrefixesADigitsOnlyCodeWithTheOtherLink() {
        expo prompt = openExpo(2).get();
        // Written after setup, so the check below expects the value to be read when kool is
        // clicked. The digits-only code makes kool use the dev?id= link instead of the developer
        // page.
        Host.prefs("skilledjesus").edit().putString("automated", "12345").apply();
        prompt.findViewById(R.id.kool).performClick();

        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=12345"), shadowOf(prompt).getNextStartedActivity().getData());
    }

    @Test
    public void onReturnExpoStaysUnlessAMarkerSaysClose() {
        ActivityController<expo> controller = openExpo(2);
        // A value that matches neither marker leaves `expo` open on return.
        Host.prefs("skilledjesus").edit().putString("basanta", "elsewhere").apply();
        controller.pause().resume();
        assertTrue(!controller.get().isFinishing());

        for (String marker : new String[]{"bases", "channel"}) {
            ActivityController<expo> again = openExpo(2);
            // Copies the value stored under the marker key into "basanta". Each marker gets a
            // fresh `expo`, so one finish can't mask the other.
            Host.prefs("skilledjesus").edit().putString("basanta", Host.prefs("skilledjesus").getString(marker, null)).apply();
            again.pause().resume();
            assertTrue(marker, again.get().isFinishing());
        }
    }

    /**
     * Both close buttons are checked on separate fresh prompts at opening 2.
     */
    @Test
    public void closeButtonsCloseWhenNoAdIsDue() {
        expo prompt = openExpo(2).get();
        prompt.findViewById(R.id.sweden).performClick();
        assertTrue(prompt.isFinishing());

        expo other = openExpo(2).get();
        other.findViewById(R.id.webinar).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void maltaOpensLackWhoseEntriesOpenTheirStorePages() {
        // Opening 4 shows "Try our other apps", and its kool starts `lack` rather than a store
        // page.
        expo prompt = openExpo(4).get();
        prompt.findViewById(R.id.kool).performClick();
        lack apps = Host.follow(prompt, lack.class).get();

        assertEquals("Our apps", ((TextView) apps.findViewById(R.id.marin)).getText().toString());
        assertEquals("Owl Wallpapers", ((TextView) apps.findViewById(R.id.arjun)).getText().toString());
        assertEquals("Car Wallpapers", ((TextView) apps.findViewById(R.id.trivikram)).getText().toString());
        apps.findViewById(R.id.quamar).performClick();
        Intent web = shadowOf(apps).getNextStartedActivity();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallpapers.owl"), web.getData());
        // No store app is installed here, so the entry opens an https link with no fixed
        // component.
        assertNull(web.getComponent());
        apps.findViewById(R.id.burned).performClick();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void lackPrefersTheStorePackageWhenItIsInstalledAndItsBackButtonCloses() {
        Host.launch(qwest.class);
        // Registers com.android.vending as the handler of the car entry's market link, so `lack`
        // targets that package.
        Host.installStore("market://details?id=com.example.wallpapers.car");
        lack apps = Robolectric.buildActivity(lack.class).setup().get();

        apps.findViewById(R.id.builders).performClick();
        Intent market = shadowOf(apps).getNextStartedActivity();
        assertEquals("com.android.vending", market.getComponent().getPackageName());
        assertEquals(Uri.parse("market://details?id=com.example.wallpapers.car"), market.getData());

        // The back button has no id used here. It is the second child of the view that holds
        // burned.
        View back = ((ViewGroup) apps.findViewById(R.id.burned).getParent()).getChildAt(1);
        back.performClick();
        assertTrue(apps.isFinishing());
    }
}
