/*
 * Tests the nend adapter against the NendAdInterstitial stub, judging it by the ordered events it
 * reports. Each test calls the static Nend.init with its own config, then drives fetch and show.
 * fetch's result is posted from another thread, and show opens the stub's AlertDialog, whose
 * buttons are clicked to produce events. The spot and configs helpers are shared with Example.
 */
package com.jalreza.interstitial.mediationadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.jalreza.common.Log;
import com.jalreza.interstitial.BellevioInterstitialConfig;
import com.jalreza.interstitial.BellevioInterstitialListener;
import com.jalreza.interstitial.BellevioInterstitialParam;
import com.jalreza.interstitial.BellevioInterstitialSpot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Nend keeps its spots in statics, so every test maps spot numbers of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class NendTest {
    /** Records each event of the adapter, and prints it. */
    static class Events extends ArrayList<String> implements BellevioInterstitialListener {
        /**
         * Every event the on* methods record passes through here, so it is both printed as "nend
         * <event>" and kept in arrival order; concatenation turns a null result into "onFinished
         * null".
         */
        @Override
        public boolean add(String event) {
            System.out.println("nend " + event);
            return super.add(event);
        }
        public void onLoad(int spot) { add("onLoad " + spot); }
        public void onFailed(int spot) { add("onFailed " + spot); }
        public void onStart() { add("onStart"); }
        public void onStartFailed(int spot) { add("onStartFailed " + spot); }
        public void onClose() { add("onClose"); }
        public void onClicked() { add("onClicked"); }
        public void onFinished(Object result) { add("onFinished " + result); }
    }

    private final Events events = new Events();
    private final Nend nend = new Nend();

    @Before
    public void setUp() {
        nend.setUp(Robolectric.buildActivity(Activity.class).setup().get(), events);
    }

    /**
     * spotID stays text so that a test can pass "x", which fails to parse.
     */
    static BellevioInterstitialSpot spot(int spot, String apiKey, String spotID) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("apiKey", apiKey);
        param.put("spotID", spotID);
        return new BellevioInterstitialSpot(spot, new BellevioInterstitialParam(param));
    }

    /**
     * Returns a one-config list; callers addAll several of these to mix classes.
     */
    static ArrayList<BellevioInterstitialConfig> configs(String className, BellevioInterstitialSpot... spots) {
        ArrayList<BellevioInterstitialConfig> configs = new ArrayList<BellevioInterstitialConfig>();
        configs.add(new BellevioInterstitialConfig(className, new ArrayList<BellevioInterstitialSpot>(Arrays.asList(spots))));
        return configs;
    }

    /** Waits for the poller of fetch to post its result, then runs it on the UI thread. */
    private void fetch(int spot) throws InterruptedException {
        // Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each time, and
        // stops at the first new event; if none arrives, the loop ends quietly and the next
        // assertion fails.
        int before = events.size();
        nend.fetch(spot);
        for (int i = 0; i < 250 && events.size() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The click dismisses the dialog; idling then runs whatever the click posted before the next
     * assertion.
     */
    private void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initReadsNendSpotsLogsBadSpotIdAndOtherTypesTurnAdapterOff() throws InterruptedException {
        ArrayList<BellevioInterstitialConfig> configs = configs("Other", spot(5, "key", "105"));
        configs.addAll(configs("Nend", spot(6, "key", "106"), spot(7, "key", "x"), spot(8, "key", "108")));
        // Expected: spot 7's "x" is logged as NumberFormatException, spot 6 loads, "Other" spot 5
        // fails, and spot 8, listed after the bad one, fails too.
        Nend.init(null, configs, "instl", "user");
        assertTrue(Nend.isAllowedAdapter());
        assertEquals(NumberFormatException.class, ShadowLog.getLogsForTag(Log.TAG).get(0).throwable.getClass());
        fetch(6);
        fetch(5);
        fetch(8);
        assertEquals(Arrays.asList("onLoad 6", "onFailed 5", "onFailed 8"), events);

        // A second init replaces the first; with "banner" the adapter is expected to be off, so
        // even a well-formed spot fails.
        Nend.init(null, configs("Nend", spot(9, "key", "109")), "banner", "user");
        assertFalse(Nend.isAllowedAdapter());
        fetch(9);
        assertEquals("onFailed 9", events.get(3));
    }

    @Test
    public void fetchReportsLoadAndFailsUnmappedSpotsAndFailedLoads() throws InterruptedException {
        Nend.init(null, configs("Nend", spot(1, "key", "101")), "instl", "user");
        fetch(1);
        fetch(10);
        // An empty apiKey makes the stub's loadAd report FAILED_AD_REQUEST, expected as onFailed
        // 2; spot 10 was never mapped.
        Nend.init(null, configs("Nend", spot(2, "", "102")), "instl", "user");
        fetch(2);
        assertEquals(Arrays.asList("onLoad 1", "onFailed 10", "onFailed 2"), events);
    }

    @Test
    public void showPutsAdOnScreenAndReportsEachClick() throws InterruptedException {
        Nend.init(null, configs("Nend", spot(3, "key", "103"), spot(4, "key", "104")), "instl", "user");
        fetch(3);
        // A second show while the dialog is up gets AD_SHOW_ALREADY, so false and onStartFailed 3;
        // Close, Download and Exit then give onClose, onClicked and onFinished null, and each
        // dismissal frees the next show.
        assertTrue(nend.show(3));
        assertFalse(nend.show(3));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(nend.show(3));
        click(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(nend.show(3));
        click(DialogInterface.BUTTON_POSITIVE);
        // Spot 4 is mapped but never fetched, so showAd returns AD_LOAD_INCOMPLETE; spot 11 is
        // unmapped, and both are expected to give false.
        assertFalse(nend.show(4));
        assertFalse(nend.show(11));
        assertEquals(Arrays.asList("onLoad 3", "onStart", "onStartFailed 3", "onClose", "onStart", "onClicked",
                "onStart", "onFinished null", "onStartFailed 4", "onStartFailed 11"), events);
    }
}
