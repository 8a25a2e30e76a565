// Stand-in for the ad SDK's reward ad (an ad service, not rebuilt here): showing it runs the
// listener as a watched video would, display, reward, close.
package net.vallara.ads.base;

import android.app.Activity;
import android.util.Log;

import net.vallara.d.k.h.f_2;

public class k {
    public interface c_2 {
        void onAdDisplay();

        void onAdDisplayFailed(f_2 error);

        void onAdClicked();

        void onRewarded(int payLoad);

        void onAdClosed();
    }

    private final String placement;
    private c_2 listener;

    public k(String placement) {
        this.placement = placement;
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(Activity activity, String scene) {
        if (activity == null) {
            listener.onAdDisplayFailed(new f_2("no activity to show " + placement));
            return;
        }
        Log.i("AdSDK", "reward ad shown: " + placement + " " + scene);
        listener.onAdDisplay();
        listener.onRewarded(1);
        listener.onAdClosed();
    }
}
