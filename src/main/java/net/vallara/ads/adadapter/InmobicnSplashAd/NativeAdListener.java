/*
 * Receives InMobiNative events for the direct route, reaching adapter state through
 * loader.adapter. A successful load builds the same layout as the mediation route. It puts the ad
 * view at the container width with a countdown over it, then reports the ad displayed. A failed
 * load reports failure and destroys the native ad. A full-screen dismiss is reported at most once
 * through dismissNotified. Clicks are passed on, and the other events are only logged.
 */
package net.vallara.ads.adadapter.InmobicnSplashAd;

import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.ads.listeners.NativeAdEventListener;

import net.vallara.ads.base.AdErrors;
import net.vallara.common.kit.utils.ConfigReader;
import net.vallara.common.kit.utils.Logger;
import net.vallara.common.config.AppGlobals;

class NativeAdListener extends NativeAdEventListener {
    final SplashLoader loader;

    NativeAdListener(SplashLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiNative inMobiNative) {
        Logger.log("InmobicnSplashAd", "=onAdLoadSucceeded");
        // Readiness is read from the adapter's stored nativeAd, not from the callback argument. If
        // it is not ready, the adapter shows nothing and reports nothing.
        if (loader.adapter.nativeAd.isReady()) {

            loader.adContainer.removeAllViews();

            /* 倒计时时间 默认3秒*/
            int finalTimeout = ConfigReader.read(AppGlobals.getAppContext(),
                    3000,
                    new String[]{"inmobicnsplash", "minShowTime"});

            Logger.log("InmobicnSplashAd", "=finalTimeout" + finalTimeout);
            final CountDownView countDownView = new CountDownView(loader.adapter.activityRef.get());
            // The minShowTime setting becomes whole seconds, for example 3000 gives 3.
            countDownView.setLoadingTime(finalTimeout / 1000);
            // Unlike the mediation route's skip click, this listener also destroys the native ad
            // and clears the activity.
            countDownView.setOnClickListener(new CountDownSkipListener(this));
            countDownView.setCountDownTimerListener(loader.adapter.countDownListener);
            countDownView.start();

            // On this route the primary view is built with the activity from activityRef as its
            // context.
            loader.adContainer.addView(loader.adapter.nativeAd.getPrimaryViewOfWidth(
                    loader.adapter.activityRef.get(), loader.adContainer, loader.adContainer,
                    loader.adContainer.getWidth()));
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.gravity = Gravity.RIGHT;
            loader.adContainer.addView(countDownView, layoutParams);
            // This route does not check displayNotified. A later onAdFullScreenDisplayed also
            // calls notifyAdDisplayed directly.
            loader.adapter.notifyAdDisplayed(loader.adapter);
        }
    }

    @Override
    public void onAdReceived(InMobiNative inMobiNative) {
        super.onAdReceived(inMobiNative);
        Logger.log("InmobicnSplashAd", "onAdReceived===");

    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiNative inMobiNative, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        Logger.log("InmobicnSplashAd", "=onAdLoadFailed +" + inMobiAdRequestStatus.getMessage());
        loader.adapter.notifyFailed(AdErrors.create("InmobicnSplash", "errorMsg = " + inMobiAdRequestStatus.getMessage() + ",errorCode = " + inMobiAdRequestStatus.getStatusCode()));
        // The ad is destroyed after the failure is reported, so it is not reused.
        loader.adapter.nativeAd.destroy();
    }

    @Override
    public void onAdFullScreenDisplayed(InMobiNative inMobiNative) {
        Logger.log("InmobicnSplashAd", "=onAdFullScreenDisplayed");
        loader.adapter.notifyAdDisplayed(loader.adapter);
    }

    @Override
    public void onAdFullScreenWillDisplay(InMobiNative inMobiNative) {
        Logger.log("InmobicnSplashAd", "=onAdFullScreenWillDisplay");
    }

    @Override
    public void onAdFullScreenDismissed(InMobiNative inMobiNative) {
        Logger.log("InmobicnSplashAd", "=onAdFullScreenDismissed");
        // This guard is shared with the countdown and the skip click, so whichever comes first
        // reports dismissal.
        if (!loader.adapter.dismissNotified) {
            loader.adapter.dismissNotified = true;
            loader.adapter.notifyAdDissmissed(loader.adapter);
            loader.adapter.nativeAd.destroy();
            loader.adapter.activityRef = null;
        }
    }

    @Override
    public void onUserWillLeaveApplication(InMobiNative inMobiNative) {
        Logger.log("InmobicnSplashAd", "=onUserWillLeaveApplication");
    }

    @Override
    public void onAdImpressed(@NonNull InMobiNative inMobiNative) {
        Logger.log("InmobicnSplashAd", "=onAdImpressed");
    }

    @Override
    public void onAdClicked(@NonNull InMobiNative inMobiNative) {
        Logger.log("InmobicnSplashAd", "=onAdClicked");
        loader.adapter.notifyAdClicked(loader.adapter);
    }

    @Override
    public void onAdStatusChanged(@NonNull InMobiNative inMobiNative) {
        Logger.log("InmobicnSplashAd", "=onAdStatusChanged");
    }
}
