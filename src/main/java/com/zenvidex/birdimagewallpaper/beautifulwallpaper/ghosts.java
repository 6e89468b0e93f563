/*
 * Builds a screen whose texts, link parts, share settings and ad-slot parameters all come from the
 * "fort" preferences file. onCreate reads the string fields once, copies "translate" to "karnik",
 * fills eight title and label pairs, and wires each image to openStorePage with its own preference
 * key. It then parses a JSON config and, when every condition holds, calls seoul.loadAndShow.
 * openStorePage and the share menu item reuse fields set in onCreate, so both need onCreate to
 * have run first.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen of eight entries, each with a title and a label read from the "fort" preferences and an
 * image that opens a per-entry link through openStorePage.
 */
public class ghosts extends Activity {
    /**
     * Set from preferences in onCreate and read later by openStorePage and the share action; until
     * onCreate runs they are null. linkPrefix and storeLink each get a suffix appended to form a
     * URI.
     */
    String linkPrefix,  shareType, ghostsSlot,translate,screamValue, storeLink,speechValue , targetPackage , rankValue;
   /**
    * Fallback for every preference read, so a missing key yields an empty string rather than null,
    * and string concatenation never inserts the text "null".
    */
   String defaultValue;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Public with a single View parameter, the signature an XML android:onClick handler needs; it
     * closes the screen the same way the close button does.
     */
    public void exits(View view) {

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to seoul.onResult, whatever its request code.
        seoul.onResult(requestCode,resultCode,data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dino);
        Button closeButton = findViewById(R.id.zealand);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        prefs = getSharedPreferences(
                "fort", Context.MODE_PRIVATE);
        defaultValue="";

        // ghostsSlot names the slot passed to each seoul call below. linkPrefix, storeLink and
        // targetPackage drive openStorePage, and shareType is the MIME type of the share intent.
        translate=prefs.getString("translate",defaultValue);
        ghostsSlot=prefs.getString("pulakesh",defaultValue);
        linkPrefix=prefs.getString("became",defaultValue);
        storeLink=prefs.getString("titir",defaultValue);
        screamValue=prefs.getString("regulation",defaultValue);
        speechValue=prefs.getString("yashodhan",defaultValue);
        targetPackage=prefs.getString("conflicts",defaultValue);
        shareType=prefs.getString("suites",defaultValue);
        rankValue=prefs.getString("stuttgart",defaultValue);

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // This local editor hides the field of the same name.
        SharedPreferences.Editor editor = getSharedPreferences("fort", MODE_PRIVATE).edit();
        editor.putString("karnik",translate);
        editor.apply();
        TextView heading = findViewById(R.id.fractions);
        heading.setText(prefs.getString("avian",defaultValue));
        TextView title1 = findViewById(R.id.ribbons);
        title1.setText(prefs.getString("afford",defaultValue));
        ImageView image1 = findViewById(R.id.zero);
        TextView label1 = findViewById(R.id.shown);
        // Every entry's label shows the same "everett" value; only the titles and link keys differ
        // from entry to entry.
        label1.setText(prefs.getString("everett",defaultValue));
        // The link key is read when the image is clicked, not here, so a value changed in
        // preferences after onCreate is still picked up. The seven entries that follow use the
        // same pattern with their own keys.
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(ghosts.this,prefs.getString("alaska",defaultValue));
            }

        });
        TextView title2 = findViewById(R.id.division);
        title2.setText(prefs.getString("corruption",defaultValue));
        ImageView image2 = findViewById(R.id.assessed);
        TextView label2 = findViewById(R.id.pests);
        label2.setText(prefs.getString("everett",defaultValue));
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(ghosts.this,prefs.getString("msgid",defaultValue));
            }

        });
        TextView title3 = findViewById(R.id.suday);
        title3.setText(prefs.getString("carter",defaultValue));
        ImageView image3 = findViewById(R.id.national);
        TextView label3 = findViewById(R.id.villa);
        label3.setText(prefs.getString("everett",defaultValue));
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(ghosts.this,prefs.getString("stylish",defaultValue));
            }

        });
        TextView title4 = findViewById(R.id.referred);
        title4.setText(prefs.getString("bare",defaultValue));
        ImageView image4 = findViewById(R.id.stains);
        TextView label4 = findViewById(R.id.males);
        label4.setText(prefs.getString("everett",defaultValue));
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(ghosts.this,prefs.getString("hide",defaultValue));
            }

        });
        TextView title5 = findViewById(R.id.nederland);
        title5.setText(prefs.getString("microwave",defaultValue));
        ImageView image5 = findViewById(R.id.gemstone);
        TextView label5 = findViewById(R.id.giclee);
        label5.setText(prefs.getString("everett",defaultValue));
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(ghosts.this,prefs.getString("verified",defaultValue));
            }

        });


        TextView title6 = findViewById(R.id.communal);
        title6.setText(prefs.getString("leagues",defaultValue));
        ImageView image6 = findViewById(R.id.original);
        TextView label6 = findViewById(R.id.username);
        label6.setText(prefs.getString("everett",defaultValue));
        image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(ghosts.this,prefs.getString("deep",defaultValue));
            }

        });

        TextView title7 = findViewById(R.id.secondary);
        title7.setText(prefs.getString("initiated",defaultValue));
        ImageView image7 = findViewById(R.id.syndicated);
        TextView label7 = findViewById(R.id.locker);
        label7.setText(prefs.getString("everett",defaultValue));
        image7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(ghosts.this,prefs.getString("scorecard",defaultValue));
            }

        });
        TextView title8 = findViewById(R.id.guest);
        title8.setText(prefs.getString("paved",defaultValue));
        ImageView image8 = findViewById(R.id.butte);
        TextView label8 = findViewById(R.id.barred);
        label8.setText(prefs.getString("everett",defaultValue));
        image8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(ghosts.this,prefs.getString("cage",defaultValue));
            }

        });

        RelativeLayout background=findViewById(R.id.mainLL);
        background.setBackgroundColor(Color.BLACK);


        Gson gson = new Gson();

        // Gson maps the JSON string stored under "guiding" onto GalleryConfig. Only its jivitesh41
        // field is used here, and it is passed to the SlotConfig constructor.
        GalleryConfig config=gson.fromJson(prefs.getString("guiding", defaultValue), GalleryConfig.class);

        // Null is replaced by an empty string before SlotConfig receives it.
        if(config.jivitesh41==null) config.jivitesh41="";

        // init is called before any other seoul call in this method.
        seoul.init(this);
        SlotConfig slotConfig=new SlotConfig(config.jivitesh41);

        // Example: with dailyViewLimit 3 and two recorded views, the view test passes (2 < 3).
        // After a third view it becomes 3 < 3, which is false, so nothing is loaded.
        long views=seoul.countViews(this,ghostsSlot);
        long clicks=seoul.countClicks(this, ghostsSlot);
        long storeVisits=prefs.getLong("jugnu", 0);
        // All five conditions must hold. Because && short-circuits, seoul.isRequestDue runs only
        // after the counts are below slotConfig.dailyViewLimit and slotConfig.dailyClickLimit,
        // "jugnu" is below 1 (an absent key counts as 0), and "previews" is true.
        if(views<slotConfig.dailyViewLimit && clicks<slotConfig.dailyClickLimit&& storeVisits<1 && prefs.getBoolean("previews",false) && seoul.isRequestDue(this,ghostsSlot,slotConfig.skipCount,slotConfig.showEvery,slotConfig.drawLimit)){


            // The network from SlotConfig is set first; loadAndShow then receives the unit id,
            // this activity, the interval and the slot name.
            seoul.setNetwork(slotConfig.network);
            seoul.loadAndShow(slotConfig.unitId,this,slotConfig.interval,ghostsSlot);
        }






    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.before, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_share is handled here. Other items go to the superclass, which returns false
        // for items it does not handle.
        switch (item.getItemId()) {
            case R.id.action_share:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text is storeLink followed by this app's package name. If storeLink
                // were "x/" and the package "a.b", the text would be "x/a.b".
                intent.putExtra(Intent.EXTRA_TEXT, storeLink+getPackageName());
                intent.setType(shareType);
                // No chooser is wrapped around the intent, so the system resolves ACTION_SEND with
                // shareType directly.
                startActivity(intent);

                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    // Opens the link in the preferred app if it is installed, otherwise through the fallback link.
    public  void openStorePage(Context context, String suffix) {
        // The URI is just the two strings joined, so suffix must complete linkPrefix into a usable
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkPrefix+suffix));



        final PackageManager pm = context.getPackageManager();

        // With flag 0, the query is not limited to activities that declare the default category.
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        boolean found = false;
        for (ResolveInfo resolveInfo : matches) {

            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;



            // The first match from targetPackage wins, and the explicit component sends the intent
            // to that activity alone. NEW_TASK lets the launch start from any Context.
            // RESET_TASK_IF_NEEDED and CLEAR_TOP bring that app's task forward and clear
            // activities above the target.
            if (packageName.equals(targetPackage)) {
                ComponentName cn = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(cn);
                context.startActivity(intent);
                found = true;
                break;
            }
        }

        // If targetPackage is empty or no activity from it matched, the same suffix is opened
        // under storeLink without a component, and the system picks the handler. Example: suffix
        // "abc" opens linkPrefix+"abc" in the target app, otherwise storeLink+"abc". If nothing
        // can handle that URI, startActivity throws ActivityNotFoundException.
        if (!found)
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink+suffix)));
    }
}
