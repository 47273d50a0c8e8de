/*
 * Handles interstitial ad events for one manager and activity, and logs each event. When a display
 * fails or the ad is closed, it resumes the caller through AdManager.interstitialCallback and
 * starts loading the next interstitial. Load failures, display failures and closes are also sent
 * to Firebase Analytics as an "Advertise" event with an AdStatus value. It needs
 * Homescreen.analytics to be set, which AdManager.loadInterstitial does before it requests an ad.
 */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

public final class InterstitialListener implements LevelPlayInterstitialAdListener {

    /**
     * Used to request the next interstitial after the current one ends.
     */
    public final AdManager manager;
    /**
     * Passed back to loadInterstitial, which sets it as the callback again.
     */
    public final Activity activity;

    public InterstitialListener(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
        Log.d("IronSourceAdsTAG", "onAdLoaded:<---IronSource interstitialAd Loaded--->");
    }

    @Override
    public final void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
        Log.d("IronSourceAdsTAG", "onAdLoadFailed:<---IronSource interstitialAd Failed--->\n" + levelPlayAdError);

        Bundle bundle = new Bundle();
        bundle.putString("AdStatus", "ad_not_loaded");
        Homescreen.analytics.logEvent("Advertise", bundle);
    }

    @Override
    public final void onAdDisplayed(LevelPlayAdInfo levelPlayAdInfo) {
        Log.d("IronSourceAdsTAG", "onAdDisplayed:<---IronSource interstitialAd Shown Successfully--->");
    }

    @Override
    public final void onAdDisplayFailed(LevelPlayAdError ironSourceAdError, LevelPlayAdInfo adInfo) {
        LevelPlayInterstitialAdListener.super.onAdDisplayFailed(ironSourceAdError, adInfo);
        Log.d("IronSourceAdsTAG", "onAdDisplayFailed:<---IronSource interstitialAd onAdDisplayFailed--->\n" + ironSourceAdError);

        // The static field is read when the event arrives, so it reflects the most recent load or
        // show call.
        InterstitialCallback callback = AdManager.interstitialCallback;
        if (callback != null) {
            callback.onAdFinished();
        }

        // A new interstitial is loaded so a later show request has a ready ad; this replaces
        // manager.interstitialAd.
        manager.loadInterstitial(activity);

        Bundle bundle = new Bundle();
        bundle.putString("AdStatus", "ad_failed_to_show");
        Homescreen.analytics.logEvent("Advertise", bundle);
    }

    @Override
    public final void onAdClicked(LevelPlayAdInfo levelPlayAdInfo) {
        LevelPlayInterstitialAdListener.super.onAdClicked(levelPlayAdInfo);
        Log.d("IronSourceAdsTAG", "onAdClicked:<---IronSource interstitialAd clicked--->");
    }

    @Override
    public final void onAdClosed(LevelPlayAdInfo levelPlayAdInfo) {
        LevelPlayInterstitialAdListener.super.onAdClosed(levelPlayAdInfo);
        Log.d("IronSourceAdsTAG", "onAdClosed:<---IronSource interstitialAd closed--->" + levelPlayAdInfo);

        InterstitialCallback callback = AdManager.interstitialCallback;
        if (callback != null) callback.onAdFinished();

        // The caller is resumed before reloading, so the app continues while the next ad loads.
        manager.loadInterstitial(activity);

        Bundle bundle = new Bundle();
        // Logged as "ad_shown" only once the ad closes, not when it is displayed.
        bundle.putString("AdStatus", "ad_shown");
        Homescreen.analytics.logEvent("Advertise", bundle);
    }
}
