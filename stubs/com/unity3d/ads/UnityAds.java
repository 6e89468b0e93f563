// Stand-in for the Unity Ads SDK (not served here): nothing is drawn and nothing is fetched; every
// callback comes on the main looper. Older API: initialize makes ready the placements that were
// asked about with isReady; show reports start, then a completed finish. Newer API: initialize
// completes, load reports the placement loaded, show reports start, then complete.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        for (String placementId : asked) {
            post(() -> {
                ready.add(placementId);
                adsListener.onUnityAdsReady(placementId);
            });
        }
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsListener shown = listener;
        if (!ready.remove(placementId)) {
            if (shown != null) {
                post(() -> shown.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready"));
            }
            return;
        }
        post(() -> {
            shown.onUnityAdsStart(placementId);
            shown.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener initListener) {
        post(initListener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener loadListener) {
        post(() -> {
            ready.add(placementId);
            loadListener.onUnityAdsAdLoaded(placementId);
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener showListener) {
        if (!ready.remove(placementId)) {
            post(() -> showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, placementId + " is not ready"));
            return;
        }
        post(() -> {
            showListener.onUnityAdsShowStart(placementId);
            showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }
}
