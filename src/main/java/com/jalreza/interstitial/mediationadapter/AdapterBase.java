/*
 * Common base of the interstitial adapters: setUp stores the Activity for subclasses and the
 * mediation's listener, and each protected on* method forwards one event unchanged to that
 * listener. setUp must run before any event fires, since every forwarder dereferences the listener
 * and would throw NullPointerException while it is unset.
 */
package com.jalreza.interstitial.mediationadapter;

import android.app.Activity;

import com.jalreza.interstitial.BellevioInterstitialListener;

import java.util.Arrays;

/**
 * Base of the interstitial adapters: holds the Activity and hands each event on to the listener
 * of the mediation.
 */
public abstract class AdapterBase {
    protected Activity activity;
    private BellevioInterstitialListener listener;

    /**
     * Called by the mediation that loads the adapter, before fetch and show.
     */
    public void setUp(Activity activity, BellevioInterstitialListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * True when allowedTypes holds an element equal to type; e.g. {"instl"} with "instl" gives
     * true, and with "banner" gives false.
     */
    protected static boolean isAllowedType(String[] allowedTypes, String type) {
        return Arrays.asList(allowedTypes).contains(type);
    }

    protected void onLoad(int spot) {
        listener.onLoad(spot);
    }

    protected void onFailed(int spot) {
        listener.onFailed(spot);
    }

    protected void onStart() {
        listener.onStart();
    }

    protected void onStartFailed(int spot) {
        listener.onStartFailed(spot);
    }

    protected void onClose() {
        listener.onClose();
    }

    protected void onClicked() {
        listener.onClicked();
    }

    protected void onFinished(Object result) {
        listener.onFinished(result);
    }
}
