/*
 * Shows a black screen of eight promoted entries whose texts, target packages, and store and web
 * prefixes all come from the "skilledjesus" preferences. onCreate loads the prefixes and the
 * "bases" marker before anything else and writes that marker into "basanta" at once. When the user
 * returns, expo's onResume finds its lackMarker there and finishes. Each image click reads its own
 * package key at click time and hands it to openStorePage. That method tries the activity from the
 * stored store package and otherwise opens the web URL.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists eight entries. Each has a title, the shared "suresh" text and an image that opens the
 * package stored under its own key through openStorePage.
 */
public class lack extends AppCompatActivity {
    SharedPreferences prefs;
    /**
     * All filled in onCreate. empty is the default for every preference read, so missing keys give
     * empty texts and prefixes.
     */
    String empty,webPrefix,storePrefix,storePackage,lackMarker;

    @Override
    protected void onDestroy() {
        prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        // expo resumes before this activity is destroyed, so the value it reads is the one set in
        // onCreate. This sets the same value again.
        prefs.edit().putString("basanta", lackMarker).apply();

        super.onDestroy();
    }





    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();

    }
    /**
     * Takes a View so it can act as a click handler; it only finishes the screen.
     */
    public void exits(View view) {
        finish();
    }
    /**
     * Same routing as expo.openStorePage, but it uses the prefixes and package loaded in onCreate.
     * It must not run before onCreate has filled them; the click listeners ensure that.
     */
    public void openStorePage(Context context, String packageName) {
        // With empty prefixes the URI is just the package name, so usually no activity matches and
        // the web branch runs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storePrefix + packageName));
        PackageManager pm = context.getPackageManager();
        boolean found = false;
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (info.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                found = true;
                ComponentName component = new ComponentName(
                        info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);

                break;
            }
        }

        // If no activity handles the web URL either, startActivity throws
        // ActivityNotFoundException.
        if (!found)
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webPrefix + packageName)));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heaven);
        Button closeButton = findViewById(R.id.burned);
        // Finishing here leads to onDestroy, which writes lackMarker again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        empty = "";
        webPrefix = prefs.getString("baggage",empty);
        storePrefix = prefs.getString("bent",empty);
        lackMarker = prefs.getString("bases",empty);
        // Read before the click listeners exist, so openStorePage always sees these values.
        storePackage = prefs.getString("adhd",empty);


        prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        // Written right away, so the marker is already in place whenever expo next resumes.
        prefs.edit().putString("basanta", lackMarker).apply();

        final TextView heading = findViewById(R.id.marin);
        // The heading and every entry text are read once; later preference changes do not update
        // them.
        heading.setText(prefs.getString("backstage",empty));
        final TextView title1 = findViewById(R.id.arjun);
        title1.setText(prefs.getString("luther",empty));

        final TextView text1 = findViewById(R.id.berlin);
        text1.setText(prefs.getString("suresh",empty));
        final ImageView image1 = findViewById(R.id.quamar);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "archives" package is read on each click, so a value stored after onCreate
                // is still used.
                openStorePage(lack.this,prefs.getString("archives",empty));
            }
        });



        final TextView title2 = findViewById(R.id.informed);
        title2.setText(prefs.getString("breaks",empty));

        final TextView text2 = findViewById(R.id.integral);
        text2.setText(prefs.getString("suresh",empty));
        final ImageView image2 = findViewById(R.id.nerd);
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second entry follows the same pattern, with its package under "tray".
                openStorePage(lack.this,prefs.getString("tray",empty));
            }
        });


        final TextView title3 = findViewById(R.id.frank);
        title3.setText(prefs.getString("graphs",empty));

        final TextView text3 = findViewById(R.id.adding);
        text3.setText(prefs.getString("suresh",empty));
        final ImageView image3 = findViewById(R.id.cron);
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third entry's package is under "loops".
                openStorePage(lack.this,prefs.getString("loops",empty));
            }
        });



        final TextView title4 = findViewById(R.id.document);
        title4.setText(prefs.getString("paragraph",empty));

        final TextView text4 = findViewById(R.id.navaneetnavnit);
        text4.setText(prefs.getString("suresh",empty));
        final ImageView image4 = findViewById(R.id.bipin);
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fourth entry's package is under "boost".
                openStorePage(lack.this,prefs.getString("boost",empty));
            }
        });



        final TextView title5 = findViewById(R.id.coat);
        title5.setText(prefs.getString("temptation",empty));

        final TextView text5 = findViewById(R.id.thames);
        text5.setText(prefs.getString("suresh",empty));
        final ImageView image5 = findViewById(R.id.xiii);
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fifth entry's package is under "randomly".
                openStorePage(lack.this,prefs.getString("randomly",empty));
            }
        });


        final TextView title6 = findViewById(R.id.begins);
        title6.setText(prefs.getString("casper",empty));

        final TextView text6 = findViewById(R.id.julio);
        text6.setText(prefs.getString("suresh",empty));
        final ImageView image6 = findViewById(R.id.operator);
        image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sixth entry's package is under "existence".
                openStorePage(lack.this,prefs.getString("existence",empty));
            }
        });


        final TextView title7 = findViewById(R.id.acaryasuta);
        title7.setText(prefs.getString("herd",empty));

        final TextView text7 = findViewById(R.id.analogy);
        text7.setText(prefs.getString("suresh",empty));
        final ImageView image7 = findViewById(R.id.lights);
        image7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The seventh entry's package is under "clicked".
                openStorePage(lack.this,prefs.getString("clicked",empty));
            }
        });

        final TextView title8 = findViewById(R.id.trivikram);
        title8.setText(prefs.getString("plan",empty));

        final TextView text8 = findViewById(R.id.olive);
        text8.setText(prefs.getString("suresh",empty));
        final ImageView image8 = findViewById(R.id.builders);
        image8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The eighth entry's package is under "sars". An empty value sends only the prefix
                // to openStorePage.
                openStorePage(lack.this,prefs.getString("sars",empty));
            }
        });

        final RelativeLayout background = findViewById(R.id.spikes);
        // Set in code after the layout loads, so it replaces whatever background the layout gives
        // this view.
        background.setBackgroundColor(Color.BLACK);



    }
}
