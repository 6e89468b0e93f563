// Stand-in for the Google Mobile Ads SDK (not served here): no network; initialization completes on
// the main looper. Only a test's own call to failNextLoad makes the next interstitial load fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static Integer nextLoadError;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Nothing is fetched, so the request configuration changes nothing. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /** For tests: the next interstitial load, of either form, fails with this error code. */
    public static void failNextLoad(int errorCode) {
        nextLoadError = errorCode;
    }

    /** Used by the stand-in's interstitials: the error code a load must report, or null. */
    public static Integer takeLoadError() {
        Integer code = nextLoadError;
        nextLoadError = null;
        return code;
    }
}
