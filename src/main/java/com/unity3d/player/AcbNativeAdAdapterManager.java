/*
 * Keeps one shared, growing list of net.vallara.ads.base.i_2 objects behind a holder-class
 * singleton created on the first getInstance call. addLoaderNativeAds appends every element of its
 * argument, and getLoaderNativeAds returns that same list, so callers see later additions.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class AcbNativeAdAdapterManager {

    private List<net.vallara.ads.base.i_2> loaderNativeAds = new ArrayList<>();

    private volatile static int frequencyCount = 0;

    private static class AcbAdAdapterHolder {
        private static final AcbNativeAdAdapterManager instance = new AcbNativeAdAdapterManager();
    }

    private AcbNativeAdAdapterManager() {
    }

    public static AcbNativeAdAdapterManager getInstance() {
        return AcbAdAdapterHolder.instance;
    }


    public void addLoaderNativeAds(List<net.vallara.ads.base.i_2> loaderNativeAds) {
        this.loaderNativeAds.addAll(loaderNativeAds);
    }

    public List<net.vallara.ads.base.i_2> getLoaderNativeAds() {
        return this.loaderNativeAds;
    }
}
