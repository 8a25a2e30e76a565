/*
 * Builds and starts one express-ad load on the shared handler, using the config's size, first
 * placement id and load count. It attaches a NativeExpressListener that refers back to this task,
 * so the listener can reach the adapter, the video flag and the activity.
 */
package net.vallara.ads.adadapter.GdtBannerAdapter;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import net.vallara.common.core.utils.Logger;

//加载NativeExpressADView
class NativeExpressLoadTask implements Runnable {
    final GdtBannerAdapter adapter;
    final boolean videoAd;
    final Activity activity;

    NativeExpressLoadTask(GdtBannerAdapter adapter, boolean videoAd, Activity activity) {
        this.adapter = adapter;
        this.videoAd = videoAd;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int w = adapter.config.getAdSize().getWidth();
            int h = adapter.config.getAdSize().getHeight();
            // Width stays -1 unless the configured size is exactly 2 by 3, which maps to 300; the
            // height is always automatic.
            int width = -1;
            if (w == 2 && h == 3) {
                width = 300;
            }
            ADSize adSize = new ADSize(width, ADSize.AUTO_HEIGHT);
            // Video loads are built with the activity and all other loads with the adapter's
            // context.
            NativeExpressAD nativeExpressAD = new NativeExpressAD(videoAd ? activity : adapter.context, adSize, adapter.config.getPlacementIds()[0], new NativeExpressListener(this));
            adapter.onAdRequest();
            Logger.debug("GdtBannerAdapter", "去请求几条广告？答：" + adapter.config.getLoadCount());
            nativeExpressAD.loadAD(adapter.config.getLoadCount());
        } catch (Exception e) {
            // An exception here is printed and is not passed to notifyFailed.
            e.printStackTrace();
        }
    }
}
