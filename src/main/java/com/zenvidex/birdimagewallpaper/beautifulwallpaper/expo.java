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

/**
 * Screen shown after a set or save action. It counts its own openings and uses that count to pick
 * one of three prompts: broader, norma or malta.
 */
public class expo extends AppCompatActivity {
    SharedPreferences reps;
    String lava,doubts,longhorn,definately,rsvp,pier,sunasi,kamat;
    Activity chairs;
    long cyan,sensor,webster;
    /**
     * Only slate starts false here; malta, broader and norma are reset in every onCreate.
     */
    boolean malta,broader,norma, slate =false;
    @Override
    protected void onDestroy() {
        // Puts the "shell" value back into "basanta" when the screen goes away, replacing the
        // doubts value a button click may have written.
        reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        reps.edit().putString("basanta", rsvp).apply();

        super.onDestroy();
    }
    /**
     * Asks Play for the in-app review flow. If the request does not succeed, it shows the error
     * and opens the store page through prasenjit.
     */
    private void toshiba(final String packamge) {
        final ReviewManager reviewManager = ReviewManagerFactory.create(chairs);
        final Task<ReviewInfo> request = reviewManager.requestReviewFlow();

        request.addOnCompleteListener(task -> {
            if(task.isSuccessful())
            {
                final ReviewInfo reviewInfo = task.getResult();
                final Task<Void> flow = reviewManager.launchReviewFlow(chairs, reviewInfo);
                // Completion is ignored, since the review flow does not report whether a review
                // was left.
                flow.addOnCompleteListener(task1 -> {});

            }
            else{
                Toast.makeText(chairs, Objects.requireNonNull(task.getException()).getMessage(), Toast.LENGTH_SHORT).show();
                prasenjit(chairs,packamge);
            }
        });
        request.addOnFailureListener(e -> {
            Toast.makeText(chairs, Objects.requireNonNull(e.getMessage()), Toast.LENGTH_SHORT).show();
            prasenjit(chairs,packamge);
        });
    }
    /**
     * Opens marketplace + pacname in an activity from the package stored under "adhd". If none
     * matches, opens webstoreurl + pacname instead. All three values come from preferences and
     * default to empty.
     */
    public void prasenjit(Context context, String pacname) {
        SharedPreferences prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        String marketplace = prefs.getString("bent","");
        String marketplacepacname = prefs.getString("adhd","");
        String webstoreurl = prefs.getString("baggage","");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketplace + pacname));
        PackageManager pm = context.getPackageManager();
        boolean found = false;
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (info.activityInfo.applicationInfo.packageName.equals(marketplacepacname)) {
                found = true;
                ComponentName component = new ComponentName(
                        info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                // NEW_TASK lets this start from a Context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);

                // Only the first matching activity is launched.
                break;
            }
        }

        // This also runs when the preferred app is installed but has no activity for this URI.
        if (!found)
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webstoreurl + pacname)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chairs = this;
        sensor = 0;
        reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        lava = reps.getString("yadavendra", "");
        doubts = reps.getString("prescott", "");
        longhorn = reps.getString("soap", "");
        definately = reps.getString("upgraded", "");
        rsvp = reps.getString("shell", "");
        long seter = reps.getLong("set_or_save_count", 0);
        pier = reps.getString("bases", "");
        cyan = reps.getLong("hourly", 0);
        sunasi = reps.getString("channel", "");
        kamat = reps.getString("purnanada", "");


        // Opening counter: the stored value plus one, saved at once, so the first opening gives
        // webster = 1.
        webster = seter + 1;
        reps.edit().putLong("set_or_save_count", webster).apply();

        reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        // "basanta" is reset to the "shell" value on each creation; onResume compares against it
        // later.
        reps.edit().putString("basanta", rsvp).apply();

setContentView(R.layout.saint);
    Button chasing = findViewById(R.id.sweden);
    RatingBar beans = findViewById(R.id.literature);
    // Hidden by default; only the broader prompt shows the rating bar.
    beans.setVisibility(View.GONE);

TextView counts = findViewById(R.id.welfare);
counts.setText(reps.getString("actually",""));

    TextView than = findViewById(R.id.rush);
    than.setText(reps.getString("homepages",""));


    malta = false;
    broader = false;
    norma = false;


    // With countTeaches below 4 and "hourly" still 0, webster 1, 2, 3, 4 give broader, norma, broader,
    // malta, then the cycle repeats. Otherwise odd counts give norma and even counts give malta.
    if(AdManager.countTeaches(chairs, kamat)<4 && cyan == 0){
        if(webster % 4 == 1){
            broader = true;
        }
        if(webster % 4 == 2){
            norma = true;
        }
        if(webster % 4 == 3){
            broader = true;
        }
        if(webster % 4 == 0){
            malta = true;
        }
    }
    else{
        if(webster % 2 == 1){
            norma = true;
        }
        else{
            malta = true;
        }
    }

    // While adsEnabled is false and no review click is recorded, only broader applies and the close
    // button is hidden.
    if(!AdManager.adsEnabled && cyan==0){
        broader = true;
        norma = false;
        malta = false;
        chasing.setVisibility(View.GONE);
    }





    if (broader){
        beans.setVisibility(View.VISIBLE);

// From the fifth opening on, the broader prompt also hides the close button.
if(webster>4){
    chasing.setVisibility(View.GONE);
}
    }

    TextView tvou = findViewById(R.id.protector);

// Exactly one of norma, malta and broader is true at this point, so at most one text is set.
if(norma){tvou.setText(reps.getString("official",""));}

    if(malta){tvou.setText(reps.getString("prajit",""));}



    if(broader){
        tvou.setText(reps.getString("lotus",""));

    }



    Gson gson = new Gson();
    String json = reps.getString("running","");
    AdConfig mappo = gson.fromJson(json, AdConfig.class);

AdManager.tryShowAd(chairs,lava,mappo.remarked21,definately,mappo.remarked22,longhorn,mappo.remarked23,false);

    Button retry = findViewById(R.id.webinar);
    retry.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            chairs.finish();
        }
    });


    chasing.setText(reps.getString("kazakhstan",""));
    chasing.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // After the review button was used, this button only closes the screen. Otherwise
            // AdManager.showWithFallback decides, and a false result closes it.
            if(slate) {
                chairs.finish();
            }else {
                SharedPreferences reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                Gson gson = new Gson();
                // The JSON is read again on each click, so the latest stored value is used.
                String json = reps.getString("running", "");
                AdConfig mappo = gson.fromJson(json, AdConfig.class);
                boolean versionchk = AdManager.showWithFallback(chairs, lava, mappo.remarked21, definately, mappo.remarked22, longhorn, mappo.remarked23);
                if (!versionchk) {
                    chairs.finish();
                }
            }


        }
    });


    Button callback = findViewById(R.id.kool);
    callback.setText(reps.getString("volume",""));
    callback.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // norma opens the "automated" link, malta opens the lack screen, and broader records a
            // review click and starts the review.
            if (norma) {
                reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                // With doubts in "basanta", the next onResume finishes this screen instead of
                // calling tryShowAd.
                reps.edit().putString("basanta", doubts).apply();

                reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                String test = reps.getString("automated", "");

                referral(test);
            }
            if (malta) {
                Intent intent = new Intent(chairs, lack.class);
                chairs.startActivity(intent);
            }
            if (broader) {
                reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                reps.edit().putString("basanta", doubts).apply();

                reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
                // "hourly" counts review clicks. Once it is non-zero, onCreate drops the four-step
                // cycle for the norma/malta alternation.
                reps.edit().putLong("hourly", cyan + 1).apply();


                String app_packageName = getPackageName();
                // Lollipop and newer use the in-app review flow; older versions go straight to the
                // store.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    toshiba(app_packageName);
                } else {
                    prasenjit(chairs, app_packageName);
                }





                chasing.setVisibility(View.VISIBLE);
                chasing.setText("BACK");
                chasing.setBackgroundResource(R.drawable.gland);
                beans.setVisibility(View.GONE);
                tvou.setVisibility(View.GONE);
                callback.setVisibility(View.GONE);
                // From now on the close button just calls finish().
                slate = true;
            }
        }
    });

    }

    /**
     * An all-digit code gets the "marc" prefix and anything else gets the "abbey" prefix. For
     * example, "123" becomes the marc value + "123".
     */
    private void referral(String code){
        SharedPreferences preferences = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        String mulsharedone = preferences.getString("marc","");
        String mulsharedtwo = preferences.getString("abbey","");
        String encode;
        if (TextUtils.isDigitsOnly(code)) {
            encode = mulsharedone + code;
        }
        else {
            encode = mulsharedtwo + code;
        }
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(encode)));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // sensor counts resumes since onCreate. The first resume comes right after creation and is
        // skipped, so the check runs only when the user returns to this screen.
        sensor = sensor + 1;
        if(sensor > 1) {
            final SharedPreferences reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

            String druer = reps.getString("basanta", "");
            boolean asked = true;
            // If "basanta" equals the bases, channel or prescott value, the screen closes.
            // Otherwise tryShowAd runs again.
            if (druer.equals(pier) || druer.equals(sunasi) || druer.equals(doubts)) {
                asked = false;
            }
            if (asked) {

                Gson gson = new Gson();
                String json = reps.getString("running", "");
                AdConfig mappo = gson.fromJson(json, AdConfig.class);
                AdManager.tryShowAd(chairs, lava, mappo.remarked21, definately, mappo.remarked22, longhorn, mappo.remarked23,false);

            }
            if(!asked){
                finish();
            }


        }
    }

}
