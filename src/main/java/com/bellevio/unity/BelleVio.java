/*
 * Exposes the static calls Unity makes for reward videos, plus the payload formatter for messages
 * sent back. A load hands BellevioVideoReward a listener made for that spot. A show passes only
 * the spot, so its events can come back only through the listener given at load, and load must
 * come first.
 */
package com.bellevio.unity;

import com.jalreza.videoreward.BellevioVideoReward;

import java.util.HashMap;
import java.util.Map;

/**
 * The plug-in's start: the static calls that Unity makes, and the payload format of the messages
 * sent back to it.
 */
public class BelleVio {
    /**
     * Loads the reward video of a spot; its events go to the Unity object "BellevioVideoReward".
     */
    public static void loadVideoReward(int spot) {
        BellevioVideoReward.load(spot, new BellevioVideoRewardListenerImpl(spot));
    }

    public static void showVideoReward(int spot) {
        BellevioVideoReward.show(spot);
    }

    /**
     * The map as LTSV: label:value pairs joined by a tab.
     */
    public static String ltsvString(HashMap<String, String> map) {
        StringBuilder ltsv = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A tab goes before every pair but the first, so {a=1, b=2} gives "a:1\tb:2" and an
            // empty map gives an empty string; pairs follow the HashMap's iteration order.
            if (ltsv.length() > 0) {
                ltsv.append('\t');
            }
            ltsv.append(entry.getKey()).append(':').append(entry.getValue());
        }
        return ltsv.toString();
    }
}
