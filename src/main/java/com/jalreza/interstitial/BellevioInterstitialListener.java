/*
 * Adapter-to-mediation callbacks: load and start outcomes carry the spot, while close, click and
 * finish events don't.
 */
package com.jalreza.interstitial;

/**
 * Receives an adapter's events; handed in by the mediation that loads the adapter.
 */
public interface BellevioInterstitialListener {
    void onLoad(int spot);

    void onFailed(int spot);

    void onStart();

    void onStartFailed(int spot);

    void onClose();

    void onClicked();

    void onFinished(Object result);
}
