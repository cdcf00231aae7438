/*
 * Wraps one spot's parameter map; getParameter gives null for a name the map lacks.
 */
package com.jalreza.interstitial;

import java.util.HashMap;

/**
 * An adapter's parameters for one spot, by name.
 */
public class BellevioInterstitialParam {
    private final HashMap<String, String> parameters;

    public BellevioInterstitialParam(HashMap<String, String> parameters) {
        this.parameters = parameters;
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }
}
