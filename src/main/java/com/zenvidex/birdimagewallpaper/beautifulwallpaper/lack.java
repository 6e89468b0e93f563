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
 * package stored under its own key through nurse.
 */
public class lack extends AppCompatActivity {
    SharedPreferences reps;
    String revenge,opens,structural,partitions,pier;

    @Override
    protected void onDestroy() {
        // Leaves "basanta" set to the bases value, so when the user returns to expo, its onResume
        // finishes it.
        reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        reps.edit().putString("basanta", pier).apply();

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
     * The public signature taking a View lets a layout onClick attribute call it.
     */
    public void exits(View view) {
        finish();
    }
    /**
     * Same routing as expo.prasenjit, but it uses the prefixes and package loaded in onCreate. It
     * must not run before onCreate has filled them; the click listeners ensure that.
     */
    public void nurse(Context context, String pacname) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(structural + pacname));
        PackageManager pm = context.getPackageManager();
        boolean found = false;
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (info.activityInfo.applicationInfo.packageName.equals(partitions)) {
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

        // This also runs when the preferred app is installed but has no activity for this URI.
        if (!found)
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(opens + pacname)));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heaven);
        Button notification = findViewById(R.id.burned);
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        // Every preference read below defaults to this empty string, so a missing key gives blank
        // text or a bare prefix.
        revenge = "";
        opens = reps.getString("baggage",revenge);
        structural = reps.getString("bent",revenge);
        pier = reps.getString("bases",revenge);
        partitions = reps.getString("adhd",revenge);


        reps = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
        // Set at creation as well as in onDestroy, so "basanta" already holds the bases value
        // while this screen is open.
        reps.edit().putString("basanta", pier).apply();

        // Each entry follows the same pattern: title key, the shared "suresh" text, then a click
        // that opens the package under the entry's own key.
        final TextView noun = findViewById(R.id.marin);
        noun.setText(reps.getString("backstage",revenge));
        final TextView neetnavnit = findViewById(R.id.arjun);
        neetnavnit.setText(reps.getString("luther",revenge));

        final TextView distrect = findViewById(R.id.berlin);
        distrect.setText(reps.getString("suresh",revenge));
        final ImageView winner = findViewById(R.id.quamar);
        winner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package key is read at click time, not in onCreate.
                nurse(lack.this,reps.getString("archives",revenge));
            }
        });



        final TextView paymentfinish = findViewById(R.id.informed);
        paymentfinish.setText(reps.getString("breaks",revenge));

        final TextView trust = findViewById(R.id.integral);
        trust.setText(reps.getString("suresh",revenge));
        final ImageView fullfledged = findViewById(R.id.nerd);
        fullfledged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nurse(lack.this,reps.getString("tray",revenge));
            }
        });


        final TextView holidays = findViewById(R.id.frank);
        holidays.setText(reps.getString("graphs",revenge));

        final TextView renoun = findViewById(R.id.adding);
        renoun.setText(reps.getString("suresh",revenge));
        final ImageView riders = findViewById(R.id.cron);
        riders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nurse(lack.this,reps.getString("loops",revenge));
            }
        });



        final TextView cod = findViewById(R.id.document);
        cod.setText(reps.getString("paragraph",revenge));

        final TextView poorest = findViewById(R.id.navaneetnavnit);
        poorest.setText(reps.getString("suresh",revenge));
        final ImageView frozen = findViewById(R.id.bipin);
        frozen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nurse(lack.this,reps.getString("boost",revenge));
            }
        });



        final TextView coat = findViewById(R.id.coat);
        coat.setText(reps.getString("temptation",revenge));

        final TextView thames = findViewById(R.id.thames);
        thames.setText(reps.getString("suresh",revenge));
        final ImageView elsa = findViewById(R.id.xiii);
        elsa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nurse(lack.this,reps.getString("randomly",revenge));
            }
        });


        final TextView begins = findViewById(R.id.begins);
        begins.setText(reps.getString("casper",revenge));

        final TextView julio = findViewById(R.id.julio);
        julio.setText(reps.getString("suresh",revenge));
        // This local ImageView is separate from any field named chairs.
        final ImageView chairs = findViewById(R.id.operator);
        chairs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nurse(lack.this,reps.getString("existence",revenge));
            }
        });


        final TextView kshatriya = findViewById(R.id.acaryasuta);
        kshatriya.setText(reps.getString("herd",revenge));

        final TextView purnasatisfaction = findViewById(R.id.analogy);
        purnasatisfaction.setText(reps.getString("suresh",revenge));
        final ImageView legs = findViewById(R.id.lights);
        legs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nurse(lack.this,reps.getString("clicked",revenge));
            }
        });

        final TextView theodoor = findViewById(R.id.trivikram);
        theodoor.setText(reps.getString("plan",revenge));

        final TextView sone = findViewById(R.id.olive);
        sone.setText(reps.getString("suresh",revenge));
        final ImageView landing = findViewById(R.id.builders);
        landing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                nurse(lack.this,reps.getString("sars",revenge));
            }
        });

        final RelativeLayout light = findViewById(R.id.spikes);
        // Forces a black background whatever the layout sets.
        light.setBackgroundColor(Color.BLACK);



    }
}
