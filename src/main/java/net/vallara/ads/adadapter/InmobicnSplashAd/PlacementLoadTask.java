/*
 * Delayed step of the mediation route. If MediationManager is not initialized, it reports failure
 * with the config's error code. Otherwise it builds a SplashAdLoader from the activity, container,
 * placement and the adapter's splashAdListener, stores it in adapter.splashAd and starts loading.
 */
package net.vallara.ads.adadapter.InmobicnSplashAd;

import vendor.sdk.splash.SplashAdLoader;
import vendor.sdk.mediation.MediationManager;

import net.vallara.ads.base.AdErrors;
import net.vallara.common.kit.utils.Logger;

class PlacementLoadTask implements Runnable {

    final SplashLoader loader;
    final String placementId;

    PlacementLoadTask(SplashLoader loader, String placementId) {
        this.loader = loader;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        Logger.log("InmobicnSplashAd", "isMediationAlreadyInit" + MediationManager.isInitialized());
        // The state is read after the delay SplashLoader waits. If it is still uninitialized, no
        // loader is created.
        if (!MediationManager.isInitialized()) {
            loader.adapter.notifyFailed(AdErrors.create(loader.adapter.config.getErrorCode()));
            return;
        }
        Logger.log("InmobicnSplashAd", "placementId" + placementId);
        // The loader is stored before load() runs, so onPrepareLoadSplashAd can set OPPO text on
        // it.
        loader.adapter.splashAd = new SplashAdLoader(loader.adapter.activityRef.get(), loader.adapter.adContainer, placementId, loader.adapter.splashAdListener);
        loader.adapter.splashAd.load();
    }
}
