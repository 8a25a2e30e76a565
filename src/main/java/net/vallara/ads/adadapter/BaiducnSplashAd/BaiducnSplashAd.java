/*
 * Shows a splash ad in a container supplied by the caller. onLoad posts a task to the shared
 * handler that checks for an activity, a placement id and permissions, failing with errors 23, 15
 * and 14. It then creates the SDK splash object for the first placement id with an inline
 * listener. The callback that logs onAdPresent notifies a match and then a display. Dismiss, click
 * and failure go to the matching notify methods, and one callback is left empty.
 */
package net.vallara.ads.adadapter.BaiducnSplashAd;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobads.j;
import com.baidu.mobads.k;
import com.baidu.mobads.l;

import net.vallara.ads.base.AdAdapterConfig;
import net.vallara.ads.base.AdChecker;
import net.vallara.ads.base.AdErrors;
import net.vallara.ads.base.BaseAdAdapter;
import net.vallara.common.core.utils.Logger;
import net.vallara.common.core.utils.ThreadManager;

public class BaiducnSplashAd extends BaseAdAdapter {

    public BaiducnSplashAd(AdAdapterConfig config) {
        super(config);
    }

    @Override
    public void onLoad(final Activity activity, final ViewGroup containers) {
        ThreadManager.getInstance().getHandler().post(new Runnable() {
            public void run() {
                // The null check runs inside the posted task, so even a missing activity is
                // reported from the handler thread.
                if (activity == null) {
                    //NOTE: activity must be set
                    Logger.error("Baidu splash onLoad() must have activity");
                    notifyFailed(AdErrors.create(23));
                    return;
                }

                String[] placementIds = config.getPlacementIds();
                if (placementIds.length < 1) {
                    Logger.error("Baidu splash onLoad() must have plamentId");
                    notifyFailed(AdErrors.create(15));
                    return;
                } else if (!AdChecker.hasPermissions(activity, config.getRequiredPermissions())) {
                    notifyFailed(AdErrors.create(14));
                    return;
                }
                String placementId = config.getPlacementIds()[0];

                j.b(true);
                j.a(true);

                // The created object is not stored in any field; everything after this point flows
                // through the listener callbacks.
                new k(activity, containers, new l() {
                    @Override
                    public void a() {
                        Log.i("BaiducnSplashAd", "onAdPresent");
                        // A match is notified before the display, so observers see the ad as
                        // matched by the time it is reported as shown.
                        notifyAdMatched();
                        notifyAdDisplayed(BaiducnSplashAd.this);
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.i("BaiducnSplashAd", "onAdDismissed");
                        notifyAdDissmissed(BaiducnSplashAd.this);
                    }

                    @Override
                    public void onAdClick() {
                        Log.i("BaiducnSplashAd", "onAdClick");
                        notifyAdClicked(BaiducnSplashAd.this);
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        Log.i("BaiducnSplashAd", "onAdFailed");
                        // The SDK's reason string is passed on unchanged as the error message.
                        notifyFailed(AdErrors.create("BaiducnSplashAd", reason));

                    }
                }, placementId, true);
            }
        });
    }
}
