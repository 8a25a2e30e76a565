/*
 * Receives the callbacks from one express-ad load. Loaded views are handed to an AdLoadedTask on
 * the shared handler instead of being processed inline. Clicks and exposures find the matching
 * GdtBannerAd through the adapter's findAdByView and notify it. A no-ad error fails the load, and
 * the other events are only logged.
 */
package net.vallara.ads.adadapter.GdtBannerAdapter;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import net.vallara.ads.base.AdErrors;
import net.vallara.ads.base.ExposureTracker;
import net.vallara.common.core.utils.Logger;
import net.vallara.common.core.utils.ThreadManager;

//广告加载回调
class NativeExpressListener implements NativeExpressAD.NativeExpressADListener {
    final NativeExpressLoadTask loadTask;

    NativeExpressListener(NativeExpressLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Logger.debug("GdtBannerAdapter", "NativeExpressAD onADClicked");
        // A view not found in the current list, such as one from an earlier load after the list
        // was replaced, is ignored.
        GdtBannerAd ad = loadTask.adapter.findAdByView(nativeExpressADView);
        if (ad != null) {
            ad.notifyClicked();
        }
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Logger.debug("GdtBannerAdapter", "NativeExpressAD onADCloseOverlay");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Logger.debug("GdtBannerAdapter", "NativeExpressAD onADClosed");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Logger.debug("GdtBannerAdapter", "NativeExpressAD onADExposure");
        // The lookup result is held through its ExposureTracker type, and notifyImpression is
        // called only when a match exists.
        ExposureTracker ad = loadTask.adapter.findAdByView(nativeExpressADView);
        if (ad != null) {
            ad.notifyImpression();
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Logger.debug("GdtBannerAdapter", "NativeExpressAD onADLeftApplication");
    }

    @Override
    public void onADLoaded(List list) {
        // The conversion is posted so that the ad list is built and stored on the same handler
        // that ran the load task.
        ThreadManager.getInstance().getHandler().post(new AdLoadedTask(this, list));
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Logger.debug("GdtBannerAdapter", "NativeExpressAD onADOpenOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        // A null error still fails the load, with a fixed message. Otherwise code and message are
        // combined: code 1 with msg "m" gives "Gdt Error code 1 Error msg m".
        String reason = adError == null ? "Gdt Error null" : ("Gdt Error code " + adError.getErrorCode() + " Error msg " + adError.getErrorMsg());
        loadTask.adapter.notifyFailed(AdErrors.create("GdtBanner", reason));
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        // A render failure is only logged; it does not fail the load or remove the ad from
        // nativeAdList.
        Logger.debug("GdtBannerAdapter", "NativeExpressAD onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Logger.debug("GdtBannerAdapter", "NativeExpressAD onRenderSuccess");
    }
}
