/*
 * Loads banner-style express ads. onLoad checks the placement id and permissions, then reads
 * materialType from the vendor config to choose between image and video. It requires an activity
 * for video and then posts a NativeExpressLoadTask. nativeAdList is filled by AdLoadedTask after
 * each load and searched by findAdByView, so NativeExpressListener can route clicks and exposures
 * to the right ad.
 */
package net.vallara.ads.adadapter.GdtBannerAdapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.List;

import net.vallara.AcbAds;
import net.vallara.ads.base.AdAdapter;
import net.vallara.ads.base.AdAdapterConfig;
import net.vallara.ads.base.AdChecker;
import net.vallara.ads.base.AdErrors;
import net.vallara.ads.base.BaseAd;
import net.vallara.common.core.utils.ConfigReader;
import net.vallara.common.core.utils.Logger;
import net.vallara.common.core.utils.ThreadManager;
import net.vallara.common.init.SdkInitializer;

public class GdtBannerAdapter extends AdAdapter {
    /**
     * Null until the first successful load, then replaced as a whole by each later one.
     */
    List<BaseAd> nativeAdList;

    private final String logTag = "GdtBannerAdapter";

    public GdtBannerAdapter(final Context context, final AdAdapterConfig config) {
        super(context, config);
    }

    public static void initializeSDK(Application application, Runnable success) {
        // Initialization is handed to SdkInitializer together with the shared handler and the
        // success callback.
        SdkInitializer.initialize(application, success, ThreadManager.getInstance().getHandler());
    }

    @Override
    public void onLoad() {
        // An empty id array fails with error 15; only index 0 is used later.
        if (config.getPlacementIds().length <= 0) {
            Logger.error(logTag, "onLoad() failed. plamentId is null");
            notifyFailed(AdErrors.create(15));
            return;
        }
        if (!AdChecker.hasPermissions(context, config.getRequiredPermissions())) {
            notifyFailed(AdErrors.create(14));
            return;
        }
        String materialType = "image";
        // Only the exact value "video" selects video. A missing key falls back to "image", and any
        // other value also means image.
        if ("video".equals(ConfigReader.getString(config.getVendorConfig(), "image", new String[]{"materialType"}))) {
            materialType = "video";
        }

        // The activity is fetched for every load but is only required, and later only used, for
        // video.
        Activity activity = AcbAds.getInstance().getActivity();
        if (materialType.equals("video") && activity == null) {
            //NOTE: 观看视频广告必须传activity
            Logger.debug("Gdt banner Adapter video ad onLoad() must have activity");
            notifyFailed(AdErrors.create(23));
            return;
        }

        boolean videoAd = materialType.equals("video");

        ThreadManager.getInstance().getHandler().post(new NativeExpressLoadTask(this, videoAd, activity));

    }

    @Override
    public void setCacheParams() {
        config.setCacheOptions(3600, 100, 1);
    }

    @Nullable
    GdtBannerAd findAdByView(NativeExpressADView nativeExpressADView) {
        // Returns null for a null view, a list not yet loaded or an empty list, so callers must
        // check for null.
        if (nativeExpressADView == null || nativeAdList == null || nativeAdList.size() <= 0) {
            return null;
        }
        try {
            // Views are matched with equals against each ad's view, and the first match wins. Any
            // failure during the scan, such as an entry that is not a GdtBannerAd, is printed and
            // yields null.
            for (BaseAd ad : nativeAdList) {
                GdtBannerAd gdtBannerAd = (GdtBannerAd) ad;
                if (nativeExpressADView.equals(gdtBannerAd.nativeExpressADView)) {
                    return gdtBannerAd;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean initSDK(Context context) {
        //不需要初始化
        return true;
    }
}
