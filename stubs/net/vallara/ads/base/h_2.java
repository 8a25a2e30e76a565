// Stand-in for the ad SDK's interstitial ad (an ad service, not rebuilt here): showing it runs
// the listener, display then close; a released ad can't be shown.
package net.vallara.ads.base;

import android.app.Activity;
import android.util.Log;

import net.vallara.d.k.h.f_2;

public class h_2 {
    public interface c_2 {
        void onAdDisplayed();

        void onAdDisplayFailed(f_2 error);

        void onAdClicked();

        void onAdClosed();
    }

    private final String placement;
    private c_2 listener;
    private boolean released;

    public h_2(String placement) {
        this.placement = placement;
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(Activity activity, String scene) {
        if (activity == null || released) {
            listener.onAdDisplayFailed(new f_2("can't show " + placement));
            return;
        }
        Log.i("AdSDK", "interstitial shown: " + placement + " " + scene);
        listener.onAdDisplayed();
        listener.onAdClosed();
    }

    public void release() {
        released = true;
        Log.i("AdSDK", "interstitial released: " + placement);
    }
}
