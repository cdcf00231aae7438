/*
 * Binds a spot number to its parameters; configs group these per adapter class, and NendTest fills
 * them with apiKey and spotID entries.
 */
package com.jalreza.interstitial;

/**
 * A bellevio spot number with the adapter's parameters for it.
 */
public class BellevioInterstitialSpot {
    private final int spot;
    private final BellevioInterstitialParam param;

    public BellevioInterstitialSpot(int spot, BellevioInterstitialParam param) {
        this.spot = spot;
        this.param = param;
    }

    public int getSpot() {
        return spot;
    }

    public BellevioInterstitialParam getParam() {
        return param;
    }
}
