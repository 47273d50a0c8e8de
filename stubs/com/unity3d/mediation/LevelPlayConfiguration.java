/*
 * Stand-in for the Unity LevelPlay (ironSource) ads SDK, which no registry here serves: the members
 * the ads package calls. It behaves as an SDK with no ad to fill: init succeeds, every load fails
 * with a no-fill error, and showing an interstitial reports a display failure.
 */
package com.unity3d.mediation;

public final class LevelPlayConfiguration {
    public final String appKey;

    public LevelPlayConfiguration(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String toString() {
        return "LevelPlayConfiguration{" + appKey + "}";
    }
}
