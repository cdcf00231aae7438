/*
 * Pairs an adapter class name with the spots mapped to it; both fields are final, but getSpots
 * returns the caller's own list, not a copy.
 */
package com.jalreza.interstitial;

import java.util.ArrayList;

/**
 * The spots that the mediation gives one adapter class.
 */
public class BellevioInterstitialConfig {
    private final String className;
    private final ArrayList<BellevioInterstitialSpot> spots;

    public BellevioInterstitialConfig(String className, ArrayList<BellevioInterstitialSpot> spots) {
        this.className = className;
        this.spots = spots;
    }

    public String getClassName() {
        return className;
    }

    public ArrayList<BellevioInterstitialSpot> getSpots() {
        return spots;
    }
}
