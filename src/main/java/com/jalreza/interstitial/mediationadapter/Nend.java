/*
 * Interstitial mediation adapter for nend. init reads the API key and a bellevio-spot-to-nend-spot
 * mapping from the configs and installs one global load listener. fetch starts a load and waits
 * for that listener's result, and show displays a loaded ad. Load results pass through the shared
 * static map spotLoading: the listener writes true or false per nend spot ID, and a background
 * thread started by fetch polls it, then posts onLoad or onFailed to the UI thread. init must run
 * before fetch or show, since until then no spot is mapped and both fail at once.
 */
package com.jalreza.interstitial.mediationadapter;

import android.app.Activity;
import android.content.Context;

import com.jalreza.common.Log;
import com.jalreza.interstitial.BellevioInterstitialConfig;
import com.jalreza.interstitial.BellevioInterstitialParam;
import com.jalreza.interstitial.BellevioInterstitialSpot;

import java.util.ArrayList;
import java.util.HashMap;

import net.nend.android.NendAdInterstitial;
import net.nend.android.NendAdInterstitial.NendAdInterstitialClickType;
import net.nend.android.NendAdInterstitial.NendAdInterstitialShowResult;
import net.nend.android.NendAdInterstitial.NendAdInterstitialStatusCode;
import net.nend.android.NendAdInterstitial.OnClickListener;
import net.nend.android.NendAdInterstitial.OnCompletionListenerSpot;

/**
 * Interstitial adapter that maps bellevio spot numbers to nend spot IDs and turns nend's load and
 * show results into adapter callbacks.
 */
public class Nend extends AdapterBase {
    private static final String NAME = "Nend";

    /**
     * Taken from each configured spot in turn, so when spots carry different keys the last one
     * read is used for every load.
     */
    private static String apiKey;
    /**
     * bellevio spot number to nend spot ID. Filled by init; fetch and show fail at once for a spot
     * that has no entry.
     */
    private static HashMap<Integer, Integer> spotList = new HashMap<Integer, Integer>();
    /**
     * Load result per nend spot ID (not per bellevio spot number), written by the listener and read
     * by the polling thread in fetch.
     */
    private static HashMap<Integer, Boolean> spotLoading = new HashMap<Integer, Boolean>();
    private static String[] allowedTypes = {"instl"};
    private static boolean isAllowed = true;

    public static boolean isAllowedAdapter(){
        return isAllowed;
    }

    /**
     * Example: with spotList {3=12345}, fetch(3) clears any old result for 12345 and asks nend to
     * load it. The listener's SUCCESS later stores 12345=true, which the polling thread turns into
     * onLoad(3) on the UI thread.
     */
    public void fetch(int spot_no) {
        Context context = activity.getApplicationContext();
        int nendSpot;
        synchronized (spotList) {
            if (!spotList.containsKey(spot_no) || spotList.get(spot_no) == null) {
                onFailed(spot_no);
                return;
            } else {
                nendSpot = spotList.get(spot_no);
            }
        }
        synchronized (spotLoading) {
            // Drops the result of an earlier load so the polling thread below cannot report it for
            // this new request.
            if (spotLoading.containsKey(nendSpot)) {
                spotLoading.remove(nendSpot);
            }
        }
        NendAdInterstitial.loadAd(context, apiKey, nendSpot);
        // Poll once a second for the load result reported by the listener
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Up to 15 checks one second apart, so about 15 seconds pass before a load with no
                // reported result ends in onFailed.
                final int wait = 15;
                for (int t = 0 ; t < wait ; ++t) {
                    synchronized (spotLoading) {
                        if (spotLoading.containsKey(nendSpot)) {
                            final boolean loaded = spotLoading.get(nendSpot);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loaded) {
                                        onLoad(spot_no);
                                    } else {
                                        onFailed(spot_no);
                                    }
                                }
                            });
                            // Leaves the loop and the synchronized block once a result is seen;
                            // the entry stays in the map until the next fetch for this nend spot
                            // removes it.
                            return;
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFailed(spot_no);
                    }
                });
            }
        }).start();
    }

    public static void init(Activity activity, ArrayList<BellevioInterstitialConfig> configs, String type, String mediaUserId) {
        // For a disallowed type no spot is mapped and no listener is set, so later fetch and show
        // calls fail at once.
        if (!isAllowedType(allowedTypes, type)) {
            isAllowed = false;
            return;
        }
        try {
            for (BellevioInterstitialConfig config :  configs) {
                if (config.getClassName().equals(NAME)) {
                    ArrayList<BellevioInterstitialSpot> spots = config.getSpots();
                    for (BellevioInterstitialSpot spot : spots) {
                        BellevioInterstitialParam param = spot.getParam();
                        apiKey = param.getParameter("apiKey");
                        synchronized (spotList) {
                            // Integer.valueOf throws on a non-numeric spotID. The catch below then
                            // logs it, skips every remaining spot and config, and keeps the
                            // entries already put.
                            spotList.put(spot.getSpot(), Integer.valueOf(param.getParameter("spotID")));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(e);
        }

        // Set after the mapping loop even if parsing failed. nend reports every spot through this
        // one listener, so results are keyed by nend spot ID, and two bellevio spots mapped to the
        // same ID share one result.
        NendAdInterstitial.setListener(new OnCompletionListenerSpot() {
            @Override
            public void onCompletion(NendAdInterstitialStatusCode nendAdInterstitialStatusCode) {
            }

            @Override
            public void onCompletion(NendAdInterstitialStatusCode nendAdInterstitialStatusCode, int nendSpot) {
                synchronized (spotLoading) {
                    // Only SUCCESS records true; every other status, listed or not, records false,
                    // which fetch turns into onFailed.
                    switch (nendAdInterstitialStatusCode) {
                        case SUCCESS:
                            spotLoading.put(nendSpot, true);
                            break;
                        case INVALID_RESPONSE_TYPE:
                            spotLoading.put(nendSpot, false);
                            break;
                        case FAILED_AD_REQUEST:
                            spotLoading.put(nendSpot, false);
                            break;
                        case FAILED_AD_INCOMPLETE:
                            spotLoading.put(nendSpot, false);
                            break;
                        case FAILED_AD_DOWNLOAD:
                            spotLoading.put(nendSpot, false);
                            break;
                        default:
                            spotLoading.put(nendSpot, false);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Returns true only when nend reports AD_SHOW_SUCCESS; an unmapped spot gets onStartFailed
     * without nend being asked.
     */
    public boolean show(int spot_no) {
        boolean ret_shown = false;
        int nendSpot;
        synchronized (spotList) {
            if (!spotList.containsKey(spot_no) || spotList.get(spot_no) == null) {
                onStartFailed(spot_no);
                return false;
            } else {
                nendSpot = spotList.get(spot_no);
            }
        }
        NendAdInterstitialShowResult ret = NendAdInterstitial.showAd(activity, nendSpot, new OnClickListener() {
            @Override
            public void onClick(NendAdInterstitialClickType nendAdInterstitialClickType) {
                switch (nendAdInterstitialClickType) {
                    case CLOSE:
                        onClose();
                        break;
                    case DOWNLOAD:
                        onClicked();
                        break;
                    case EXIT:
                        // onFinished gets null here; the case has no break, but the default it
                        // falls into does nothing more.
                        onFinished(null);
                    default:
                        break;
                }
            }
        });
        switch(ret) {
            // 広告表示に成功
            case AD_SHOW_SUCCESS:
                ret_shown = true;
                onStart();
                break;
            case AD_LOAD_INCOMPLETE:
                onStartFailed(spot_no);
                break;
            // 広告を取得できていない
            case AD_REQUEST_INCOMPLETE:
                onStartFailed(spot_no);
                break;
            // 広告のダウンロードが完了していない
            case AD_DOWNLOAD_INCOMPLETE:
                onStartFailed(spot_no);
                break;
            // 広告表示頻度によって広告が表示できない
            case AD_FREQUENCY_NOT_RECHABLE:
                onStartFailed(spot_no);
                break;
            // すでに広告表示されている
            case AD_SHOW_ALREADY:
                onStartFailed(spot_no);
                break;
            // Any other show result returns false without a callback.
            default:
                break;
        }
        return ret_shown;
    }

    /**
     * pause, resume and destroy do nothing in this adapter, whose state stays in the static maps
     * and listener.
     */
    public void pause(){
    }

    public void resume(Activity activity){
    }

    public void destroy(){
    }

    /**
     * This adapter supplies no rewarded video callback URL or SDK key, so both return null.
     */
    protected String getRewardedVideoCallbackUrl() {
        return null;
    }

    protected String getSdkKey() {
        return null;
    }

    protected String[] getAllowedTypes() {
        return allowedTypes;
    }
}
