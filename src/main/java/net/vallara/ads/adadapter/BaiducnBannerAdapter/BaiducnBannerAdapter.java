/*
 * Loads a Baidu banner for the ad framework and reports the result as a BaiducnBannerAd through
 * notifyAdsLoaded, or as an error through notifyAdLoadFailed. onLoad posts its work to the
 * ThreadManager handler and checks the placement id, the requirements and the current activity. It
 * then picks a path by the bannerType config value: a native loader when the value is
 * "youxuannative", or a c_2 view whose listener reports readiness, clicks and shows. The view path
 * keeps the view and its RelativeLayout container in fields, and release calls adView.a() after
 * the base release.
 */
package net.vallara.ads.adadapter.BaiducnBannerAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.c_2;
import com.baidu.mobads.d_2;

import f.d.a.a.b;
import f.d.a.a.g_2;
import f.d.a.a.h_2;

import java.util.ArrayList;
import java.util.List;

import net.vallara.AcbAds;
import net.vallara.ads.base.AcbExpressAdapter;
import net.vallara.ads.base.AdErrors;
import net.vallara.ads.base.AdAdapterConfig;
import net.vallara.ads.base.BaseAd;
import net.vallara.ads.base.RequirementChecker;
import net.vallara.common.utils.helpers.Logger;
import net.vallara.common.utils.helpers.ConfigReader;
import net.vallara.common.utils.helpers.ThreadManager;

import org.json.JSONObject;

public class BaiducnBannerAdapter extends AcbExpressAdapter {

    private c_2 adView;
    private RelativeLayout adContainer;

    public BaiducnBannerAdapter(Context context, AdAdapterConfig configuration) {
        super(context, configuration);
    }

    /**
     * Returns false and logs only below GINGERBREAD (API 9); every newer version passes.
     */
    public static boolean initSDK(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            Logger.error("Failed to Create Ad, The Android version wasn't supported! Baidu support version is 9");
            return false;
        }
        return true;
    }

    @Override
    public void onLoad() {
        // Everything below runs on the ThreadManager handler rather than on the caller's thread,
        // so even the early validation failures are reported asynchronously.
        ThreadManager.getInstance()
                .getHandler()
                .post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first placement id is used. An empty array fails at once with
                        // error 15.
                        if (config.getPlacementIds().length < 1) {
                            Logger.error("Baidu native Adapter onLoad() must have plamentId");
                            notifyAdLoadFailed(AdErrors.create(15));
                            return;
                        }
                        if (!RequirementChecker.isSatisfied(context, config.getRequirements())) {
                            notifyAdLoadFailed(AdErrors.create(14));
                            return;
                        }
                        try {
                            final String pid = config.getPlacementIds()[0];
                            final Activity activity = AcbAds.getActivityProvider().getCurrentActivity();
                            // Both paths need a current activity; without one the load fails with
                            // error 23.
                            if (activity == null) {
                                notifyAdLoadFailed(AdErrors.create(23));
                                return;
                            }
                            // A missing bannerType falls back to "youxuannative", so the native
                            // path is the default.
                            final String bannerType = ConfigReader.getString(config.getConfigMap(), "youxuannative", new String[]{"bannerType"});
                            com.baidu.mobads.j.b(true);
                            com.baidu.mobads.j.a(true);
                            if (bannerType.equals("youxuannative")) {
                                b nativeLoader = new b(context, pid, new b.b_2() {
                                    @Override
                                    public void onNativeFail(g_2 reason) {
                                        // The error text is "onAdFailed" followed directly by the
                                        // reason's name.
                                        Logger.debug("onNativeFail reason:" + reason.name());
                                        notifyAdLoadFailed(AdErrors.create("BaiducnNativeAdapter", "onAdFailed" + reason.name()));
                                    }

                                    @Override
                                    public void onNativeLoad(List<h_2> ads) {
                                        // A null or empty list fails with error 20. Otherwise only
                                        // the first ad is wrapped and any others are dropped.
                                        if (ads == null || ads.isEmpty()) {
                                            Logger.debug("baidu ad is null or empty");
                                            notifyAdLoadFailed(AdErrors.create(20));
                                        } else {
                                            List<BaseAd> adList = new ArrayList<>();
                                            adList.add(new BaiducnBannerAd(config, ads.get(0), activity));
                                            notifyAdsLoaded(adList);
                                        }
                                    }
                                });
                                f.d.a.a.j.a builder = new f.d.a.a.j.a();
                                builder.a(1);
                                f.d.a.a.j parameters = builder.a();
                                // markLoadStart runs immediately before the request is issued, on
                                // both paths.
                                markLoadStart();
                                nativeLoader.a(parameters);
                            } else {
                                markLoadStart();
                                adView = new c_2(activity, pid);

                                adView.setListener(new d_2() {
                                    // This field is set only once the view reports ready. The
                                    // click and show callbacks check it for null, so events before
                                    // that point are not forwarded.
                                    BaiducnBannerAd ad;
                                    @Override
                                    public void a(c_2 view) {
                                        Logger.debug("BaiducnBannerAdapter :onAdReady");
                                        ad = new BaiducnBannerAd(config, view, activity);
                                        List<BaseAd> ads = new ArrayList<>();
                                        ads.add(ad);
                                        notifyAdsLoaded(ads);
                                    }

                                    @Override
                                    public void a() {
                                        Logger.debug("BaiducnBannerAdapter :onAdSwitch");
                                    }

                                    @Override
                                    public void onAdFailed(String reason) {
                                        Logger.debug("BaiducnBannerAdapter :onAdFailed");
                                        // Failures on the view path all use the same fixed reason
                                        // text; the SDK's reason string is only logged by name,
                                        // not passed on.
                                        notifyAdLoadFailed(AdErrors.create("BaiducnBannerAdapter", "onAdFailed"));
                                    }

                                    @Override
                                    public void b(JSONObject jsonObject) {
                                        Logger.debug("BaiducnBannerAdapter :onAdClick");
                                        if (null != ad) {
                                            ad.notifyAdClicked();
                                        }
                                    }

                                    @Override
                                    public void c(JSONObject jsonObject) {
                                        Logger.debug("BaiducnBannerAdapter :onAdClose");
                                    }

                                    @Override
                                    public void a(JSONObject jsonObject) {
                                        Logger.debug("BaiducnBannerAdapter :onAdShow");
                                        if (null != ad) {
                                            ad.notifyAdShown();
                                        }
                                    }
                                });
                                adContainer = new RelativeLayout(activity);

                                // Size the banner from the shorter screen side and align it to the container bottom
                                DisplayMetrics metric = new DisplayMetrics();
                                WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                wm.getDefaultDisplay().getMetrics(metric);

                                // With integer division, a 1080x1920 display gives a 1080 by 720
                                // pixel banner, and a shorter side of 1000 gives 1000 by 666.
                                int minWinSize = Math.min(metric.widthPixels, metric.heightPixels);
                                int adWidth = minWinSize;
                                int adHeight = minWinSize * 2 / 3;

                                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                                        adWidth, adHeight);
                                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                adContainer.addView(adView, rlp);
                            }
                        } catch (Exception e) {
                            // Exceptions thrown while setting up either path on this handler
                            // become error 9 with the full stack trace in the message.
                            notifyAdLoadFailed(AdErrors.create(9, "Unexpected exception " + Log.getStackTraceString(e)));
                        }
                    }
                });
    }

    @Override
    public void configure() {
        config.setDefaults(3600, 20, 1);
    }

    @Override
    public void release() {
        // The base release runs first. adView.a() is called only when the view path created a
        // view; the native path leaves adView null.
        super.release();
        if (null != adView) {
            adView.a();
        }
    }
}
