package com.midelia.amongusmodmenu21.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Shows the interstitial placement through the Unity Ads SDK. The listener hears onAdClosed when
 * the ad is over, or at once when no ad can be shown, so a caller that waits for it is never stuck.
 */
public class UnityHelp {
    private static final String INTERSTITIAL_PLACEMENT = "Interstitial_Android";
    private static UnityHelp instance;

    public static UnityHelp getInstance() {
        if (instance == null) instance = new UnityHelp();
        return instance;
    }

    public void showInterstitialAd(Activity activity, final AdInterstitialListener listener) {
        UnityAds.show(activity, INTERSTITIAL_PLACEMENT, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                listener.onAdClosed();
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                listener.onAdClosed();
            }
        });
    }

    public interface AdInterstitialListener {
        void onAdClosed();
    }
}
