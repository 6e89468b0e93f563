/*
 * Lets the user browse a horizontal gallery of thumbnail images, preview the selected one at full
 * size, and then set it as wallpaper, save it to the Downloads folder or share it. onCreate reads
 * settings from the "skilledjesus" preferences and resolves the two string arrays into resource id
 * lists, and only then attaches the adapter, because the adapter's count depends on those lists.
 * Each gallery selection starts an ImageLoadTask that decodes the full image in the background and
 * swaps it into the preview. Saving and setting a wallpaper update preference counters and then
 * open expo. Ads are requested through AdManager on each onResume after the first, and from the
 * adapter after a number of thumbnail binds.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class qwest extends AppCompatActivity
    implements AdapterView.OnItemSelectedListener, View.OnClickListener {

  /**
   * Full-size image resource ids. Gallery positions index this list directly when previewing,
   * saving, sharing and setting the wallpaper.
   */
  private ArrayList<Integer> rawIds;
  /**
   * Thumbnail resource ids. The adapter takes its count from this list, so rawIds needs at least
   * this many entries for every position to be valid.
   */
  private ArrayList<Integer> thumbIds;
  private ImageView preview;
  private Gallery gallery;
  /**
   * The background decode that is running, if any. It is set to null once its result is shown or
   * when the activity is destroyed.
   */
  private ImageLoadTask loadTask;
  /**
   * The bitmap in the preview. It is recycled when a newer decode replaces it.
   */
  private Bitmap currentBitmap;
  SharedPreferences prefs;
SharedPreferences.Editor editor;
String resourceType;
String shell;

 String namePrefix ;
  String nameNoSpaces;
  String subject;
  String channel ;
  Activity activity;
String speakDefault;
  /**
   * JPEG quality for saving and sharing. Bitmap.compress accepts values from 0 to 100.
   */
  int jpegQuality;
  AppCompatActivity host;
  private boolean skipLoad;
String basanta;
  /**
   * Counts ads triggered from the adapter. Any nonzero value lowers the bind threshold.
   */
  long adChecks;
  /**
   * Lets onResume skip the resume that directly follows onCreate.
   */
  long resumeCount;
  String subject1 ;
  String orgies;
  int thumbnailBinds;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reset on each creation, so the first onResume after launch sees 1 and shows no ad.
    resumeCount = 0;
    host = this;
    adChecks=0;

    AdManager.loadRawSettings(this);
    AdManager.setup(this);

    AdManager.start(this,false);


    prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
editor=prefs.edit();
    speakDefault=prefs.getString("speak","");
    // This has to be read before loadResourceIds, which passes it to getIdentifier as the resource
    // type.
    resourceType=prefs.getString("cheese","");
    // When "inventory" is missing, the "speak" value is parsed instead. A value that isn't numeric
    // makes parseInt throw NumberFormatException, so onCreate fails.
    jpegQuality = Integer.parseInt(prefs.getString("inventory",speakDefault));
    subject = prefs.getString("subject","");
    orgies = prefs.getString("orgies","");
    thumbnailBinds=0;
    shell = prefs.getString("shell","");
    namePrefix  = prefs.getString("directx","");
    // Used as the start of saved file names. For example, "Bird Pics" becomes "BirdPics".
    nameNoSpaces = namePrefix.replace(" ","");
    subject1 = prefs.getString("subject","");
    channel= prefs.getString("channel","");

    basanta =  prefs.getString("recycling","");
    editor=prefs.edit();
    // Copies the "recycling" value into "basanta" on every creation.
    editor.putString("basanta",basanta);
    // Counts activity creations across launches. The field adChecks starts at 0 and is used only in
    // ImageAdapter.
    editor.putLong("rudy",prefs.getLong("rudy",0)+1);
    editor.apply();



    prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
    setContentView(R.layout.bhupathi);
    rawIds = new ArrayList<Integer>(24);
    final Resources resources = getResources();
    thumbIds = new ArrayList<Integer>(24);
    final String packageName = getApplication().getPackageName();
    AdView banner=findViewById(R.id.ally);

    AdRequest bannerRequest=new AdRequest.Builder().build();

    banner.loadAd(bannerRequest);

    // This must run before setAdapter, because getCount reads thumbIds.size().
    loadResourceIds(resources, packageName, R.array.pistols,R.array.okay);

    gallery = findViewById(R.id.outback);
    gallery.setAdapter(new ImageAdapter(this));
    gallery.setOnItemSelectedListener(this);
    // With this off, onItemSelected fires only once a fling settles, so items passed over during
    // the fling start no decodes.
    gallery.setCallbackDuringFling(false);

    findViewById(R.id.direction).setOnClickListener(this);
    findViewById(R.id.inspiron).setOnClickListener(this);
    findViewById(R.id.shaft).setOnClickListener(this);

    // onPostExecute runs on the main thread only after onCreate returns, so preview is set before
    // any decoded image arrives.
    preview = findViewById(R.id.nelly);

  }

  /**
   * Resolves names from the two string arrays into resource ids of type resourceType. Names that
   * resolve to 0 are dropped, so an id list stays aligned with its array only while every name
   * resolves.
   */
  private void loadResourceIds(Resources resources, String packageName, int rawArrayId,
                               int thumbArrayId) {

    final String[] extras = resources.getStringArray(rawArrayId);
    for (String extra : extras) {
      // getIdentifier returns 0 when no resource of that name and type exists.
      int resourceId = resources.getIdentifier(extra, resourceType, packageName);
      if (resourceId != 0) {
        rawIds.add(resourceId);
      }
    }

    final String[] thumbs = resources.getStringArray(thumbArrayId);
    for (String thumb : thumbs) {
      int resourceId = resources.getIdentifier(thumb, resourceType, packageName);
      if (resourceId != 0) {
        thumbIds.add(resourceId);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumeCount=resumeCount+1;

    thumbnailBinds=0;
    // "running" must hold JSON for AdConfig, or the fields read below are unavailable.
    if(resumeCount>1){
      SharedPreferences prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);
      String running = prefs.getString("running","");          Gson gson=new Gson();


      AdConfig config=gson.fromJson(running, AdConfig.class);
      AdManager.tryShowAd(host,orgies,config.remarked11,subject1,config.remarked12,subject,config.remarked13,false);
    }

  }



  @Override
  public void onClick(View v) {

    switch(v.getId())
    {
      case R.id.shaft:
        // The selected position indexes rawIds directly. With nothing selected, Gallery reports
        // -1, and get throws IndexOutOfBoundsException.
        final int position1 = gallery.getSelectedItemPosition();
        final int resource1= rawIds.get(position1);
        // The bitmap is decoded before permissions are requested, so the callback can share it
        // without reading the resource again.
        final Bitmap b1 = BitmapFactory.decodeStream(host.getResources().openRawResource(resource1));
        Dexter.withContext(host)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
          @Override
          public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

            // Only the all-granted case acts. If either permission is refused, nothing happens and
            // no message is shown.
            if (multiplePermissionsReport.areAllPermissionsGranted()){
              shareImage(b1);
            }

          }

          @Override
          public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

            // Skips any custom rationale and lets the system permission prompt continue.
            permissionToken.continuePermissionRequest();
          }
        }).check();
        break;
      case R.id.inspiron :
        final int position = gallery.getSelectedItemPosition();
        String nameMiddle=prefs.getString("finest","");
        final int resource = rawIds.get(position);
        String nameEnd = prefs.getString("gmbh","");
        final Bitmap b = BitmapFactory.decodeStream(host.getResources().openRawResource(resource));
        // imageNames is indexed by gallery position. That matches rawIds only while every name in
        // R.array.pistols resolved.
        String imageNames[]=getResources().getStringArray(R.array.pistols);
// For example, with namePrefix "Bird Pics", "finest" set to "_", image name "robin" and "gmbh" set
// to ".jpg", the file name is "BirdPics_robin.jpg".
final String fileName=nameNoSpaces+nameMiddle+imageNames[position]+nameEnd;
        Dexter.withContext(host)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
          @Override
          public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

            if (multiplePermissionsReport.areAllPermissionsGranted()){
              // An empty folder name makes saveImage write straight into Downloads. saveImage
              // reports no failure, so the preference update and expo launch below run whether or
              // not the write worked.
              saveImage(b,fileName,"");
              SharedPreferences hostPrefs= host.getSharedPreferences("skilledjesus",Context.MODE_PRIVATE);

              // This reads the field prefs, not hostPrefs. Both have the same name, so the stored
              // "mitsubishi" value plus this file name goes into "homepages".
              hostPrefs.edit().putString("homepages",prefs.getString("mitsubishi","")+fileName).apply();

              Intent intent = new Intent(host, expo.class);
              host.startActivity(intent);

            }

          }

          @Override
          public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {

            permissionToken.continuePermissionRequest();
          }
        }).check();

        break;


      case R.id.direction:
// From API 24 the dialog lets the user pick home, lock or both through WallpaperManager flags.
// Older versions set only the system wallpaper from a raw stream.
if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
  showWallpaperDialog();

}
else {

  int position8 = gallery.getSelectedItemPosition();
  try {
    InputStream inputStream1 = getResources().openRawResource(rawIds.get(position8));
    setWallpaper(inputStream1);
    setResult(RESULT_OK);
  } catch (IOException e) {
    Log.e("power", e.getMessage());
    // A failed set exits here, so the counters are not bumped and expo is not opened.
    break;
  }
  editor=prefs.edit();
  // Each successful set replaces "homepages" with the "underneath" value and adds 1 to "gauteng"
  // and "nucleotide". applyWallpaper repeats these same three updates.
  editor.putString("homepages", prefs.getString("underneath", ""));
  editor.putLong("gauteng",prefs.getLong("gauteng",0)+1);
  editor.putLong("nucleotide",prefs.getLong("nucleotide",0)+1);

  editor.apply();
  prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

  Intent intent = new Intent(this, expo.class);
  startActivity(intent);
  break;
}
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A cancelled AsyncTask does not call onPostExecute, so an unfinished decode cannot touch the
    // preview of a destroyed activity.
    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
      loadTask.cancel(true);
      loadTask = null;
    }
  }

  private void saveImage(Bitmap finalBitmap, String image_name,String folder_name) {

    String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    String fullPath;
    // A folder name that is null, empty or only whitespace falls back to the Downloads root. For
    // example, " " trims to "" and selects the root.
    if ((folder_name != null) && (!folder_name.equals("")) && (!folder_name.trim().equals(""))) {
      fullPath = root + "/" + folder_name;
    } else {
      fullPath = root;
    }
    File myDir = new File(fullPath);
    try {
      if (!myDir.exists()) {
        myDir.mkdirs();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      File file = new File(myDir, image_name);
      // Deleting first means a file saved under the same name is replaced, not appended to.
      if (file.exists()) file.delete();
      FileOutputStream out = new FileOutputStream(file);

      finalBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);

      out.flush();
      out.close();



    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showWallpaperDialog() {
    Dialog dialog = new Dialog(this);
    // Window features have to be requested before setContentView.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    dialog.setCancelable(true);

    dialog.setContentView(R.layout.exercise);
    dialog.setCanceledOnTouchOutside(true);
    // A transparent window, bottom gravity and full width make the layout look like a bottom
    // sheet.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
    dialog.getWindow().setGravity(Gravity.BOTTOM);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.show();
    Button homeScreenButton = dialog.findViewById(R.id.huns);
    Button homeAndLockScreenButton = dialog.findViewById(R.id.ferries);

    Button lockScreenButton = dialog.findViewById(R.id.misses);


    ImageView cross = dialog.findViewById(R.id.vacations);

    // Set click listeners for buttons
    homeScreenButton.setOnClickListener(view -> {
      applyWallpaper("home");
      dialog.dismiss();
    });
    cross.setOnClickListener(view -> dialog.dismiss());
    homeAndLockScreenButton.setOnClickListener(view -> {
      applyWallpaper("home_and_lock");
      dialog.dismiss();
    });
    lockScreenButton.setOnClickListener(view -> {
      applyWallpaper("lock");
      dialog.dismiss();
    });
  }
  /**
   * Decodes the selected full-size image on the main thread and applies it to the chosen target.
   * Only "home", "home_and_lock" and "lock" match a case. Any other string decodes the image and
   * changes nothing.
   */
  private void applyWallpaper(String destination) {
    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
    int position = gallery.getSelectedItemPosition();
    Bitmap b = BitmapFactory.decodeStream(getResources().openRawResource(rawIds.get(position)));

    try {
      switch (destination) {
        case "home":
          // A null crop hint uses the whole bitmap, and false excludes it from backup. FLAG_SYSTEM
          // targets the home screen.
          wallpaperManager.setBitmap(b, null, false, WallpaperManager.FLAG_SYSTEM);
          editor=prefs.edit();
          editor.putLong("gauteng",prefs.getLong("gauteng",0)+1);

          editor.putString("homepages", prefs.getString("underneath", ""));
          editor.putLong("nucleotide",prefs.getLong("nucleotide",0)+1);

          editor.apply();
          prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

          Intent intent = new Intent(this, expo.class);
          startActivity(intent);
          break;
        case "home_and_lock":
          // Two separate calls are made. If the first throws, the lock screen is left unchanged.
          wallpaperManager.setBitmap(b, null, false, WallpaperManager.FLAG_SYSTEM);
          wallpaperManager.setBitmap(b, null, false, WallpaperManager.FLAG_LOCK);
          editor=prefs.edit();
          editor.putString("homepages", prefs.getString("underneath", ""));
          editor.putLong("gauteng",prefs.getLong("gauteng",0)+1);
          editor.putLong("nucleotide",prefs.getLong("nucleotide",0)+1);

          editor.apply();
          prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

          intent = new Intent(this, expo.class);
          startActivity(intent);
          break;
        case "lock":
          wallpaperManager.setBitmap(b, null, false, WallpaperManager.FLAG_LOCK);
          editor=prefs.edit();
          editor.putLong("gauteng",prefs.getLong("gauteng",0)+1);
          editor.putString("homepages", prefs.getString("underneath", ""));
          editor.putLong("nucleotide",prefs.getLong("nucleotide",0)+1);

          editor.apply();
          prefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

           intent = new Intent(this, expo.class);
          startActivity(intent);
          break;
      }
    } catch (IOException e) {
      Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Each share inserts a new MediaStore image entry titled "title" and writes the JPEG into it. If
   * anything fails, the method returns before the chooser opens.
   */
  private void shareImage (Bitmap  b) {
    Intent share = new Intent(Intent.ACTION_SEND);
    share.setType("image/jpeg");
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.TITLE, "title");
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
    Uri uri =getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    try {
      OutputStream outstream = getContentResolver().openOutputStream(uri);
      b.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
      outstream.close();  } catch (Exception e) {
      System.err.println(e.toString());
      return;
    }
    share.putExtra(Intent.EXTRA_STREAM, uri);
    startActivity(Intent.createChooser(share, "Share Image"));

  }

  @Override
  public void onItemSelected(AdapterView parent, View v, int position, long id) {

    // requestCancelDecode aborts the previous decode, so only the latest selection can reach the
    // preview.
    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
      loadTask.cancelDecoding();
    }

    if (!skipLoad) {
      // The position is boxed and reaches doInBackground as args[0].
      loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
    }
  }

  @Override
  public void onNothingSelected(AdapterView parent) {
  }

  /**
   * Supplies gallery thumbnails and triggers ads based on how many thumbnails have been bound.
   */
  private class ImageAdapter extends BaseAdapter {
    qwest owner;
    ImageAdapter(qwest owner) {

      this.owner=owner;
      inflater = owner.getLayoutInflater();
    }

    @Override
    public int getCount() {
      return owner.thumbIds.size();
    }

    @Override
    public Object getItem(int i) {
      // Items and ids are simply the position.
      return i;
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // thumbnailBinds counts thumbnail binds since the last reset. The threshold is 32 until
      // adChecks leaves 0, then 25. thumbnailBinds is also reset on every onResume.
      thumbnailBinds++;

      // Show an ad after a number of thumbnails have been displayed
      if((adChecks==0  && owner.thumbnailBinds>32) || (adChecks!=0  && owner.thumbnailBinds>25)){

        // The ad settings are parsed again from "running" each time the threshold is crossed, so
        // the latest stored JSON is used.
        SharedPreferences adPrefs = getSharedPreferences("skilledjesus", Context.MODE_PRIVATE);

        Gson gson=new Gson();
        AdConfig config=gson.fromJson(adPrefs.getString("running",""), AdConfig.class);
        owner.thumbnailBinds=0;

        // Worked numbers: with adChecks at 0, the 33rd bind triggers the first ad. After that,
        // each 26th bind since the reset triggers another.
        adChecks++;

        AdManager.showWithFallback(host,orgies,config.remarked11,subject1,config.remarked12,subject,config.remarked13);

      }


      ImageView imageView;
int resource=owner.thumbIds.get(position);
      // A recycled view is reused, so only its image changes.
      if (convertView == null) {
        imageView = (ImageView) inflater.inflate(
            R.layout.budgeting, parent, false);
      } else {
        imageView = (ImageView) convertView;
      }

      imageView.setImageResource(resource);
      Drawable d= imageView.getDrawable();



      if (d != null) {
        d.setDither( true );
      }else {
        Log.e("scanners", String.format("bombings", resource,position));
      }
      return imageView;
    }

    private LayoutInflater inflater;
  }

  /**
   * Decodes one full-size image off the main thread and shows it in the owner's preview.
   */
  class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {

    qwest owner;
    ImageLoadTask( qwest owner) {
this.owner=owner;
      // Instance initializers run before the constructor body, so options already exists here even
      // though it is declared further down.
      options.inDither = false;
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    void cancelDecoding() {
      // requestCancelDecode sets mCancel and stops a decode in progress. cancel(true) also
      // interrupts the worker thread.
      options.requestCancelDecode();
      super.cancel(true);
    }

    protected Bitmap doInBackground(Integer... args) {
      // A task cancelled before it starts returns without decoding anything.
      if (isCancelled()) {
        return null;
      }

      try {
        return BitmapFactory.decodeResource(owner.getResources(), rawIds.get(args[0]),
            options);
      } catch (OutOfMemoryError e) {
        return null;
      }
    }

    /**
     * Each task has its own options, shared by the constructor, cancelDecoding and doInBackground.
     */
    BitmapFactory.Options options = new BitmapFactory.Options();
    @Override
    protected void onPostExecute(Bitmap wallpaper) {
      if (wallpaper == null) {
        return;
      }

      // mCancel can be true even when the decode finished, so this result is recycled instead of
      // shown.
      if (isCancelled() || options.mCancel) {
        // the task was cancelled, we must discard the result
        wallpaper.recycle();
        return;
      }

      if (currentBitmap != null) {
        currentBitmap.recycle();
      }
      ImageView view = owner.preview;
      view.setImageBitmap(wallpaper);
      owner.currentBitmap = wallpaper;

      Drawable drawable = view.getDrawable();
      // Filtering smooths the bitmap when it is scaled to fit the view.
      drawable.setFilterBitmap(true);
      drawable.setDither(true);

      view.postInvalidate();
      // Clearing the field tells onItemSelected and onDestroy that there is nothing left to
      // cancel.
      owner.loadTask = null;
    }
  }


}
