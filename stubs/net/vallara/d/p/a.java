// Stand-in for the ad SDK's splash ad listener (an ad service, not rebuilt here).
package net.vallara.d.p;

import net.vallara.ads.base.l;
import net.vallara.d.k.h.f_2;

public interface a {
    void onAdClick(l invokeAd);

    void onAdDismissed(l invokeAd);

    void onAdFailed(f_2 acbError);

    void onAdDisplayed(l invokeAd);
}
