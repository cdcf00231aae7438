/*
 * Stand-in for the video reward ad service's SDK: a load always succeeds, and a show plays the
 * loaded video through at once and uses the load up.
 */
package com.jalreza.videoreward;

import java.util.HashMap;
import java.util.HashSet;

public class BellevioVideoReward {
    private static final HashMap<Integer, BellevioVideoRewardListener> listeners = new HashMap<Integer, BellevioVideoRewardListener>();
    private static final HashSet<Integer> loaded = new HashSet<Integer>();

    public static void load(int spot, BellevioVideoRewardListener listener) {
        listeners.put(spot, listener);
        loaded.add(spot);
        listener.onLoad(spot);
    }

    public static void show(int spot) {
        BellevioVideoRewardListener listener = listeners.get(spot);
        if (listener == null) {
            return;
        }
        if (!loaded.remove(spot)) {
            listener.onStartFailed(spot);
            return;
        }
        listener.onStart(spot);
        listener.onFinished(spot);
        listener.onReward(spot);
        listener.onClose(spot);
    }
}
