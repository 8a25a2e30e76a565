/*
 * Receives string orders from Unity through OnHandle and turns the ad orders into calls on the
 * net.vallara ad classes; CheckWechat instead creates an IWXAPI and sends an auth request. Showing
 * and hiding are deferred: the show methods store their arguments in sceneId and sceneName and
 * post a Runnable to uiHandler, which reads those fields when it runs. LoadAD must come first,
 * because its first call registers the Unity activity and posts mCreateLayout, which builds
 * bannerLayout; until then ShowNativeAd and HideNativeAd do nothing. Results reach Unity through
 * Unity2Android.callUnity events rather than through return values.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.quavenia.unity2androidlib.Unity2Android;
import com.quavenia.unity2androidlib.UnityOrderHandle;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Maps order strings from Unity to ad calls and the WeChat login. sign is passed on as extras,
 * and value is used only by HideNativeAd.
 */
public class UnityOrderHandleImpl implements UnityOrderHandle {
    /**
     * The case labels below compare order with these exact strings, so spelling and case must
     * match what Unity sends.
     */
    static final String OrderName_CheckWechat = "CheckWechat"; //登录微信
    static final String OrderName_HideBanner = "HideBanner"; //隐藏banner
    static final String OrderName_ShowBanner = "ShowBanner"; //展示banner
    static final String OrderName_Linghongbao = "Linghongbao";//领红包
    static final String OrderName_ShowCashBalance = "ShowCashBalance";//查询现金余额
    static final String OrderName_GetJinbi = "GetJinbi";//获取金币数量
    static final String OrderName_AddJinbi = "AddJinbi";//增加(消耗）数量
    static final String OrderName_ShowTixian = "ShowTixian";//提现
    static final String OrderName_GetHongbaoAvailable = "GetHongbaoAvailable";//查询是否有能领取的红包
    static final String OrderName_GetHongbaoMoney = "GetHongbaoMoney";//查询有能领取的红包金额
    static final String OrderName_CheckIn = "CheckIn";//领取签到奖励


    static final String OrderName_PlayAD = "PlayAD";
    static final String OrderName_LoadAD = "LoadAD";
    static final String OrderName_LoadInterstitialAd = "LoadInterstitialAd";
    static final String OrderName_ShowInterstitialAd = "ShowInterstitialAd";
    static final String OrderName_LoadNativeAd = "LoadNativeAd";
    static final String OrderName_ShowNativeAd = "ShowNativeAd";
    static final String OrderName_HideNativeAd = "HideNativeAd";
    static final String OrderName_Toast = "Toast";


    /**
     * Used only by mCreateLayout: the content frame is resized to widthPixels by heightPixels, and
     * the banner gets widthPixels by widthPixels*3/4, so 760 gives a 760 by 570 banner. Because
     * they are public and static, they must be set before the first LoadAD to take effect.
     */
    public static int widthPixels = 760;
    public static int heightPixels = 960;


    /**
     * Shared between the show methods and the Runnables that run later; a second show order posted
     * before the first Runnable runs overwrites both values.
     */
    private String sceneId;
    private String sceneName;
    private Activity unityContext;
    private int adType;
    /**
     * Set on the first LoadAD so that the activity registration and the banner layout happen once
     * per instance.
     */
    private boolean setActivity;


    private String wxAppId = "REPLACE_WITH_WX_APP_ID";
    /**
     * Static, and replaced with a new instance on every CheckWechat order.
     */
    public static IWXAPI iwxapi;

    public static Activity _unityActivity;
    /**
     * Reads UnityPlayer's static currentActivity field by reflection; the argument to get is
     * ignored for a static field. The first non-null result is cached and never refreshed, and
     * lookup errors are swallowed, so this returns null until the field can be read.
     */
    public static Activity getActivity()
    {
        if (_unityActivity == null)
        {
            try
            {
                Class unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
                Field activityField = unityPlayerClass.getDeclaredField("currentActivity");
                _unityActivity = (Activity)activityField.get(unityPlayerClass);
            }
            catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            } catch (NoSuchFieldException e) {
            }
        }
        return _unityActivity;
    }

    @Override
    public String OnHandle(String order, String sign, String value) {
        // A null order throws NullPointerException from the String switch; an unknown order
        // matches no case and returns an empty string.
        switch (order) {
            case OrderName_CheckWechat:
            {
                iwxapi = WXAPIFactory.createWXAPI(getActivity(), wxAppId, true);
                iwxapi.registerApp(wxAppId);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                iwxapi.sendReq(req);
                break;
            }
            // These orders take no action here and return an empty string.
            case OrderName_GetHongbaoAvailable:
            {
                break;
            }
            case OrderName_GetHongbaoMoney:
            {
                break;
            }
            case OrderName_AddJinbi:
            {
                break;
            }
            case OrderName_ShowTixian:
            {
                break;
            }
            case OrderName_GetJinbi:
            {
                break;
            }
            case OrderName_ShowCashBalance:
            {
                break;
            }
            case OrderName_Linghongbao:
            {
                break;
            }
            case OrderName_PlayAD:
            {
                // Returns "true" as soon as the Runnable is posted, before it is known whether any
                // ad is available.
                return show_rewardAd("Reward",sign);
            }
            case OrderName_LoadAD:
            {
                // sign is not passed on, and the placement is always "Reward", the same value
                // PlayAD stores in sceneId.
                proload_rewardAd("Reward");
                break;
            }
            case OrderName_LoadInterstitialAd:
            {
                proloadInterAd("Interstitial",sign);
                break;
            }
            case OrderName_ShowInterstitialAd:
            {
                // The "true" from showInterAd is discarded; this order returns an empty string.
                showInterAd("Interstitial",sign);
            }
            break;
            case OrderName_LoadNativeAd:
            {
            }
            break;
            case OrderName_ShowNativeAd:
            {
                // showNativeAd ignores its arguments, so sign and the place value 1 have no
                // effect.
                showNativeAd("Native",sign,1);
            }
            break;
            case OrderName_HideNativeAd:
            {
                hideNativeAd(value,sign);
            }
            break;
        }
        return "";
    }


    /**
     * Built with the no-argument constructor, it posts to the Looper of the thread that creates
     * this object, so the Runnables run there; that thread must have a Looper or construction
     * throws.
     */
    final Handler uiHandler = new Handler();

    private String show_rewardAd(String placementId, final String extras) {

        sceneId = placementId;
        sceneName = extras;

        uiHandler.post(mShowReward);

        return "true";
    }

    private String showInterAd(String placementId, final String extras) {
        sceneId = placementId;
        sceneName = extras;
        uiHandler.post(mShowInters);
        return "true";
    }

    private void showNativeAd(String placementId, final String extras, int place) {
        uiHandler.post(mShowNative);

    }



    private void proLoadNativeAd(String placementId, final String extras) {
        net.vallara.d.n.a.c().a(1,placementId);

    }

    private void proloadInterAd(String placementId, final String extras) {
        net.vallara.d.l.a.b().a(1, placementId);

    }

    /**
     * setActivity becomes true before the posted mCreateLayout has run, so a show order handled in
     * between still finds bannerLayout null.
     */
    private void proload_rewardAd(String placementId) {

        //加载激励视频广告
        if(!setActivity){
            net.vallara.a.m().a(getActivity());
            net.vallara.d.l.a.b().b(getActivity());
            uiHandler.post(mCreateLayout);
            setActivity = true;
        }
        net.vallara.d.o.a.b().a(1,placementId);

    }

    private void hideNativeAd(String placementId, final String extras) {
        uiHandler.post(mHideNative);
    }

    final Runnable mShowReward = new Runnable() {
        public void run() {
            // Uses only the first entry of the list returned for sceneId; if that list is null or
            // empty, nothing happens and Unity gets no event at all.
            List<net.vallara.ads.base.k> ads = net.vallara.d.o.a.b().a(sceneId,1);
            if (ads != null && ads.size() > 0) {
                final net.vallara.ads.base.k rewardAd = ads.get(0);
                if (rewardAd != null) {

                    // Sent as soon as a non-null entry is found, before any listener callback.
                    Unity2Android.callUnity("AdLoadOver", "");

                    ///(激励视频)设置回调监听
                    rewardAd.a(new net.vallara.ads.base.k.c_2() {
                        public void onAdDisplay() {
                            //即将展示
                            Log.i("devlog ", "show_rewardAd onAdDisplay");
                            Unity2Android.callUnity("ADShowing", "");

                        }

                        @Override
                        public void onAdDisplayFailed(net.vallara.d.k.h.f_2 error) {
                            Log.w("devlog ", "show_rewardAd onAdDisplayFailed");
                        }

                        public void onAdClicked() {
                            //广告点击
                            Log.i("devlog ", "show_rewardAd onAdClicked");

                        }

                        public void onRewarded(int payLoad) {
                            //视频播放完毕
                            Log.i("devlog ", "show_rewardAd onRewarded");
                            // Unity gets RewardAdClose from onRewarded, while onAdClosed only
                            // reloads.
                            Unity2Android.callUnity("RewardAdClose", "");

                        }

                        public void onAdClosed() {
                            //广告视频被关闭
                            Log.i("devlog ", "show_rewardAd onAdClosed");

                            //预加载
                            proload_rewardAd(sceneId);

                        }
                    });
                    rewardAd.a(getActivity(), sceneId);

                }
            }
        }
    };


    final Runnable mShowInters = new Runnable() {
        public void run() {
            // As with rewards, only the first entry is used, and a null or empty list does
            // nothing.
            List<net.vallara.ads.base.h_2> ads = net.vallara.d.l.a.b().a(sceneId,1);
            if (ads != null && ads.size() > 0) {
                final net.vallara.ads.base.h_2 acbAd = ads.get(0);
                if (acbAd != null) {
                    net.vallara.d.l.a.b().b("DemoInterstitial");
                    acbAd.a(new net.vallara.ads.base.h_2.c_2() {
                        public void onAdDisplayed() {


                        }


                        @Override
                        public void onAdDisplayFailed(net.vallara.d.k.h.f_2 error) {


                        }

                        public void onAdClicked() {

                        }

                        public void onAdClosed() {
                            // Released before the reload, which uses sceneId and sceneName as they
                            // stand when the ad closes.
                            acbAd.release();

                            proloadInterAd(sceneId,sceneName);

                        }
                    });
                    acbAd.a(getActivity(), sceneId);

                }
            }
        }
    };

    View mNativeView ;
    /**
     * Holds the banner built by the last ShowNativeAd, so the next one can call c() on it before
     * replacing it.
     */
    net.vallara.ads.expressad.c_2 expressAdView = null;
    final Runnable mShowNative = new Runnable() {
        public void run() {

            // The banner container is laid out by the first LoadAD; before it, nothing is shown.
            if (bannerLayout == null) return;
            if(expressAdView != null)expressAdView.c();
            unityContext = getActivity();

             expressAdView = new net.vallara.ads.expressad.c_2(unityContext,"Banner_Strategy","Banner_Strategy");
            expressAdView.setGravity(Gravity.TOP);


            expressAdView.setExpressAdViewListener(new  net.vallara.ads.expressad.c_2.k() {

                @Override
                public void onAdClicked(net.vallara.ads.expressad.c_2 adView) {
                    Log.i("devlog" , "banner onAdClicked");
                }

                @Override
                public void onAdShown(net.vallara.ads.expressad.c_2 adView) {
                    Log.i("devlog" , "banner onAdShown");
                }
            });
            // Keeps at most one banner in the container.
            bannerLayout.removeAllViews();
            expressAdView.d();
            bannerLayout.addView(expressAdView);

        }
    };

    private FrameLayout bannerLayout;
    /**
     * Returns the window's content frame, or null with a logged stack trace if the lookup throws,
     * for example on a null activity.
     */
    public FrameLayout getActivityRootView(Activity activity) {
        try {
            return activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    final Runnable mCreateLayout = new Runnable() {
        public void run() {

                // Runs once; later posts leave the existing container unchanged.
                if(bannerLayout == null){
                    bannerLayout =  new FrameLayout(getActivity());

                    FrameLayout frameLayout = getActivityRootView(getActivity());
                    // The root frame is pinned to x 0 and resized to widthPixels by heightPixels
                    // before the banner container is added and brought to the front.
                    frameLayout.setX(0);

                    frameLayout.getLayoutParams().width = widthPixels;
                    frameLayout.getLayoutParams().height = heightPixels;

                    getActivityRootView(getActivity()).addView(bannerLayout);
                    bannerLayout.bringToFront();

                    // A 4:3 ratio applied to the width: 760 / (4/3) gives 570 after the cast to
                    // int.
                    float ratio = 4f / 3f;
                    int height = (int)(widthPixels / ratio);
                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(widthPixels, height, Gravity.BOTTOM);
                    bannerLayout.setLayoutParams(flp);
                    bannerLayout.removeAllViews();
                    bannerLayout.requestLayout();

                    frameLayout.requestLayout();
                }

        }
    };

    /**
     * expressAdView still refers to the removed view, so the next ShowNativeAd calls c() on it
     * before building a new one.
     */
    final Runnable mHideNative = new Runnable() {
        public void run() {

            // Clears the banner but keeps the container, once the first LoadAD has laid it out.
            if (bannerLayout != null) bannerLayout.removeAllViews();
        }
    };
}
