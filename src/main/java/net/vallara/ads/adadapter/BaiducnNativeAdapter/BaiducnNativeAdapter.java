/*
 * Loads a native ad on the shared handler. The posted task checks for a placement id and
 * permissions, then builds a loader for the first id and a request made through its builder, and
 * passes an inline callback. A non-empty result has its first element wrapped in a
 * BaiducnNativeAd, stored in nativeAd and reported as a one-item list. Empty results, error
 * callbacks and thrown exceptions become failures.
 */
package net.vallara.ads.adadapter.BaiducnNativeAdapter;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.j;

import f.d.a.a.f_2;
import f.d.a.a.g_2;
import f.d.a.a.h_2;

import java.util.ArrayList;
import java.util.List;

import net.vallara.ads.base.AdAdapter;
import net.vallara.ads.base.AdAdapterConfig;
import net.vallara.ads.base.AdChecker;
import net.vallara.ads.base.AdErrors;
import net.vallara.ads.base.BaseAd;
import net.vallara.common.core.utils.Logger;
import net.vallara.common.core.utils.ThreadManager;

public class BaiducnNativeAdapter extends AdAdapter {
    /**
     * Holds the most recently loaded ad; it is replaced on each successful load.
     */
    private BaiducnNativeAd nativeAd;

    public BaiducnNativeAdapter(final Context context, final AdAdapterConfig config) {
        super(context, config);
    }

    @Override
    public void onLoad() {
        // All checks run inside the posted task, so even a missing id or permission is reported
        // from the handler thread rather than from the caller.
        ThreadManager.getInstance().getHandler().post(new Runnable() {
            public void run() {
                String[] placementIds = config.getPlacementIds();
                // A config with no ids fails with error 15 before any SDK call.
                if (placementIds.length < 1) {
                    Logger.error("Baidu native Adapter onLoad() must have plamentId");
                    notifyFailed(AdErrors.create(15));
                    return;
                }
                // Missing permissions fail with error 14, also before any SDK call.
                if (!AdChecker.hasPermissions(context, config.getRequiredPermissions())) {
                    notifyFailed(AdErrors.create(14));
                    return;
                }

                try {
                    String placementId = config.getPlacementIds()[0];

                    j.b(true);
                    j.a(true);

                    f_2 nativeLoader = new f_2(context, placementId);

                    f.d.a.a.j.a builder = new f.d.a.a.j.a();
                    builder.a(1);
                    f.d.a.a.j request = builder.a();

                    // onAdRequest is signalled before the load call starts.
                    onAdRequest();
                    nativeLoader.a(request, new f_2.b() {

                        @Override
                        public void onNativeLoad(List<h_2> list) {
                            // Null and empty lists both fail with error 20. On success only the
                            // first item is used, even if more arrive.
                            if (list == null || list.isEmpty()) {
                                Logger.debug("baidu ad is null or empty");
                                notifyFailed(AdErrors.create(20));
                                return;
                            }
                            List<BaseAd> ads = new ArrayList<>();
                            nativeAd = new BaiducnNativeAd(config, list.get(0));
                            ads.add(nativeAd);
                            notifyAdLoaded(ads);
                        }

                        @Override
                        public void onNativeFail(g_2 errorCode) {
                            // Only the error value's name is passed on; a constant named X becomes
                            // "onAdFailedX".
                            Logger.debug("onNativeFail reason:" + errorCode.name());
                            notifyFailed(AdErrors.create("BaiducnNativeAdapter", "onAdFailed" + errorCode.name()));
                        }

                        @Override
                        public void onLoadFail(String reason, String errcode) {
                            Logger.debug("onNativeFail reason:" + reason);
                            // Both strings go into the message, errcode first and reason second.
                            notifyFailed(AdErrors.create("BaiducnNativeAdapter", "onAdFailed: errorCode: " + errcode + ",onLoadFail reason:" + reason));
                        }

                        // This callback and the two after it are left empty, so they do not change
                        // the load outcome.
                        @Override
                        public void onLpClosed() {
                        }

                        @Override
                        public void onVideoDownloadFailed() {
                        }

                        @Override
                        public void onVideoDownloadSuccess() {
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while building the loader or starting the load are
                    // reported as error 9 with the full stack trace.
                    notifyFailed(AdErrors.create(9, "Unexpected exception " + Log.getStackTraceString(e)));
                }
            }
        });
    }

    @Override
    public void setCacheParams() {
        config.setCacheOptions(3600, 20, 1);
    }

    public static boolean initSDK(Context context) {
        //不需要初始化
        return true;
    }
}
