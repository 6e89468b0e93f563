// Stand-in for the Audience Network SDK (not served here): no network. Only a test's own call to
// failNextLoad makes the next interstitial load fail.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static Integer nextLoadError;

    public static void initialize(Context context) {
    }

    /** For tests: the next interstitial load fails with this error code. */
    public static void failNextLoad(int errorCode) {
        nextLoadError = errorCode;
    }

    static Integer takeLoadError() {
        Integer code = nextLoadError;
        nextLoadError = null;
        return code;
    }
}
