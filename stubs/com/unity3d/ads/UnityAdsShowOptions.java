// Stand-in for the Unity Ads SDK (not served here): show options carry nothing.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
