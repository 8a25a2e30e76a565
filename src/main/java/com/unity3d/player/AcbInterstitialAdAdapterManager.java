/*
 * Holds a process-wide list of net.vallara.ads.base.h_2 objects in a singleton whose holder class
 * creates it on the first getInstance call. addLoaderInterstitialAds appends every element it is
 * given (a null list throws from addAll), and getLoaderInterstitialAds returns that same backing
 * list, not a copy.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class AcbInterstitialAdAdapterManager {

    private List<net.vallara.ads.base.h_2> loaderInterstitialAds = new ArrayList<>();

    private volatile static  int frequencyCount = 0;

    private static class AcbAdAdapterHolder {
        private static final AcbInterstitialAdAdapterManager instance = new AcbInterstitialAdAdapterManager();
    }

    private AcbInterstitialAdAdapterManager() {
    }

    public static AcbInterstitialAdAdapterManager getInstance() {
        return AcbAdAdapterHolder.instance;
    }


    public void addLoaderInterstitialAds(List<net.vallara.ads.base.h_2> loaderInterstitialAds) {
        this.loaderInterstitialAds.addAll(loaderInterstitialAds);
    }

    public List<net.vallara.ads.base.h_2> getLoaderInterstitialAds() {
        return this.loaderInterstitialAds;
    }

}
