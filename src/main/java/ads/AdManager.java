/*
 * Initializes the LevelPlay ad SDK for banner and interstitial formats, then loads and shows those
 * ads for the calling activity. A single lazily created manager holds the current interstitial,
 * the banner view and its container, and a count of show requests. The static interstitialCallback
 * is set to the activity on each load or show, so the listeners can resume that activity once the
 * ad flow ends. Init and banner events go to IronSourceListener; interstitial events go to
 * InterstitialListener, which reloads the interstitial after a close or display failure. While
 * BillingHelper.noInternet is set, init and interstitial loads are skipped, and showInterstitial
 * resumes the caller at once.
 */
package ads;

import android.graphics.Color;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nt.bodytemperature.bodytemp2.Homescreen;
import com.unity3d.mediation.LevelPlay;
import com.unity3d.mediation.LevelPlayAdSize;
import com.unity3d.mediation.LevelPlayInitRequest;
import com.unity3d.mediation.banner.LevelPlayBannerAdView;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;

import java.util.Arrays;
import java.util.List;

import app.dralenex.BillingHelper;
import dialogs.LoadingDialog;

public final class AdManager {
    /**
     * Created on the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    public static AdManager instance;
    /**
     * The activity from the latest loadInterstitial or showInterstitial call; the listeners read
     * it when an ad closes or fails to display.
     */
    public static InterstitialCallback interstitialCallback;
    public static int loadCount = 0;
    public LevelPlayInterstitialAd interstitialAd;
    /**
     * Counts showInterstitial calls, including those made while offline; only multiples of 7 try
     * to show an ad.
     */
    public int counter = 0;
    public boolean FirstShow = true;
    public LevelPlayBannerAdView mBanner;
    public LoadingDialog loadingDialog;
    public LinearLayout bannerContainer;

    /**
     * The context must be an Activity: the cast runs before the try block, so a ClassCastException
     * reaches the caller.
     */
    public AdManager(Context context) {
        if (BillingHelper.noInternet) return;
        Activity activity = (Activity) context;
        if (activity != null) {
            try {
                List<LevelPlay.AdFormat> legacyAdFormats = Arrays.asList(LevelPlay.AdFormat.BANNER, LevelPlay.AdFormat.INTERSTITIAL);

                LevelPlayInitRequest initRequest = new LevelPlayInitRequest.Builder("YOUR_APP_KEY").withLegacyAdFormats(legacyAdFormats).build();

                // IronSourceListener receives the init result and, on success, may notify the
                // activity and runs a UI task.
                LevelPlay.init(activity, initRequest, new IronSourceListener(this, activity));

            } catch (Exception e) {
                Log.e("IronSourceAdsTAG", "initIronSource:<---Exception--->" + e.getMessage());
            }
        }
    }

    /**
     * The null test is repeated under the lock, so two threads racing on the first call do not
     * both construct a manager.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) instance = new AdManager(context);
            }
        }
        return instance;
    }

    /**
     * Each call creates a new interstitial object that replaces the previous one; the activity
     * must implement InterstitialCallback because of the cast.
     */
    public final void loadInterstitial(Activity activity) {
        if (BillingHelper.noInternet) return;
        if (activity == null) return;

        interstitialCallback = (InterstitialCallback) activity;
        // InterstitialListener logs events through Homescreen.analytics, so it is set before any
        // load result can arrive.
        Homescreen.analytics = FirebaseAnalytics.getInstance(activity);
        interstitialAd = new com.unity3d.mediation.interstitial.LevelPlayInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setListener(new InterstitialListener(this, activity));

        if (interstitialAd != null) {
            Log.d("IronSourceAdsTAG", "loadInterstitialAdIronSource:<---LoadAd for interstitial---> ");
            interstitialAd.loadAd();
        }
    }

    /**
     * bannerLayout must not be null. The banner view is added even while offline; only the ad
     * request is skipped.
     */
    public final void loadBanner(Activity activity, LinearLayout bannerLayout) {
        if (activity == null) return;

        String adUnitId = "YOUR_BANNER_AD_UNIT_ID";

        LevelPlayBannerAdView.Config config = new LevelPlayBannerAdView.Config.Builder().setAdSize(LevelPlayAdSize.BANNER).build();

        mBanner = new LevelPlayBannerAdView(activity, adUnitId, config);
        bannerContainer = bannerLayout;
        bannerContainer.addView(mBanner);

        if (mBanner != null) {
            // Banner events go to IronSourceListener, which reads bannerContainer when a load
            // fails, so the container is assigned before this.
            mBanner.setBannerListener(new IronSourceListener(this, activity));
        }
        if (!BillingHelper.noInternet) mBanner.loadAd();
    }

    /**
     * Example: calls 1 to 6 resume the caller immediately, call 7 opens the dialog and tries the
     * ad, and calls 8 to 13 resume again.
     */
    public final void showInterstitial(Activity activity) {
        if (activity == null) return;

        interstitialCallback = (InterstitialCallback) activity;

        counter++;
        Log.d("IronSourceAdsTAG", "showInterstitialAdIronSource: <--- Counter ---> " + counter);

        // Only every seventh call shows an ad, behind a short loading dialog
        if ((counter % 7 == 0) && !BillingHelper.noInternet) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
            loadingDialog.setTitle("Loading Advertise...");
            // A transparent background, so only the dialog content shows.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.show();
            // The dialog is shown first so it stays visible during the 1000 ms delay before the ad
            // is shown on the main thread; without a ready ad the caller goes on at once.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                loadingDialog.dismiss();
                // If the ad is shown, onAdFinished comes later from InterstitialListener on close
                // or display failure.
                if (interstitialAd != null && interstitialAd.isAdReady()) interstitialAd.showAd(activity);
                else if (interstitialCallback != null) interstitialCallback.onAdFinished();
            }, 1000);

            if (FirstShow) FirstShow = false;
        } else {
            if (interstitialCallback != null) interstitialCallback.onAdFinished();
        }
    }
}
