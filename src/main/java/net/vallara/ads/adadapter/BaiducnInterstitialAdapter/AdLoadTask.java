/*
 * Runs on the shared handler to build the interstitial object for the first placement id and store
 * it on the adapter. It then attaches an AdEventListener, signals onAdRequest and starts the
 * request. Any exception is reported to the adapter as error 9 with its stack trace.
 */
package net.vallara.ads.adadapter.BaiducnInterstitialAdapter;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.g_2;
import com.baidu.mobads.j;

import net.vallara.ads.base.AdErrors;

//加载广告
class AdLoadTask implements Runnable {
    final BaiducnInterstitialAdapter adapter;
    final Activity activity;

    AdLoadTask(BaiducnInterstitialAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    public void run() {
        try {
            // onLoad has already checked that at least one id exists, so index 0 is present.
            String placementId = adapter.config.getPlacementIds()[0];

            j.b(true);
            j.a(true);

            adapter.interstitialAd = new g_2(activity, placementId);
            adapter.interstitialAd.a(new AdEventListener(this));

            adapter.onAdRequest();
            adapter.interstitialAd.c();           //请求广告
        } catch (Exception e) {
            adapter.notifyFailed(AdErrors.create(9, "Unexpected exception " + Log.getStackTraceString(e)));
        }
    }
}
