/*
 * Skip handler for the countdown in the direct InMobi path: the first close event reports
 * dismissal, destroys the native ad and drops the activity reference.
 */
package net.vallara.ads.adadapter.InmobicnSplashAd;

import android.view.View;

import net.vallara.common.kit.utils.Logger;

class CountDownSkipListener implements View.OnClickListener {
    final NativeAdListener listener;

    CountDownSkipListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Logger.log("InmobicnSplashAd", "点击倒计时跳过");
        // The shared dismissNotified flag makes a click do nothing after another close event has
        // run.
        if (!listener.loader.adapter.dismissNotified) {
            listener.loader.adapter.dismissNotified = true;
            listener.loader.adapter.notifyAdDissmissed(listener.loader.adapter);
            listener.loader.adapter.nativeAd.destroy();
            listener.loader.adapter.activityRef = null;
        }
    }
}
