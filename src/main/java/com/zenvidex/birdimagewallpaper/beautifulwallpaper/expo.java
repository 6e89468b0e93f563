/*
 * Shows a prompt screen in one of three modes, chosen from an opening counter kept in the
 * "skilledjesus" preferences: broader asks for a Play review, norma opens a link built from stored
 * prefixes, and malta starts lack. Every text, link part and marker comes from those preferences,
 * and the ad settings are parsed from the "running" JSON each time they are needed. The "basanta"
 * value is the state shared with lack. onCreate and onDestroy set it to the "shell" value, and the
 * action button and lack replace it. onResume compares it with the stored markers to choose
 * between finishing and calling AdManager.tryShowAd again.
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
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.Objects;

public class expo extends AppCompatActivity {
    /**
     * Reassigned in several methods; each time it is the same "skilledjesus" preferences.
     */
    SharedPreferences prefs;
    /**
     * Read once in onCreate. The three markers are later compared with "basanta" in onResume; the
     * segments are passed to AdManager together with AdConfig fields.
     */
    String segmentA,closeMarker,segmentC,segmentB,defaultMarker,lackMarker,adMarker,userId;
    Activity activity;
    /**
     * reviewClicks is the "hourly" count read at creation. resumeCount is reset in every onCreate.
     * openCount is the saved opening counter.
     */
    long reviewClicks,resumeCount,openCount;
    /**
     * Only reviewed starts false here; malta, broader and norma are reset in every onCreate.
     */
    boolean malta,broader,norma, reviewed =false;
    @Override
    protected void onDestroy() {
        // Puts the "shell" value back into "basanta" when the screen goes away, replacing the
        // closeMarker value a button click may have written.
        prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        prefs.edit().putString("basanta", defaultMarker).apply();

        super.onDestroy();
    }
    /**
     * Asks Play for the in-app review flow. If the request does not succeed, it shows the error
     * and opens the store page through openStorePage.
     */
    private void startReview(final String packageName) {
        final ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        final Task<ReviewInfo> request = reviewManager.requestReviewFlow();

        request.addOnCompleteListener(task -> {
            if(task.isSuccessful())
            {
                final ReviewInfo reviewInfo = task.getResult();
                final Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                // The flow's result is not checked; the screen goes on the same way whether or not
                // a review was left.
                flow.addOnCompleteListener(task1 -> {});

            }
            else{
                // Objects.requireNonNull throws NullPointerException if the failed task carries no
                // exception.
                Toast.makeText(activity, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                openStorePage(activity,packageName);
            }
        });
        request.addOnFailureListener(e -> {
            Toast.makeText(activity, Objects.requireNonNull(e.getMessage()), Toast.LENGTH_SHORT).show();
            openStorePage(activity,packageName);
        });
    }
    /**
     * Opens storePrefix + packageName in an activity from the package stored under "adhd". If none
     * matches, opens webPrefix + packageName instead. All three values come from preferences and
     * default to empty.
     */
    public void openStorePage(Context context, String packageName) {
        SharedPreferences prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        String storePrefix = prefs.getString("bent","");
        String storePackage = prefs.getString("adhd","");
        String webPrefix = prefs.getString("baggage","");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storePrefix + packageName));
        PackageManager pm = context.getPackageManager();
        boolean found = false;
        // Flags 0 lists every activity that can handle the VIEW intent. The loop takes the first
        // one whose package equals storePackage.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                found = true;
                ComponentName component = new ComponentName(
                        info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // NEW_TASK lets startActivity work when the context passed in is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);

                break;
            }
        }

        // If no activity can handle the web URL either, startActivity throws
        // ActivityNotFoundException.
        if (!found)
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webPrefix + packageName)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Reset so that the first onResume after this creation is skipped.
        resumeCount = 0;
        prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        segmentA = prefs.getString("yadavendra", "");
        closeMarker = prefs.getString("prescott", "");
        segmentC = prefs.getString("soap", "");
        segmentB = prefs.getString("upgraded", "");
        defaultMarker = prefs.getString("shell", "");
        long storedCount = prefs.getLong("set_or_save_count", 0);
        lackMarker = prefs.getString("bases", "");
        reviewClicks = prefs.getLong("hourly", 0);
        adMarker = prefs.getString("channel", "");
        userId = prefs.getString("purnanada", "");


        // Opening counter: the stored value plus one, saved at once, so the first opening gives
        // openCount = 1.
        openCount = storedCount + 1;
        prefs.edit().putLong("set_or_save_count", openCount).apply();

        prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        // Replaces any marker left in "basanta" by an earlier visit or by lack. Without this, the
        // first return to this screen could close it at once.
        prefs.edit().putString("basanta", defaultMarker).apply();

setContentView(R.layout.saint);
    Button closeButton = findViewById(R.id.sweden);
    RatingBar ratingBar = findViewById(R.id.literature);
    // Hidden by default; only broader mode shows it again.
    ratingBar.setVisibility(View.GONE);

TextView titleText = findViewById(R.id.welfare);
titleText.setText(prefs.getString("actually",""));

    TextView fileText = findViewById(R.id.rush);
    fileText.setText(prefs.getString("homepages",""));


    // Reset before the choice, so exactly one of the three flags ends up true.
    malta = false;
    broader = false;
    norma = false;


    // With countTeaches below 4 and "hourly" still 0, openCount 1, 2, 3, 4 give broader, norma,
    // broader, malta, then the cycle repeats. Otherwise odd counts give norma and even counts give
    // malta.
    if(AdManager.countTeaches(activity, userId)<4 && reviewClicks == 0){
        // For example, a stored count of 5 gives openCount 6, and 6 % 4 = 2 selects norma.
        if(openCount % 4 == 1){
            broader = true;
        }
        if(openCount % 4 == 2){
            norma = true;
        }
        if(openCount % 4 == 3){
            broader = true;
        }
        if(openCount % 4 == 0){
            malta = true;
        }
    }
    else{
        if(openCount % 2 == 1){
            norma = true;
        }
        else{
            malta = true;
        }
    }

    // While adsEnabled is false and no review click is recorded, only broader applies and the close
    // button is hidden.
    if(!AdManager.adsEnabled && reviewClicks==0){
        broader = true;
        norma = false;
        malta = false;
        closeButton.setVisibility(View.GONE);
    }





    if (broader){
        ratingBar.setVisibility(View.VISIBLE);

// From the fifth opening on, broader mode also hides the close button. Openings 1 and 3 keep it
// unless the adsEnabled check above already hid it.
if(openCount>4){
    closeButton.setVisibility(View.GONE);
}
    }

    // Only one flag is true here, so promptText gets exactly one of the "official", "prajit" or
    // "lotus" texts.
    TextView promptText = findViewById(R.id.protector);

if(norma){promptText.setText(prefs.getString("official",""));}

    if(malta){promptText.setText(prefs.getString("prajit",""));}



    if(broader){
        promptText.setText(prefs.getString("lotus",""));

    }



    Gson gson = new Gson();
    String json = prefs.getString("running","");
    // config is used without a null check, so "running" must hold AdConfig JSON before this screen
    // opens.
    AdConfig config = gson.fromJson(json, AdConfig.class);

AdManager.tryShowAd(activity,segmentA,config.remarked21,segmentB,config.remarked22,segmentC,config.remarked23,false);

    Button finishButton = findViewById(R.id.webinar);
    finishButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Closes without writing "basanta"; onDestroy then restores the "shell" value.
            activity.finish();
        }
    });


    closeButton.setText(prefs.getString("kazakhstan",""));
    closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // After the review button was used, this button only closes the screen. Otherwise
            // AdManager.showWithFallback decides, and a false result closes it.
            if(reviewed) {
                activity.finish();
            }else {
                SharedPreferences prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                // Parsed again at click time, so it uses the current "running" JSON rather than
                // the copy from onCreate.
                Gson gson = new Gson();
                String json = prefs.getString("running", "");
                AdConfig config = gson.fromJson(json, AdConfig.class);
                boolean handled = AdManager.showWithFallback(activity, segmentA, config.remarked21, segmentB, config.remarked22, segmentC, config.remarked23);
                if (!handled) {
                    activity.finish();
                }
            }


        }
    });


    // Its effect depends on the single active flag: norma opens a link, malta opens lack, and
    // broader starts the review and switches the screen to its reviewed state.
    Button actionButton = findViewById(R.id.kool);
    actionButton.setText(prefs.getString("volume",""));
    actionButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (norma) {
                prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                // With closeMarker in "basanta", the next onResume finishes this screen instead of
                // calling tryShowAd.
                prefs.edit().putString("basanta", closeMarker).apply();

                prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                // The "automated" code is turned into a full link by openLink.
                String linkCode = prefs.getString("automated", "");

                openLink(linkCode);
            }
            if (malta) {
                // This branch leaves "basanta" alone: lack writes its own "bases" marker in its
                // onCreate, which equals lackMarker, so returning here finishes this screen.
                Intent intent = new Intent(activity, lack.class);
                activity.startActivity(intent);
            }
            if (broader) {
                prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                prefs.edit().putString("basanta", closeMarker).apply();

                prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                // Once this is above 0, later openings use the odd/even cycle, and the adsEnabled
                // check no longer forces broader.
                prefs.edit().putLong("hourly", reviewClicks + 1).apply();


                String app_packageName = getPackageName();
                // The in-app review path runs on API 21 and above; older devices go straight to
                // the store page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    startReview(app_packageName);
                } else {
                    openStorePage(activity, app_packageName);
                }





                // Leaves one visible button. With reviewed set to true, its click only finishes
                // the screen.
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setText("BACK");
                closeButton.setBackgroundResource(R.drawable.gland);
                ratingBar.setVisibility(View.GONE);
                promptText.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                reviewed = true;
            }
        }
    });

    }

    /**
     * Builds the link from one of two stored prefixes. Code "12345" is all digits and gives
     * digitPrefix + "12345"; "abc" gives textPrefix + "abc".
     */
    private void openLink(String code){
        SharedPreferences preferences = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        String digitPrefix = preferences.getString("marc","");
        String textPrefix = preferences.getString("abbey","");
        String link;
        // TextUtils.isDigitsOnly returns true for an empty string, so an empty code takes
        // digitPrefix alone.
        if (TextUtils.isDigitsOnly(code)) {
            link = digitPrefix + code;
        }
        else {
            link = textPrefix + code;
        }
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(link)));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // resumeCount counts resumes since onCreate. The first resume comes right after creation
        // and is skipped, so the check runs only when the user returns to this screen.
        resumeCount = resumeCount + 1;
        if(resumeCount > 1) {
            final SharedPreferences prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

            String marker = prefs.getString("basanta", "");
            boolean askAgain = true;
            // If "basanta" equals the bases, channel or prescott value, the screen closes.
            // Otherwise tryShowAd runs again.
            if (marker.equals(lackMarker) || marker.equals(adMarker) || marker.equals(closeMarker)) {
                askAgain = false;
            }
            if (askAgain) {

                Gson gson = new Gson();
                String json = prefs.getString("running", "");
                AdConfig config = gson.fromJson(json, AdConfig.class);
                // The same call as in onCreate, repeated each time the user comes back while no
                // closing marker is set.
                AdManager.tryShowAd(activity, segmentA, config.remarked21, segmentB, config.remarked22, segmentC, config.remarked23,false);

            }
            if(!askAgain){
                finish();
            }


        }
    }

}
