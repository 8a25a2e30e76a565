// Stand-in for the ad SDK's native ad (an ad service, not rebuilt here).
package net.vallara.ads.base;

public class i_2 {
}
