// Stand-in for the ad SDK's express (banner) ad view (an ad service, not rebuilt here): showing it
// puts a plain placeholder in place of the ad and tells the listener.
package net.vallara.ads.expressad;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public class c_2 extends TextView {
    public interface k {
        void onAdClicked(c_2 adView);

        void onAdShown(c_2 adView);
    }

    private final String placement;
    private k listener;

    public c_2(Context context, String placement, String scene) {
        super(context);
        this.placement = placement;
    }

    public void setExpressAdViewListener(k listener) {
        this.listener = listener;
    }

    /** Shows the ad: a blue box with white text, which reports clicks. */
    public void d() {
        setText("Banner ad");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(30, 90, 200));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(c_2.this);
            }
        });
        Log.i("AdSDK", "express ad shown: " + placement);
        if (listener != null) listener.onAdShown(this);
    }

    /** Releases the ad: it reports nothing more. */
    public void c() {
        listener = null;
        setOnClickListener(null);
        Log.i("AdSDK", "express ad released: " + placement);
    }
}
