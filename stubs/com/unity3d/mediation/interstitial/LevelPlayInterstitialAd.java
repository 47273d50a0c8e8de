/*
 * Stand-in for the Unity LevelPlay (ironSource) ads SDK, which no registry here serves: the members
 * the ads package calls. It behaves as an SDK with no ad to fill: init succeeds, every load fails
 * with a no-fill error, and showing an interstitial reports a display failure.
 */
package com.unity3d.mediation.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class LevelPlayInterstitialAd {
    public final String adUnitId;
    private LevelPlayInterstitialAdListener listener;

    public LevelPlayInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(new LevelPlayAdError(adUnitId, LevelPlayAdError.NO_FILL, "No fill"));
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public void showAd(Activity activity) {
        if (listener != null) listener.onAdDisplayFailed(new LevelPlayAdError(adUnitId, LevelPlayAdError.NO_FILL, "No ad loaded"), new LevelPlayAdInfo(adUnitId));
    }
}
