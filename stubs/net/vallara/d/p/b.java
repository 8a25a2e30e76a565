// Stand-in for the ad SDK's splash ad (an ad service, not rebuilt here): a plain placeholder fills
// the container, is reported displayed, and is dismissed a few seconds later on the main looper.
package net.vallara.d.p;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.vallara.ads.base.l;
import net.vallara.d.k.h.f_2;

public class b {
    static final long SHOW_MILLIS = 3000;

    public static void a(Activity activity, final ViewGroup container, String placement, String scene, final a listener) {
        if (container == null || activity.isFinishing()) {
            listener.onAdFailed(new f_2("no place to show " + placement));
            return;
        }
        final l ad = new l(placement);
        final TextView view = new TextView(activity);
        view.setText("Splash ad");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 200, 0));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(ad);
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdDisplayed(ad);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                container.removeView(view);
                listener.onAdDismissed(ad);
            }
        }, SHOW_MILLIS);
    }
}
