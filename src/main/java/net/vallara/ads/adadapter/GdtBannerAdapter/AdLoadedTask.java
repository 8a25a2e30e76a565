/*
 * Converts the views returned by a banner load into GdtBannerAd objects on the shared handler. It
 * stores them as the adapter's nativeAdList before reporting that same list as loaded.
 */
package net.vallara.ads.adadapter.GdtBannerAdapter;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;

import net.vallara.common.core.utils.Logger;

//把NativeExpressADView转成BaseAd集合
class AdLoadedTask implements Runnable {
    final NativeExpressListener listener;
    final List ads;

    AdLoadedTask(NativeExpressListener listener, List ads) {
        this.listener = listener;
        this.ads = ads;
    }

    @Override
    public void run() {
        Logger.debug("GdtBannerAdapter", "NativeExpressAD onADLoaded： " + ads.size());
        // A fresh list replaces any earlier one, so findAdByView only matches ads from the latest
        // load.
        listener.loadTask.adapter.nativeAdList = new ArrayList();
        Logger.debug("GdtBannerAdapter", "返回几条广告？答：" + ads.size());
        for (Object ad : ads) {
            //视频广告才需要传入activity
            GdtBannerAd gdtBannerAd = new GdtBannerAd(listener.loadTask.adapter.config, (NativeExpressADView) ad,
                    listener.loadTask.videoAd ? listener.loadTask.activity : null);
            listener.loadTask.adapter.nativeAdList.add(gdtBannerAd);
        }
        // The adapter keeps this same list object for later click and exposure lookups.
        listener.loadTask.adapter.notifyAdLoaded(listener.loadTask.adapter.nativeAdList);
    }
}
