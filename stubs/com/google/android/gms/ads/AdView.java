// Stand-in for the Google Mobile Ads SDK's banner (not served here): a plain View that inflates from
// a layout, draws nothing and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No network here: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
