/*
 * Checks the Unity bridge by capturing System.out, where the UnityPlayer stub prints each message
 * as "object method payload", and comparing the captured text. Before swaps in the capture, and
 * After restores the saved stream so later tests print normally.
 */
package com.bellevio.unity;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BelleVioTest {
    private final PrintStream out = System.out;
    private final ByteArrayOutputStream unity = new ByteArrayOutputStream();

    @Before
    public void captureUnity() {
        System.setOut(new PrintStream(unity, true));
    }

    @After
    public void restore() {
        System.setOut(out);
    }

    @Test
    public void loadAndShowSendSpotEventsToUnity() {
        BelleVio.loadVideoReward(7);
        BelleVio.showVideoReward(7);
        // The stub's first show used up the load, so this second show reaches only onStartFailed,
        // which the test expects as Internal_OnCancel.
        BelleVio.showVideoReward(7);
        // The first show's onFinished and onReward are expected to add no lines, so only OnStart
        // and OnClose sit between the load and the failed show.
        assertEquals("BellevioVideoReward Internal_OnLoad spot:7\n"
                + "BellevioVideoReward Internal_OnStart spot:7\n"
                + "BellevioVideoReward Internal_OnClose spot:7\n"
                + "BellevioVideoReward Internal_OnCancel spot:7\n", unity.toString());
    }

    @Test
    public void everyCallbackSendsItsMethodWithTheConstructorsSpot() {
        BellevioVideoRewardListenerImpl listener = new BellevioVideoRewardListenerImpl(3);
        // Every call passes 9, yet each expected line says spot:3, the constructor's value;
        // onFinished and onReward send nothing, so eight calls give six lines.
        listener.onFailed(9);
        listener.onFinished(9);
        listener.onClose(9);
        listener.onLoad(9);
        listener.onReward(9);
        listener.onRewardCanceled(9);
        listener.onStart(9);
        listener.onStartFailed(9);
        assertEquals("BellevioVideoReward Internal_OnFailToLoad spot:3\n"
                + "BellevioVideoReward Internal_OnClose spot:3\n"
                + "BellevioVideoReward Internal_OnLoad spot:3\n"
                + "BellevioVideoReward Internal_OnCancel spot:3\n"
                + "BellevioVideoReward Internal_OnStart spot:3\n"
                + "BellevioVideoReward Internal_OnCancel spot:3\n", unity.toString());
    }

    @Test
    public void ltsvStringJoinsPairsWithTab() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("a", "1");
        map.put("b", "2");
        // The fixed order works because "a" and "b" hash to adjacent buckets, 1 and 2, of a
        // default 16-slot HashMap.
        assertEquals("a:1\tb:2", BelleVio.ltsvString(map));
    }
}
