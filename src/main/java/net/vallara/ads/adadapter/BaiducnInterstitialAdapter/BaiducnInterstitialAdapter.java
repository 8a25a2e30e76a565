/*
 * Loads one interstitial ad per request. onLoad checks, in order, for a current activity, a
 * placement id and the required permissions, failing with errors 23, 15 and 14. It then posts an
 * AdLoadTask to the shared handler. The in-flight SDK object lives in interstitialAd, which the
 * load task sets and the listener clears when the ad is ready.
 */
package net.vallara.ads.adadapter.BaiducnInterstitialAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.g_2;

import net.vallara.ads.base.AdAdapter;
import net.vallara.ads.base.AdAdapterConfig;
import net.vallara.ads.base.AdChecker;
import net.vallara.ads.base.AdErrors;
import net.vallara.common.core.utils.Logger;
import net.vallara.common.core.utils.ThreadManager;
import net.vallara.common.lifecycle.ActivityTracker;

public class BaiducnInterstitialAdapter extends AdAdapter {
    /**
     * Set by AdLoadTask.run and nulled by AdEventListener.onAdReady, so destroy only reaches an
     * object that was never handed to a BaiducnInterstitialAd.
     */
    g_2 interstitialAd;
    public BaiducnInterstitialAdapter(Context context, AdAdapterConfig config) {
        super(context, config);
    }

    /**
     * Returns false below API 9 (Gingerbread) and true otherwise; the context is not used.
     */
    public static boolean initSDK(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            Logger.error("Failed to Create Ad, The Android version wasn't supported! Baidu support version is 9");
            return false;
        }
        return true;
    }

    @Override
    public void onLoad() {
        // The activity is captured here, on the calling thread, and passed into the task rather
        // than looked up again later.
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (activity == null) {
            //NOTE: activity must be set
            Logger.debug("Baidu Intersitial must have activity");
            notifyFailed(AdErrors.create(23));
            return;
        }

        String[] placementIds = config.getPlacementIds();
        if (placementIds.length < 1) {
            Logger.error("Baidu native Adapter onLoad() must have plamentId");
            notifyFailed(AdErrors.create(15));
            return;
        }
        if (!AdChecker.hasPermissions(context, config.getRequiredPermissions())) {
            notifyFailed(AdErrors.create(14));
            return;
        }

        // The load itself runs later on the shared handler, so this method returns before any
        // request is made.
        ThreadManager.getInstance().getHandler().post(new AdLoadTask(this, activity));
    }

    @Override
    public void setCacheParams() {
        config.setCacheOptions(3600, 20, 1);
    }

    @Override
    public void destroy() {
        super.destroy();

        // The cleanup is posted to the same handler as AdLoadTask, so it runs after any load task
        // already queued there.
        ThreadManager.getInstance().getHandler().post(new Runnable() {
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.a();
                }
            }
        });
    }

}
