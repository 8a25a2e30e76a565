// Stand-in for the ad SDK's interstitial ad manager (an ad service, not rebuilt here).
package net.vallara.d.l;

import android.app.Activity;
import android.util.Log;

import net.vallara.ads.base.h_2;
import net.vallara.d.AdCache;

public class a extends AdCache<h_2> {
    private static final a INSTANCE = new a();

    public static a b() {
        return INSTANCE;
    }

    @Override
    protected h_2 newAd(String placement) {
        return new h_2(placement);
    }

    public void b(Activity activity) {
        Log.i("AdSDK", "interstitial activity set: " + activity);
    }

    /** Activates a placement; the stand-in serves every placement, so this only logs it. */
    public void b(String placement) {
        Log.i("AdSDK", "interstitial placement active: " + placement);
    }
}
