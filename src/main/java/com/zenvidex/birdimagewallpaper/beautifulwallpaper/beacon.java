/*
 * Activity with a message, a rating bar and continue, skip and close buttons, whose texts,
 * thresholds and ad settings all come from the "fort" shared preferences. onCreate uses seoul's
 * view and click counts to decide whether to load and show an interstitial for continueSlot and
 * whether to preload one for skipSlot, and it may switch to a rating layout. The "karnik"
 * preference marks where the user went: listeners and february write it before leaving, and
 * onResume reads it to decide whether to stay or finish, then resets it to returnTag.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class beacon extends Activity {

	String continueSlot;
	String skipSlot;
	private InterstitialAd interstitialAd;
	String userSlot;
	String returnTag;
	String tagOne;
	String tagTwo;
	SharedPreferences.Editor editor;
	String removedValue;
	int flagsValue;
	String emptyValue;
	String intentPrefixA;
	String fallbackPrefix;
	String spotsValue;
	String installValue;
	String tiffValue;
	String devilValue;
	String rhapsodyValue;
	String linkPrefix;
	GalleryConfig config;
	/**
	 * Counts onResume calls since onCreate set it to 0, so onResume can ignore the first resume,
	 * which follows onCreate directly.
	 */
	long resumeCount;
	String expoValue;
	String paypalValue;
	String fallbackTag;
	String keywordA;
	String keywordB;
	String yashodhanValue;
	Button skipButton;
	SharedPreferences prefs;
	String losingValue;
	String targetPackage;
	long walthamCount;
	long penguinCount;
	long bandwidthCount;
	long sanctionsCount;
	long weissCount;
	long jugnuCount;
	long bbbonlineCount;
	Button continueButton;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumeCount = 0;
		config = new GalleryConfig();
		prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);
		returnTag = prefs.getString("lenses", "");
		continueSlot = prefs.getString("wore", "");
		skipSlot = prefs.getString("wreck", "");
		tagOne = prefs.getString("pictorial", "");
		tagTwo = prefs.getString("crews", "");
		fallbackTag = prefs.getString("logitech", "");
		userSlot = prefs.getString("belly", "");
		keywordA = prefs.getString("pregnancy", "");
		keywordB = prefs.getString("tricks", "");
		targetPackage = prefs.getString("conflicts", "");
		emptyValue = "";
		expoValue = prefs.getString("expo", "");
		paypalValue = prefs.getString("jeux", "");
		spotsValue = prefs.getString("spots", "");
		installValue = prefs.getString("install", "");
		tiffValue = prefs.getString("tiff", "");
		devilValue = prefs.getString("devil", "");
		rhapsodyValue = prefs.getString("rhapsody", "");
		intentPrefixA = prefs.getString("became", "");
		fallbackPrefix = prefs.getString("titir", "");
		linkPrefix = prefs.getString("regulation", "");
		yashodhanValue = prefs.getString("yashodhan", "");
		losingValue = prefs.getString("losing", "");
		removedValue = prefs.getString("removed", "");
		// The "openly" string is parsed as intent flags and falls back to the "losing" string when
		// absent. If neither holds a number, Integer.parseInt throws NumberFormatException and
		// onCreate stops here.
		flagsValue = Integer.parseInt(prefs.getString("openly", losingValue));
		// Starts the marker at returnTag so onResume sees this activity's own tag until a listener
		// or february overwrites it.
		getSharedPreferences("fort", Context.MODE_PRIVATE).edit()
				.putString("karnik", returnTag).apply();
		String configJson = prefs.getString("guiding", "");
		// "guiding" must hold JSON for GalleryConfig. Fields missing from it stay null or 0, which
		// is why the string fields are null-checked before use.
		GalleryConfig loadedConfig = new Gson().fromJson(configJson, GalleryConfig.class);
		// These counters are snapshots taken once. Later writes go through the editor, and the
		// matching field (bbbonlineCount, jugnuCount) is bumped by hand to keep the in-memory
		// value in step.
		walthamCount = prefs.getLong("waltham", 0);
		penguinCount = prefs.getLong("penguin", 0);
		bandwidthCount = prefs.getLong("bandwidth", 0);
		sanctionsCount = prefs.getLong("sanctions", 0);
		weissCount = prefs.getLong("weiss", 0);
		jugnuCount = prefs.getLong("jugnu", 0);
		bbbonlineCount = prefs.getLong("bbbonline", 0);
		setContentView(R.layout.shishirkumar);
		continueButton = findViewById(R.id.adequately);
		continueButton.setText(prefs.getString("denotes", ""));
		skipButton = findViewById(R.id.moines);
		skipButton.setText(prefs.getString("storey", ""));
		continueButton.setOnClickListener(new OpenLinkListener(this));
		skipButton.setOnClickListener(new RetryListener(this));
		Button closeButton = findViewById(R.id.missed);
		RatingBar starButton = findViewById(R.id.chintan);
		// The rating bar starts hidden and is shown only in the rating branch below.
		starButton.setVisibility(View.GONE);
		closeButton.setOnClickListener(new CloseListener(this));
		// SlotConfig is built from this string, so null is replaced by an empty string first.
		if (loadedConfig.jivitesh31 == null) {
			loadedConfig.jivitesh31 = "";
		}
		seoul.init(this);
		SlotConfig continueConfig = new SlotConfig(
				loadedConfig.jivitesh31);
		// All five conditions must hold. Because && short-circuits, isRequestDue is called only
		// when the four cheaper checks pass.
		boolean showContinueInterstitial = seoul.countViews(
				this, continueSlot) < continueConfig.dailyViewLimit
				&& seoul.countClicks(this,
						continueSlot) < continueConfig.dailyClickLimit
				&& prefs.getLong("jugnu", 0) < 1 && prefs
				.getBoolean("previews", false)
				&& seoul.isRequestDue(this,
						continueSlot, continueConfig.skipCount,
						continueConfig.showEvery, continueConfig.drawLimit);
		// Rating branch, taken only when userSlot has no views, no continue interstitial is due,
		// jugnu is below 1 and the rating layout has been forced fewer than 5 times. Example: with
		// bbbonlineCount 4 the branch still runs, and after the increment below it is 5, so it is
		// never taken again.
		if (seoul.countViews(this, userSlot) == 0
				&& !showContinueInterstitial && jugnuCount < 1
				&& bbbonlineCount < 5) {
			((TextView) findViewById(R.id.sally))
					.setText(prefs.getString("mistress", ""));
			starButton.setVisibility(View.VISIBLE);
			// "guiding" is parsed again here. jivitesh32 is defaulted because the skip SlotConfig
			// reads it.
			configJson = prefs.getString("guiding", "");
			loadedConfig = new Gson().fromJson(configJson,
					GalleryConfig.class);
			if (loadedConfig.jivitesh32 == null) {
				loadedConfig.jivitesh32 = "";
			}
			// Center the continue button and hide the skip button
			if ((!prefs.getBoolean("previews", false)
					|| seoul.countViews(this, userSlot) == 0)
					&& (walthamCount + penguinCount) > loadedConfig.greeted
					&& loadedConfig.able.equals(removedValue)
					|| (bandwidthCount + sanctionsCount) > 15
					&& (walthamCount + penguinCount) > 1) {
				// Reached when (previews is off or userSlot is unseen) and waltham+penguin exceeds
				// greeted and able equals removedValue, or when bandwidth+sanctions exceeds 15 and
				// waltham+penguin exceeds 1, since && binds tighter than ||. Example: bandwidth
				// 10, sanctions 6, waltham 1 and penguin 1 give 16 > 15 and 2 > 1, so the skip
				// button is hidden whatever the first group gives.
				skipButton = findViewById(R.id.moines);
				skipButton.setVisibility(View.GONE);
				continueButton = findViewById(R.id.adequately);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) continueButton
						.getLayoutParams();
				// A value of 0 removes the right alignment, and TRUE turns centering on.
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				continueButton.setLayoutParams(params);
				// The stored count grows from its stored value, not from the field. The field is
				// then incremented so OpenLinkListener's < 5 check sees the new value.
				editor = prefs.edit();
				editor.putLong("bbbonline",
						prefs.getLong("bbbonline", 0) + 1);
				editor.apply();
				prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);
				bbbonlineCount++;
			}
		} else {
			((TextView) findViewById(R.id.sally))
					.setText(prefs.getString("hype", ""));
		}
		((TextView) findViewById(R.id.hemadri)).setText(prefs.getString(
				"rebuilding", ""));
		((TextView) findViewById(R.id.customers)).setText(prefs.getString(
				"male", ""));
		// Shows the continue interstitial only after every text on the screen has been set.
		if (showContinueInterstitial) {
			seoul.setNetwork(continueConfig.network);
			seoul.loadAndShow(continueConfig.unitId,
					this, continueConfig.interval, continueSlot);
		}
		// Already non-null if the rating branch re-parsed the config. This covers the other path,
		// where loadedConfig still holds the first parse.
		if (loadedConfig.jivitesh32 == null) {
			loadedConfig.jivitesh32 = "";
		}
		SlotConfig skipConfig = new SlotConfig(
				loadedConfig.jivitesh32);
		// This uses the same four gates as RetryListener, but without isRequestDue. It is driven by
		// jivitesh32, while the check above uses jivitesh31.
		if (seoul.countViews(this, skipSlot) < skipConfig.dailyViewLimit
				&& seoul.countClicks(this,
						skipSlot) < skipConfig.dailyClickLimit
				&& prefs.getLong("jugnu", 0) < 1
				&& prefs.getBoolean("previews", false)) {
			// Only preloaded here. RetryListener shows it when the skip button is tapped.
			seoul.setNetwork(skipConfig.network);
			seoul.preload(skipConfig.unitId,
					this, skipSlot);
		}
	}

	@Override
	protected void onDestroy() {
		// Leaves the marker at returnTag so a later instance starts from this neutral value.
		getSharedPreferences("fort", Context.MODE_PRIVATE).edit()
				.putString("karnik", returnTag).apply();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only later resumes, which are returns from another screen, run the checks below.
		resumeCount++;
		if (resumeCount > 1) {
			boolean hasReturnedToApp = false;
			if (resumeCount > 1) {
				// "karnik" equal to tagOne or returnTag keeps the activity. tagTwo keeps it only
				// when shownPlacement equals continueSlot. Any other value leads to finish(). february
				// writes tagOne before showing.
				if (getSharedPreferences("fort", Context.MODE_PRIVATE)
						.getString("karnik", "").equals(tagOne)) {
					hasReturnedToApp = true;
				} else {
					if (getSharedPreferences("fort", Context.MODE_PRIVATE)
							.getString("karnik", "").equals(tagTwo)) {
						// shownPlacement tells which slot's ad was shown. If it matches neither
						// slot, the flag stays false and the activity finishes.
						if (seoul.shownPlacement.equals(continueSlot)) {
							hasReturnedToApp = true;
						} else if (seoul.shownPlacement.equals(skipSlot)) {
							hasReturnedToApp = false;
						}
					} else {
						if (getSharedPreferences("fort", Context.MODE_PRIVATE)
								.getString("karnik", "").equals(returnTag)) {
							hasReturnedToApp = true;
						}
					}
				}
			}
			// On a kept return, a skip-slot ad is made ready again under the same four gates as
			// the preload in onCreate.
			if (hasReturnedToApp) {
				String configJson = prefs.getString("guiding", "");
				GalleryConfig loadedConfig = new Gson().fromJson(configJson,
						GalleryConfig.class);
				if (loadedConfig.jivitesh32 == null) {
					loadedConfig.jivitesh32 = "";
				}
				SlotConfig skipConfig = new SlotConfig(
						loadedConfig.jivitesh32);
				if (seoul.countViews(this, skipSlot) < skipConfig.dailyViewLimit
						&& seoul.countClicks(this,
								skipSlot) < skipConfig.dailyClickLimit
						&& prefs.getLong("jugnu", 0) < 1
						&& prefs.getBoolean("previews",
								false)) {
					// When isPreloaded is true and preloadPlacement already equals skipSlot, nothing
					// further is shown.
					if (seoul.isPreloaded(this)) {
						// A preload held for another placement is released before one is loaded
						// for skipSlot.
						if (!seoul.preloadPlacement.equals(skipSlot)) {
							seoul.release(this);
							seoul.setNetwork(skipConfig.network);
							seoul.preload(
									skipConfig.unitId,
									this, skipSlot);
						}
					} else {
						seoul.setNetwork(skipConfig.network);
						seoul.preload(skipConfig.unitId,
								this, skipSlot);
					}
				}
			}
			// Both branches reset the marker to returnTag, so each return is judged only by what
			// was written since the previous resume.
			if (!hasReturnedToApp) {
				getSharedPreferences("fort", Context.MODE_PRIVATE).edit()
						.putString("karnik", returnTag).apply();
				finish();
			} else {
				getSharedPreferences("fort", Context.MODE_PRIVATE).edit()
						.putString("karnik", returnTag).apply();
			}
		}
	}

	/**
	 * Continue-button handler. Its config is parsed once at construction, so later changes to
	 * "guiding" do not reach it.
	 */
	class OpenLinkListener implements View.OnClickListener {
		final beacon activity;
		GalleryConfig config;

		OpenLinkListener(beacon activity) {
			this.activity = activity;
			String configJson = prefs.getString("guiding", "");
			config = new Gson().fromJson(configJson, GalleryConfig.class);
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			// Same test as the rating branch in onCreate. It opens the market page for this app's
			// package, then counts the visit in "jugnu", which turns off this branch and every ad
			// gate that needs jugnu below 1.
			if (seoul.countViews(activity, userSlot) == 0
					&& activity.jugnuCount < 1 && activity.bbbonlineCount < 5) {
				try {
					launchMarket(activity, activity.getPackageName());
					activity.editor = activity.prefs.edit();
					activity.editor.putLong("jugnu", 1
							+ activity.prefs.getLong("jugnu", 0));
					activity.editor.apply();
					prefs = getSharedPreferences("fort",
							Context.MODE_PRIVATE);
					activity.jugnuCount++;
				} catch (android.content.ActivityNotFoundException anfe) {
					// If no activity handles the market intent, jugnu is not bumped and the
					// activity simply finishes.
					activity.finish();
				}
			} else if (!((activity.walthamCount + activity.penguinCount) % 2 == 0 && config.harjeet
					.toLowerCase().equals(keywordA))
					&& !config.harjeet.toLowerCase().equals(keywordB)) {
				// Opens ghosts unless harjeet matches keywordB, or matches keywordA while
				// waltham+penguin is even. Example: with a sum of 3 and harjeet equal to keywordA,
				// ghosts still opens because the parity test fails. harjeet is lowercased but the
				// keywords are compared as stored.
				activity.startActivity(new Intent(activity, ghosts.class));
			} else {
				intent = new Intent("android.intent.action.VIEW", Uri
						.parse(linkPrefix
								+ activity.prefs.getString("cluster",
										"")));
				intent.addFlags(flagsValue);
				try {
					// fallbackTag is written before the intent starts. onResume keeps the activity
					// on return only if this value equals tagOne, returnTag, or tagTwo with the
					// continue slot shown. Any other value leads to finish().
					beacon.this.getSharedPreferences("fort",
							Context.MODE_PRIVATE).edit()
							.putString("karnik", fallbackTag).apply();
					activity.startActivity(intent);
				} catch (android.content.ActivityNotFoundException anfe) {
					activity.finish();
				}
			}
		}
	}

	/**
	 * Skip-button handler. It re-parses "guiding" on every click, so unlike OpenLinkListener it
	 * sees the current config.
	 */
	class RetryListener implements View.OnClickListener {
		final beacon activity;

		RetryListener(beacon activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			GalleryConfig loadedConfig;
			String configJson = prefs.getString("guiding", "");
			loadedConfig = new Gson().fromJson(configJson,
					GalleryConfig.class);
			if (loadedConfig.jivitesh32 == null) {
				loadedConfig.jivitesh32 = "";
			}
			SlotConfig skipConfig = new SlotConfig(
					loadedConfig.jivitesh32);
			// Returns from the click with the activity finished unless all five gates hold and
			// isPreloaded is true.
			if (seoul.countViews(activity,
					skipSlot) < skipConfig.dailyViewLimit
					&& seoul.countClicks(activity,
							skipSlot) < skipConfig.dailyClickLimit
					&& prefs.getLong("jugnu", 0) < 1
					&& prefs.getBoolean("previews",
							false)
					&& seoul.isRequestDue(
							activity, skipSlot,
							skipConfig.skipCount,
							skipConfig.showEvery,
							skipConfig.drawLimit)) {
				if (seoul.isPreloaded(activity)) {
					// The activity is not finished on this path. onResume decides what happens
					// when the user comes back.
					seoul.showPreloaded(activity,
							skipConfig.interval,
							skipSlot);
				} else {
					activity.finish();
				}
			} else {
				activity.finish();
			}
		}
	}

	class CloseListener implements View.OnClickListener {
		final beacon activity;

		CloseListener(beacon activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded to seoul.onResult.
		seoul.onResult(requestCode, resultCode, data);
	}

	/**
	 * Views intentPrefixA + packageName in the first resolver whose package equals targetPackage.
	 * If none matches, it starts a plain VIEW on fallbackPrefix + packageName, which may throw
	 * ActivityNotFoundException to the caller.
	 */
	public void launchMarket(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(intentPrefixA + packageName));
		PackageManager pm = context.getPackageManager();
		for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
			String activityPackageName = resolveInfo.activityInfo.applicationInfo.packageName;
			if (activityPackageName.equals(targetPackage)) {
				ComponentName componentName = new ComponentName(
						resolveInfo.activityInfo.applicationInfo.packageName,
						resolveInfo.activityInfo.name);
				// NEW_TASK starts the target in its own task, and CLEAR_TOP removes activities
				// above an existing instance of it.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(componentName);
				context.startActivity(intent);
				return;
			}
		}
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(fallbackPrefix + packageName)));
	}

}
