// Stand-in for the ad SDK's native ad (an ad service, not rebuilt here).
package net.vallara.ads.base;

public class i_2 {
    private final String placement;

    public i_2(String placement) {
        this.placement = placement;
    }

    @Override
    public String toString() {
        return "NativeAd " + placement;
    }
}
