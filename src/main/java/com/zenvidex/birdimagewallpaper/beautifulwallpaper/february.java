/*
 * Full-screen activity that shows the "salsa" extra as centered white text. When the "hypothesis"
 * extra is a positive number of milliseconds, it returns RESULT_OK after that delay, with an empty
 * extra keyed by the "somewhat" preference. On creation it sets the shared "karnik" marker to the
 * "pictorial" value, which beacon.onResume treats as a return to keep.
 */
package com.zenvidex.birdimagewallpaper.beautifulwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class february extends Activity {

	long durationMillis;
	String message;
	Bundle extras;
	SharedPreferences prefs;
	String resultExtraKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extras = getIntent().getExtras();
		if (extras == null) {
			durationMillis = 0;
			message = "";
		} else {
			// getLong gives 0 for a missing key, so a missing duration turns off the timer just as
			// a null extras bundle does.
			durationMillis = extras.getLong("hypothesis");
			message = extras.getString("salsa");
		}
		prefs = getSharedPreferences("fort", Context.MODE_PRIVATE);
		resultExtraKey = prefs.getString("somewhat", "");
		prefs.edit()
				.putString("karnik", prefs.getString("pictorial", ""))
				.apply();
		// requestWindowFeature must run before setContentView, otherwise Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(
				LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout container = new RelativeLayout(this);
		TextView txt = new TextView(this);

		RelativeLayout.LayoutParams rlp_container = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(rlp_container);

		txt.setText(message);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		txt.setTextColor(Color.WHITE);

		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		container.addView(txt, rlp);
		setContentView(container);

		if (durationMillis > 0) {
			// With the tick interval equal to the total, onTick has no work to do and onFinish
			// runs once after durationMillis.
			new CountDownTimer(durationMillis, durationMillis) {
				@Override
				public void onTick(long millisUntilFinished) {
				}

				@Override
				public void onFinish() {
					Intent resultIntent = new Intent();
					resultIntent
							.putExtra(resultExtraKey, "");
					setResult(RESULT_OK, resultIntent);
					finish();
				}
			}.start();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
