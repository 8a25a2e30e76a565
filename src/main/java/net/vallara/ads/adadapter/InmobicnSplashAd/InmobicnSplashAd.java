/*
 * Drives one splash ad into a caller-supplied container, by one of two routes chosen later by
 * SplashLoader. The mediation route uses a SplashAdLoader with splashAdListener. The direct route
 * uses an InMobiNative with NativeAdListener. onLoad stores the container and activity, then posts
 * the load to the main thread. Both routes place a CountDownView over the ad view and share
 * countDownListener. Close events from every route go through the dismissNotified flag.
 */
package net.vallara.ads.adadapter.InmobicnSplashAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inmobi.ads.InMobiNative;

import vendor.sdk.splash.SplashAdLoader;
import vendor.sdk.splash.SplashAdLoader.AdPlatform;
import vendor.sdk.splash.callback.SplashAdEvent;
import vendor.sdk.splash.callback.SplashAdListener;

import java.lang.ref.SoftReference;

import net.vallara.ads.base.AdErrors;
import net.vallara.ads.base.AdAdapterConfig;
import net.vallara.ads.base.BaseAdAdapter;
import net.vallara.common.kit.utils.ContextHolder;
import net.vallara.common.kit.utils.Logger;
import net.vallara.common.kit.utils.ConfigReader;
import net.vallara.common.kit.utils.ThreadManager;
import net.vallara.common.config.AppGlobals;

public class InmobicnSplashAd extends BaseAdAdapter {


    /**
     * Only the direct route assigns this. It stays null on the mediation route, which is why
     * onCountDownFinished checks it before destroy().
     */
    InMobiNative nativeAd;

    ViewGroup adContainer;
    /**
     * Readers call get() on this from the posted loader, both listeners and PlacementLoadTask.
     * Every close path that reports dismissal sets it to null, except the mediation countdown
     * click.
     */
    SoftReference<Activity> activityRef;

    /**
     * Every call to notifyAdDissmissed in these classes first checks this flag and then sets it.
     * Nothing here resets it, so one instance reports dismissal at most once, whichever close
     * event comes first.
     */
    boolean dismissNotified;

    /**
     * The mediation path's load and impression callbacks both check and set this flag, so
     * notifyAdDisplayed fires once for a splash that is shown and then impressed.
     */
    boolean displayNotified;

    /**
     * PlacementLoadTask assigns this before calling load(). onPrepareLoadSplashAd uses it for OPPO
     * text, and a finished countdown sets it back to null.
     */
    SplashAdLoader splashAd;

    private AdPlatform adPlatform;

    public InmobicnSplashAd(AdAdapterConfig config) {
        super(config);
    }


    @Override
    public void onLoad(Activity activity, ViewGroup viewGroup) {
        adContainer = viewGroup;
        activityRef = new SoftReference<>(activity);
        // An empty placement array fails at once with error code 15, and no load is posted.
        if (config.getPlacementIds().length <= 0) {
            Logger.logError("Inmobi Splash Adapter onLoad() must have plamentId");
            notifyFailed(AdErrors.create(15));
            return;
        }
        // onLoad returns before any loading starts. SplashLoader later reads adContainer and
        // activityRef, so both must be set above this line.
        ThreadManager.getInstance().getMainHandler().post(new SplashLoader(this, viewGroup));

    }

    /**
     * Callbacks for the mediation route, passed to SplashAdLoader in PlacementLoadTask.
     */
    SplashAdListener splashAdListener = new SplashAdListener() {
        @Override
        public void onAdClicked(SplashAdEvent splashAdEvent) {
            super.onAdClicked(splashAdEvent);
            Logger.log("InmobicnSplashAd", "onAdClicked");
            notifyAdClicked(InmobicnSplashAd.this);
        }

        @Override
        public void onAdFullScreenDismissed(SplashAdEvent splashAdEvent) {
            super.onAdFullScreenDismissed(splashAdEvent);
            Logger.log("InmobicnSplashAd", "onAdFullScreenDismissed，isNotifyAdDissmissed=" + dismissNotified);
            if (!dismissNotified) {
                dismissNotified = true;
                notifyAdDissmissed(InmobicnSplashAd.this);
                activityRef = null;
            }
        }

        @Override
        public void onAdImpressed(SplashAdEvent splashAdEvent) {
            super.onAdImpressed(splashAdEvent);
            Logger.log("InmobicnSplashAd", "onAdImpressed");
            if (!displayNotified) {
                displayNotified = true;
                notifyAdDisplayed(InmobicnSplashAd.this);
            }
        }

        @Override
        public void onAdLoadFailed(SplashAdEvent splashAdEvent) {
            super.onAdLoadFailed(splashAdEvent);
            Logger.log("InmobicnSplashAd", "onAdLoadFailed: " + splashAdEvent.getErrorCode());
            // The SDK message and code are folded into one text, for example "errorMsg =
            // x,errorCode = 7".
            notifyFailed(AdErrors.create("InmobicnSplash", "errorMsg = " + splashAdEvent.getMessage() + ",errorCode = " + splashAdEvent.getErrorCode()));
        }

        @Override
        public void onAdLoadSucceeded(SplashAdEvent splashAdEvent) {
            Logger.log("InmobicnSplashAd", "onAdLoadSucceeded");
            super.onAdLoadSucceeded(splashAdEvent);
            InMobiNative loadNativeAd = splashAdEvent.getNativeAd();
            // A success event with no native ad adds no views and sends neither a display nor a
            // failure notification.
            if (loadNativeAd != null) {
                Logger.log("InmobicnSplashAd", "inMobiNative != null");
                // The container is cleared so that only the ad view and the countdown remain, in
                // that order.
                adContainer.removeAllViews();
                /* 倒计时时间 默认3秒*/
                int finalTimeout = ConfigReader.read(AppGlobals.getAppContext(),
                        3000,
                        new String[]{"inmobicnsplash", "minShowTime"});

                Logger.log("InmobicnSplashAd", "=finalTimeout" + finalTimeout);
                final CountDownView countDownView = new CountDownView(activityRef.get());
                // Integer division turns milliseconds into whole seconds: the default 3000 gives
                // 3, while 2500 would give 2.
                countDownView.setLoadingTime(finalTimeout / 1000);
                // On this route a skip click only reports dismissal. It does not clear
                // activityRef, unlike the other close callbacks here.
                countDownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.log("InmobicnSplashAd", "点击倒计时跳过");
                        if (!dismissNotified) {
                            dismissNotified = true;
                            notifyAdDissmissed(InmobicnSplashAd.this);
                        }
                    }
                });
                // When the countdown finishes, countDownListener closes the splash if nothing else
                // has done so.
                countDownView.setCountDownTimerListener(countDownListener);
                countDownView.start();

                // The ad view is built at the container's current width and added before the
                // countdown, so the countdown is drawn on top of it.
                adContainer.addView(loadNativeAd.getPrimaryViewOfWidth(
                        ContextHolder.getContext(), adContainer, adContainer,
                        adContainer.getWidth()));
                final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);

                // With only a horizontal gravity set, the countdown sits at the top-right of the
                // frame.
                layoutParams.gravity = Gravity.RIGHT;
                adContainer.addView(countDownView, layoutParams);
                if (!displayNotified) {
                    displayNotified = true;
                    notifyAdDisplayed(InmobicnSplashAd.this);
                }
            }

        }

        @Override
        public void onMediaPlaybackComplete(SplashAdEvent splashAdEvent) {
            super.onMediaPlaybackComplete(splashAdEvent);
            Logger.log("InmobicnSplashAd", "onMediaPlaybackComplete，isNotifyAdDissmissed=" + dismissNotified);
            if (!dismissNotified) {
                dismissNotified = true;
                notifyAdDissmissed(InmobicnSplashAd.this);
                activityRef = null;
            }
        }

        @Override
        public void onUserSkippedMedia(SplashAdEvent splashAdEvent) {
            super.onUserSkippedMedia(splashAdEvent);
            Logger.log("InmobicnSplashAd", "onUserSkippedMedia，isNotifyAdDissmissed= " + dismissNotified);
            if (!dismissNotified) {
                dismissNotified = true;
                notifyAdDissmissed(InmobicnSplashAd.this);
                activityRef = null;
            }
        }

        @Override
        public void onPrepareLoadSplashAd(AdPlatform platforms) {
            super.onPrepareLoadSplashAd(platforms);
            Logger.log("InmobicnSplashAd", "onPrepareLoadSplashAd");
            adPlatform = platforms;
            // Only OPPO gets extra setup. A title or description from the adapter is passed on
            // only when it is non-empty, so an empty value leaves the loader's own text in place.
            switch (adPlatform) {
                case INMOBI:
                    Logger.log("InmobicnSplashAd", "inmobi");

                    break;
                case OPPO:
                    Logger.log("InmobicnSplashAd", "oppo");
                    String adTitle = getAdTitle();
                    if (!TextUtils.isEmpty(adTitle)) {
                        splashAd.setTitle(adTitle);
                    }
                    String adDesc = getAdDesc();
                    if (!TextUtils.isEmpty(adDesc)) {
                        splashAd.setDescription(adDesc);
                    }
                    break;
                case BAIDU:
                    Logger.log("InmobicnSplashAd", "baidu");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by both routes. Ticks are ignored, and only the finish event acts.
     */
    CountDownView.CountDownTimerListener countDownListener = new CountDownView.CountDownTimerListener() {
        @Override
        public void onCountDownTick() {

        }

        @Override
        public void onCountDownFinished() {
            // If a close callback or skip click already ran, the finish does nothing. Otherwise it
            // reports dismissal, destroys the native ad on the direct route, and drops both the
            // loader and the activity.
            if (!dismissNotified) {
                dismissNotified = true;
                notifyAdDissmissed(InmobicnSplashAd.this);
                if (nativeAd != null) {
                    nativeAd.destroy();
                }
                if (splashAd != null) {

                    splashAd = null;
                }

                activityRef = null;
            }
        }
    };

}
