package ui;

import android.app.Activity;

import ads.IronSourceListener;

/**
 * Mode 15, run after the ads SDK is ready: the first interstitial is loaded.
 */
public final class SettingsFragment implements Runnable {
    public final IronSourceListener listener;
    public final int mode;
    public final Activity activity;

    public SettingsFragment(IronSourceListener listener, int mode, Activity activity) {
        this.listener = listener;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        listener.manager.loadInterstitial(activity);
    }
}
