/*
 * Receives the callbacks for one interstitial request and reports them to the adapter held by its
 * AdLoadTask. Present, click and dismiss are only logged, and a failure is passed on as an error.
 * On ready, the adapter's pending interstitial object is wrapped in a BaiducnInterstitialAd and
 * handed over as a one-item list.
 */
package net.vallara.ads.adadapter.BaiducnInterstitialAdapter;

import com.baidu.mobads.g_2;
import com.baidu.mobads.h_2;

import java.util.ArrayList;
import java.util.List;

import net.vallara.ads.base.AdErrors;
import net.vallara.ads.base.BaseAd;
import net.vallara.common.core.utils.Logger;

//广告加载回调
class AdEventListener implements h_2 {
    final AdLoadTask loadTask;

    AdEventListener(AdLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    public void a() {
        Logger.debug("BaiducnInterstitialAdapter :onAdPresent");
    }

    public void a(g_2 ig) {
        Logger.debug("BaiducnInterstitialAdapter :onAdClick");
    }

    public void onAdDismissed() {
        Logger.debug("BaiducnInterstitialAdapter :onAdDismissed");
    }

    public void onAdFailed(String arg) {
        Logger.debug("BaiducnInterstitialAdapter :onAdFailed" + arg);

        // The SDK text is appended to "onAdFailed" with no separator, so arg "no fill" gives
        // "onAdFailedno fill".
        loadTask.adapter.notifyFailed(AdErrors.create("BaiducnInterstitialAdapter", "onAdFailed" + arg));
    }

    public void onAdReady() {
        Logger.debug("BaiducnInterstitialAdapter :onAdReady");

        BaiducnInterstitialAd ad = new BaiducnInterstitialAd(loadTask.activity, loadTask.adapter.config, loadTask.adapter.interstitialAd);

        List<BaseAd> ads = new ArrayList<>();
        ads.add(ad);
        // The field is cleared only after the wrapper has taken the reference. From then on the
        // adapter's destroy() no longer reaches this object, because ownership has passed to the
        // loaded ad.
        loadTask.adapter.interstitialAd = null;

        loadTask.adapter.notifyAdLoaded(ads);
    }
}
