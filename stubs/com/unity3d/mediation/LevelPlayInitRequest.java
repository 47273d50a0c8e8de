/*
 * Stand-in for the Unity LevelPlay (ironSource) ads SDK, which no registry here serves: the members
 * the ads package calls. It behaves as an SDK with no ad to fill: init succeeds, every load fails
 * with a no-fill error, and showing an interstitial reports a display failure.
 */
package com.unity3d.mediation;

import java.util.List;

public final class LevelPlayInitRequest {
    public final String appKey;
    public final List<LevelPlay.AdFormat> legacyAdFormats;

    private LevelPlayInitRequest(String appKey, List<LevelPlay.AdFormat> legacyAdFormats) {
        this.appKey = appKey;
        this.legacyAdFormats = legacyAdFormats;
    }

    public static final class Builder {
        private final String appKey;
        private List<LevelPlay.AdFormat> formats;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public Builder withLegacyAdFormats(List<LevelPlay.AdFormat> formats) {
            this.formats = formats;
            return this;
        }

        public LevelPlayInitRequest build() {
            return new LevelPlayInitRequest(appKey, formats);
        }
    }
}
