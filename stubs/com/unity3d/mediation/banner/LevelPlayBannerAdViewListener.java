/*
 * Stand-in for the Unity LevelPlay (ironSource) ads SDK, which no registry here serves: the members
 * the ads package calls. It behaves as an SDK with no ad to fill: init succeeds, every load fails
 * with a no-fill error, and showing an interstitial reports a display failure.
 */
package com.unity3d.mediation.banner;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public interface LevelPlayBannerAdViewListener {
    void onAdLoaded(LevelPlayAdInfo adInfo);

    void onAdLoadFailed(LevelPlayAdError error);

    default void onAdClicked(LevelPlayAdInfo adInfo) {
    }

    default void onAdDisplayed(LevelPlayAdInfo adInfo) {
    }

    default void onAdDisplayFailed(LevelPlayAdInfo adInfo, LevelPlayAdError error) {
    }

    default void onAdCollapsed(LevelPlayAdInfo adInfo) {
    }

    default void onAdLeftApplication(LevelPlayAdInfo adInfo) {
    }

    default void onAdExpanded(LevelPlayAdInfo adInfo) {
    }
}
