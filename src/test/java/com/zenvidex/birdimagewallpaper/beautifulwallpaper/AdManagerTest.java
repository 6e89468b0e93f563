/*
 * Drives AdManager through the qwest screen. Each test seeds the remote node at apps/skilled or
 * today's counters in the "skilledjesus" preferences, launches qwest, then calls
 * AdManager.tryShowAd or showWithFallback directly. It then settles the host and reads per-segment
 * counts back with AdManager.countTeaches. Segment names are read from preferences only after a
 * launch. The assertions treat an ad line's comma-separated fields as today's view limit,
 * countdown, click limit, skip count, show-every, a cap set against the segment's seeded count,
 * network and unit.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Gallery;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.Date;

/** `AdManager`'s config sync, ad gates, waterfall and turn rule, reached from `qwest`. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest extends HostedTest {
    /**
     * Path of the node the sync reads and writes; tests put configs here and read its "trains"
     * child for the version.
     */
    static final String NODE = "apps/skilled";

    /** A remote node as a server holds it: the config with its ad lines, and its version. */
    static void putRemoteConfig(long version, long percent, String line11) {
        // Only specific, badal and remarked11 are set; every other field stays null or 0, so the
        // other segment lines are absent.
        AdConfig config = new AdConfig();
        config.specific = percent;
        config.badal = "quiet";
        config.remarked11 = line11;
        AdConfigNode node = new AdConfigNode();
        node.hospitals = config;
        node.trains = version;
        // setValue writes the whole node, so a later call replaces both the config and the
        // version.
        FirebaseDatabase.getInstance().getReference(NODE).setValue(node);
    }

    static void clicksToday(String segment, long clicks) {
        // java.sql.Date prints yyyy-mm-dd; removing the dashes gives the yyyymmdd day part of the
        // counter key.
        String today = new Date(System.currentTimeMillis()).toString().replace("-", "");
        // The key is "geometry", then the day, then the segment name; the waterfall test reads
        // this value as today's clicks against a line's third field.
        Host.prefs("skilledjesus").edit().putLong("geometry" + today + segment, clicks).apply();
    }

    @Test
    public void newerRemoteConfigTurnsAdsOnAndEveryThirtyThreeThumbnailsShowOne() {
        // Version 95 is above the 90 the app writes to an empty node, so this launch takes the
        // config.
        putRemoteConfig(95, 100, "5,0,5,0,1,100,admob,unit-one");
        qwest gallery = Host.launch(qwest.class).get();
        String segment = Host.prefs("skilledjesus").getString("orgies", "");
        // phenomenon holds the version last taken from the node.
        assertEquals(95, Host.prefs("skilledjesus").getLong("phenomenon", 0));

        Gallery thumbnails = gallery.findViewById(R.id.outback);
        View recycled = null;
        // Thirty-three getView calls on one position, reusing the view, stand for thirty-three
        // thumbnails; exactly one ad is expected from them.
        for (int i = 0; i < 33; i++) {
            recycled = thumbnails.getAdapter().getView(0, recycled, thumbnails);
        }
        // Settling lets the queued load and show finish before the counts are read.
        Host.settle();

        assertEquals(1, AdManager.countTeaches(gallery, segment));
        // After the show, the basanta value must equal the stored channel value.
        assertEquals(Host.prefs("skilledjesus").getString("channel", null), Host.prefs("skilledjesus").getString("basanta", ""));
    }

    @Test
    public void syncPushesToAnEmptyNodeAndTakesOnlyAStrictlyNewerOne() {
        // The first launch finds the node empty and writes its own config there with version 90.
        Host.launch(qwest.class);
        assertEquals(Long.valueOf(90), Host.remoteLong(NODE + "/trains"));

        // An equal version is not taken, so the stored running JSON never gains the new unit id.
        putRemoteConfig(90, 100, "9,0,9,0,1,100,admob,equal-version");
        Host.launch(qwest.class);
        assertFalse(Host.prefs("skilledjesus").getString("running", "").contains("equal-version"));

        putRemoteConfig(91, 100, "9,0,9,0,1,100,admob,newer-version");
        Host.launch(qwest.class);
        assertEquals(91, Host.prefs("skilledjesus").getLong("phenomenon", 0));
        assertTrue(Host.prefs("skilledjesus").getString("running", "").contains("newer-version"));

        // Version 50 is lower, so phenomenon stays 91: only a strictly newer version replaces the
        // local config.
        putRemoteConfig(50, 100, "9,0,9,0,1,100,admob,older-version");
        Host.launch(qwest.class);
        assertEquals(91, Host.prefs("skilledjesus").getLong("phenomenon", 0));
        assertFalse(Host.prefs("skilledjesus").getString("running", "").contains("older-version"));
    }

    @Test
    public void theConfigsPercentageTurnsAdsOff() {
        // A percentage of 0 in specific leaves adsEnabled false, and tryShowAd then refuses even a
        // valid line.
        putRemoteConfig(95, 0, "5,0,5,0,1,100,admob,unit-one");
        qwest gallery = Host.launch(qwest.class).get();

        assertFalse(AdManager.adsEnabled);
        assertFalse(AdManager.tryShowAd(gallery, "a", "5,0,5,0,1,100,admob,unit-one", "b", "", "c", "", true));
    }

    @Test
    public void waterfallTakesTheFirstSegmentWithAUnitUnderTodaysViewAndClickLimits() {
        qwest gallery = Host.launch(qwest.class).get();
        clicksToday("clicked", 2);

        // No segment here has a unit: an empty line, a null line, and a line ending in a comma,
        // which String.split turns into seven fields; the call returns false.
        assertFalse(AdManager.tryShowAd(gallery, "none", "", "other", null, "third", "1,0,1,0,1,100,admob,", true));
        // clicked's two clicks meet its click limit of 2, so the waterfall passes to open, whose
        // line passes and shows.
        assertTrue(AdManager.tryShowAd(gallery, "none", "", "clicked", "5,0,2,0,1,100,admob,unit-b", "open", "5,0,5,0,1,100,admob,unit-c", true));
        Host.settle();
        assertArrayEquals(new long[]{0, 1}, new long[]{AdManager.countTeaches(gallery, "clicked"), AdManager.countTeaches(gallery, "open")});

        // "open" has had its one view for today now: its limit of 1 passes the turn on.
        assertFalse(AdManager.tryShowAd(gallery, "open", "1,0,5,0,1,100,admob,unit-c", "x", "", "y", "", true));
    }

    @Test
    public void aFailedLoadWithAListedCodeBurnsItsSegmentAndTriesTheNext() {
        qwest gallery = Host.launch(qwest.class).get();

        // When the next admob load fails with code 3, first's count reads 9999 and the turn passes
        // to second, which counts one show.
        MobileAds.failNextLoad(3);
        AdManager.tryShowAd(gallery, "first", "5,0,5,0,1,100,admob,unit-a", "second", "5,0,5,0,1,100,admob,unit-b", "third", "", true);
        Host.settle();
        assertArrayEquals(new long[]{9999, 1}, new long[]{AdManager.countTeaches(gallery, "first"), AdManager.countTeaches(gallery, "second")});

        // Code 2 changes neither count: the first segment is not burned and the waterfall does not
        // move on.
        MobileAds.failNextLoad(2);
        AdManager.tryShowAd(gallery, "fourth", "5,0,5,0,1,100,admob,unit-d", "fifth", "5,0,5,0,1,100,admob,unit-e", "third", "", true);
        Host.settle();
        assertArrayEquals(new long[]{0, 0}, new long[]{AdManager.countTeaches(gallery, "fourth"), AdManager.countTeaches(gallery, "fifth")});

        // The audience network's code 1001 is handled like admob's 3: sixth is burned and seventh
        // shows.
        AudienceNetworkAds.failNextLoad(1001);
        AdManager.tryShowAd(gallery, "sixth", "5,0,5,0,1,100,audience,unit-f", "seventh", "5,0,5,0,1,100,audience,unit-g", "third", "", true);
        Host.settle();
        assertArrayEquals(new long[]{9999, 1}, new long[]{AdManager.countTeaches(gallery, "sixth"), AdManager.countTeaches(gallery, "seventh")});
    }

    @Test
    public void aLineWithAWordOrABlankForANumberHasNoUnitAndTheWaterfallGoesOn() {
        qwest gallery = Host.launch(qwest.class).get();

        // worded has "two" as its skip count; blank has an empty inner field, which String.split
        // keeps and Long.parseLong rejects. Neither line has a unit, so good shows.
        assertTrue(AdManager.tryShowAd(gallery, "worded", "5,0,5,two,1,100,admob,unit-a", "blank", "5,0,5,0,1,,admob,unit-b", "good", "5,0,5,0,1,100,admob,unit-c", true));
        Host.settle();
        assertArrayEquals(new long[]{0, 0, 1}, new long[]{AdManager.countTeaches(gallery, "worded"), AdManager.countTeaches(gallery, "blank"), AdManager.countTeaches(gallery, "good")});
    }

    @Test
    public void aLoadThatCannotStartLeavesTheNextLoadFree() {
        qwest gallery = Host.launch(qwest.class).get();

        // A network name with no loader, and a unity unit without a '#' placement. Neither may
        // hold up the admob load that follows, so next counts one show per round.
        for (String unstartable : new String[]{"5,0,5,0,1,100,other,unit-x", "5,0,5,0,1,100,unity,game-without-placement"}) {
            AdManager.tryShowAd(gallery, "unstartable", unstartable, "x", "", "y", "", true);
            AdManager.tryShowAd(gallery, "next", "5,0,5,0,1,100,admob,unit-next", "x", "", "y", "", true);
            Host.settle();
        }
        assertEquals(2, AdManager.countTeaches(gallery, "next"));
    }

    @Test
    public void turnRuleShowsAfterTheFirstRequestsOnEveryNthTurnBelowTheSeededCount() {
        qwest gallery = Host.launch(qwest.class).get();
        String segment = Host.prefs("skilledjesus").getString("soap", "");
        long[] shown = new long[6];
        // Skip 2, show every 3, cap 100: turns 1 and 2 are skipped, turn 3 shows, then every third
        // turn, so six turns give 0,0,1,1,1,2.
        for (int turn = 0; turn < 6; turn++) {
            AdManager.showWithFallback(gallery, segment, "50,0,50,2,3,100,admob,unit-turns", "x", "", "y", "");
            Host.settle();
            shown[turn] = AdManager.countTeaches(gallery, segment);
        }
        assertArrayEquals(new long[]{0, 0, 1, 1, 1, 2}, shown);

        // The segment's seeded count (1 to 90) is never below a limit of 0.
        String other = Host.prefs("skilledjesus").getString("upgraded", "");
        for (int turn = 0; turn < 3; turn++) {
            AdManager.showWithFallback(gallery, other, "50,0,50,0,1,0,admob,unit-capped", "x", "", "y", "");
            Host.settle();
        }
        assertEquals(0, AdManager.countTeaches(gallery, other));
    }

    @Test
    public void aUnityPlacementLoadsAfterInitializationAndItsShowCountsOneView() {
        qwest gallery = Host.launch(qwest.class).get();
        String user = Host.prefs("skilledjesus").getString("purnanada", "");

        // Unity units are written game#placement; the load runs once initialization has finished.
        assertTrue(AdManager.tryShowAd(gallery, "video", "5,0,5,0,1,100,unity,game-7#placement-7", "x", "", "y", "", true));
        Host.settle();

        // One show counts both for the video segment and for the user segment named by purnanada.
        assertArrayEquals(new long[]{1, 1}, new long[]{AdManager.countTeaches(gallery, "video"), AdManager.countTeaches(gallery, user)});
    }
}
