// Stand-in for the ad SDK's splash ad (an ad service, not rebuilt here).
package net.vallara.ads.base;

public class l {
    private final String placement;

    public l(String placement) {
        this.placement = placement;
    }

    @Override
    public String toString() {
        return "SplashAd " + placement;
    }
}
