/*
 * Load step, run on the main thread. It uses the first placement id, then picks a route from the
 * vendor setting isMediation, which defaults to false. On the mediation route it starts mediation
 * setup and schedules PlacementLoadTask after delayMillis, 500 ms by default. Otherwise it starts
 * default setup, creates an InMobiNative for the placement with NativeAdListener, enables its
 * downloader and loads it. Any exception becomes a failure notification.
 */
package net.vallara.ads.adadapter.InmobicnSplashAd;

import android.view.ViewGroup;

import com.inmobi.ads.InMobiNative;

import java.util.Map;

import vendor.sdk.mediation.MediationManager;

import net.vallara.ads.base.AdErrors;
import net.vallara.common.mediation.MediationInitializer;
import net.vallara.common.kit.utils.ConfigReader;
import net.vallara.common.kit.utils.Logger;
import net.vallara.common.kit.utils.ThreadManager;
import net.vallara.common.config.AppGlobals;

class SplashLoader implements Runnable {

    final InmobicnSplashAd adapter;
    final ViewGroup adContainer;

    SplashLoader(InmobicnSplashAd adapter, ViewGroup adContainer) {
        this.adapter = adapter;
        this.adContainer = adContainer;
    }

    @Override
    public void run() {
        try {
            // onLoad has already rejected an empty array, so index 0 exists. Any later ids are not
            // used.
            String placementId = adapter.config.getPlacementIds()[0];
            Map<String, Object> settings = adapter.getVendorConfig().getSettings();
            boolean isMediation = ConfigReader.read(settings, false, new String[]{"isMediation"});
            boolean isAlreadyInit;
            Logger.log("InmobicnSplashAd", "isMediation" + isMediation);

            if (isMediation) {
                MediationInitializer.initMediation(null, null);
                // This value is only logged. PlacementLoadTask checks MediationManager again after
                // the delay.
                isAlreadyInit = MediationManager.isInitialized();
                Logger.log("InmobicnSplashAd", "isMediationAlreadyInit" + isAlreadyInit);
                int delay = ConfigReader.read(AppGlobals.getAppContext(),
                        500,
                        new String[]{"inmobicnsplash", "delayMillis"});

                ThreadManager.getInstance().getMainHandler().postDelayed(new PlacementLoadTask(this, placementId), delay);
            } else {
                MediationInitializer.initDefault(null, null);
                // The placement id must be numeric after trimming, for example " 123 " gives 123.
                // Other text throws NumberFormatException, which the catch below turns into a
                // failure.
                adapter.nativeAd = new InMobiNative(adapter.activityRef.get(), Long.parseLong(placementId.trim()),
                        new NativeAdListener(this));
                adapter.nativeAd.setDownloaderEnabled(true);
                Logger.log("InmobicnSplashAd", "mSplash.load()");
                adapter.nativeAd.load();
            }
        } catch (Exception e) {
            // Exceptions from any step above, such as config reads or parsing, are reported under
            // the tag "OppoSplash".
            adapter.notifyFailed(AdErrors.create("OppoSplash", e.getMessage()));
        }

    }


}
