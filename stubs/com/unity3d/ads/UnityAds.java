// Stand-in for the Unity Ads SDK, which no registry reachable here serves: only the members that
// UnityHelp calls. There is no ad network here, so it never has an ad to show and says so through
// the show listener's failure callback.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "No ad network: no ad for " + placementId);
    }
}
