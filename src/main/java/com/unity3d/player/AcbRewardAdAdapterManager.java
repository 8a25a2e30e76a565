/*
 * Keeps one shared, growing list of net.vallara.ads.base.k objects behind a holder-class singleton
 * created on the first getInstance call. addLoaderRewardAds appends every element of its argument,
 * and getLoaderRewardAds returns that same list, so callers see later additions.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class AcbRewardAdAdapterManager {

    private List<net.vallara.ads.base.k> loaderRewardAds = new ArrayList<>();

    private volatile static int frequencyCount = 0;

    private static class AcbAdAdapterHolder {
        private static final AcbRewardAdAdapterManager instance = new AcbRewardAdAdapterManager();
    }

    private AcbRewardAdAdapterManager() {
    }

    public static AcbRewardAdAdapterManager getInstance() {
        return AcbAdAdapterHolder.instance;
    }


    public void addLoaderRewardAds(List<net.vallara.ads.base.k> loaderRewardAds) {
        this.loaderRewardAds.addAll(loaderRewardAds);
    }

    public List<net.vallara.ads.base.k> getLoaderRewardAds() {
        return this.loaderRewardAds;
    }


}
