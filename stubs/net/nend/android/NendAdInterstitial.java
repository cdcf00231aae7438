/*
 * Stand-in for the nend ad service's interstitial SDK: a load with an apiKey succeeds at once and
 * a show puts a plain AlertDialog on the Activity with the Close, Download and Exit buttons.
 */
package net.nend.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashSet;

public class NendAdInterstitial {
    public enum NendAdInterstitialStatusCode {
        SUCCESS, INVALID_RESPONSE_TYPE, FAILED_AD_REQUEST, FAILED_AD_INCOMPLETE, FAILED_AD_DOWNLOAD
    }

    public enum NendAdInterstitialShowResult {
        AD_SHOW_SUCCESS, AD_LOAD_INCOMPLETE, AD_REQUEST_INCOMPLETE, AD_DOWNLOAD_INCOMPLETE,
        AD_FREQUENCY_NOT_RECHABLE, AD_SHOW_ALREADY
    }

    public enum NendAdInterstitialClickType {
        CLOSE, DOWNLOAD, EXIT
    }

    public interface OnClickListener {
        void onClick(NendAdInterstitialClickType clickType);
    }

    public interface OnCompletionListener {
        void onCompletion(NendAdInterstitialStatusCode statusCode);
    }

    public interface OnCompletionListenerSpot extends OnCompletionListener {
        void onCompletion(NendAdInterstitialStatusCode statusCode, int spotId);
    }

    private static OnCompletionListener listener;
    private static final HashSet<Integer> loaded = new HashSet<Integer>();
    private static AlertDialog onScreen;

    public static void setListener(OnCompletionListener completionListener) {
        listener = completionListener;
    }

    /**
     * Reports completion on the calling thread before returning, whereas nend's SDK reports it
     * only after its network ad request.
     */
    public static void loadAd(Context context, String apiKey, int spotId) {
        NendAdInterstitialStatusCode code = NendAdInterstitialStatusCode.FAILED_AD_REQUEST;
        if (apiKey != null && !apiKey.isEmpty()) {
            loaded.add(spotId);
            code = NendAdInterstitialStatusCode.SUCCESS;
        }
        if (listener instanceof OnCompletionListenerSpot) {
            ((OnCompletionListenerSpot) listener).onCompletion(code, spotId);
        } else if (listener != null) {
            listener.onCompletion(code);
        }
    }

    public static NendAdInterstitialShowResult showAd(Activity activity, int spotId, final OnClickListener clickListener) {
        if (!loaded.contains(spotId)) {
            return NendAdInterstitialShowResult.AD_LOAD_INCOMPLETE;
        }
        if (onScreen != null && onScreen.isShowing()) {
            return NendAdInterstitialShowResult.AD_SHOW_ALREADY;
        }
        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickListener.onClick(which == DialogInterface.BUTTON_NEGATIVE ? NendAdInterstitialClickType.CLOSE
                        : which == DialogInterface.BUTTON_NEUTRAL ? NendAdInterstitialClickType.DOWNLOAD
                        : NendAdInterstitialClickType.EXIT);
            }
        };
        onScreen = new AlertDialog.Builder(activity).setMessage("nend ad, spot " + spotId)
                .setNegativeButton("Close", buttons).setNeutralButton("Download", buttons)
                .setPositiveButton("Exit", buttons).show();
        return NendAdInterstitialShowResult.AD_SHOW_SUCCESS;
    }
}
