/*
 * Serves as the LevelPlay init listener for AdManager's constructor and as the banner listener for
 * loadBanner. On init success it notifies the activity through InitSuccessCallback when
 * Homescreen.isActive is set, clearing the flag so later successes skip that step. It then runs a
 * SettingsFragment task on the UI thread. When a banner load fails it runs a LayoutTask with the
 * manager's banner container on the UI thread. The other banner events are only logged, after the
 * interface's default handling.
 */
package ads;

import ui.SettingsFragment;

import android.app.Activity;
import android.util.Log;

import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.LevelPlayConfiguration;
import com.unity3d.mediation.LevelPlayInitError;
import com.unity3d.mediation.LevelPlayInitListener;
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener;

import tasks.LayoutTask;

public final class IronSourceListener implements LevelPlayInitListener, LevelPlayBannerAdViewListener {

    /**
     * Read for bannerContainer when a banner load fails; loadBanner assigns it before attaching
     * this listener.
     */
    public final AdManager manager;
    /**
     * When Homescreen.isActive is true at init success, this activity must implement
     * InitSuccessCallback because of the cast.
     */
    public final Activity activity;

    public IronSourceListener(AdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onInitSuccess(LevelPlayConfiguration levelPlayConfiguration) {
        Log.d("IronSourceAdsTAG", "onInitSuccess:<---IronSource Init Success--->" + levelPlayConfiguration);
        Log.d("IronSourceAdsTAG", "onInitSuccess:<---IronSource Init Flag--->" + Homescreen.isActive);
        // Clearing the flag after the call limits the notification to one per time the flag is
        // set.
        if (Homescreen.isActive) {
            ((InitSuccessCallback) activity).onInitSuccess();
            Homescreen.isActive = false;
        }
        // This runs on every init success, whether or not the flag was set.
        activity.runOnUiThread(new SettingsFragment(this, 15, activity));
    }

    @Override
    public void onInitFailed(LevelPlayInitError levelPlayInitError) {
        Log.d("IronSourceAdsTAG", "onInitFailed:<---IronSource Init Failed--->" + levelPlayInitError);
    }

    @Override public void onAdLoaded(LevelPlayAdInfo adInfo) {
        Log.d("IronSourceAdsTAG", "onBannerAdLoaded:<---IronSource BannerAd Loaded--->");
    }

    @Override public void onAdLoadFailed(LevelPlayAdError error) {
        Log.d("IronSourceAdsTAG", "onBannerAdLoadFailed:<---IronSource BannerAd loadFailed--->\n" + error);

        // runOnUiThread runs the task on the main thread, posting it unless the caller is already
        // there, because it works on a view.
        activity.runOnUiThread(new LayoutTask(manager.bannerContainer, 15));
    }

    @Override public void onAdClicked(LevelPlayAdInfo adInfo) {
        LevelPlayBannerAdViewListener.super.onAdClicked(adInfo);
        Log.d("IronSourceAdsTAG", "onBannerAdClicked:<---IronSource BannerAd Clicked--->");
    }

    @Override public void onAdDisplayed(LevelPlayAdInfo adInfo) {
        LevelPlayBannerAdViewListener.super.onAdDisplayed(adInfo);
        Log.d("IronSourceAdsTAG", "onAdDisplayed:<---IronSource BannerAd Displayed---> ");
    }

    @Override public void onAdDisplayFailed(LevelPlayAdInfo adInfo, LevelPlayAdError error) {
        LevelPlayBannerAdViewListener.super.onAdDisplayFailed(adInfo, error);
        Log.d("IronSourceAdsTAG", "onAdDisplayFailed:<---IronSource BannerAd DisplayFailed---> " + error);
    }

    @Override public void onAdCollapsed(LevelPlayAdInfo adInfo) {
        LevelPlayBannerAdViewListener.super.onAdCollapsed(adInfo);
        Log.d("IronSourceAdsTAG", "onAdCollapsed:<---IronSource BannerAd Dismissed---> ");
    }

    @Override public void onAdLeftApplication(LevelPlayAdInfo adInfo) {
        LevelPlayBannerAdViewListener.super.onAdLeftApplication(adInfo);
        Log.d("IronSourceAdsTAG", "onBannerAdLeftApplication:<---IronSource BannerAd LeftApp--->");
    }

    @Override public void onAdExpanded(LevelPlayAdInfo adInfo) {
        LevelPlayBannerAdViewListener.super.onAdExpanded(adInfo);
        Log.d("IronSourceAdsTAG", "onAdExpanded:<---IronSource BannerAd Presented---> ");
    }
}
