// Stand-in for the ad SDK's reward ad manager (an ad service, not rebuilt here).
package net.vallara.d.o;

import net.vallara.ads.base.k;
import net.vallara.d.AdCache;

public class a extends AdCache<k> {
    private static final a INSTANCE = new a();

    public static a b() {
        return INSTANCE;
    }

    @Override
    protected k newAd(String placement) {
        return new k(placement);
    }
}
