// Stand-in for the ad SDK's native ad manager (an ad service, not rebuilt here).
package net.vallara.d.n;

import net.vallara.ads.base.i_2;
import net.vallara.d.AdCache;

public class a extends AdCache<i_2> {
    private static final a INSTANCE = new a();

    public static a c() {
        return INSTANCE;
    }

    @Override
    protected i_2 newAd(String placement) {
        return new i_2();
    }
}
