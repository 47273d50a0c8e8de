package ads;

/**
 * AdManager calls this when an interstitial is done: shown and closed, failed, or skipped.
 */
public interface InterstitialCallback {
    void onAdFinished();
}
