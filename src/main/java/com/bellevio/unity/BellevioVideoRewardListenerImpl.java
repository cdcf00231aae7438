/*
 * Relays a video reward SDK's listener callbacks to Unity by sending a message to the game object
 * "BellevioVideoReward", with a payload built by BelleVio.ltsvString from a one-entry map keyed
 * "spot". Each instance is bound to one spot number at construction. That stored number, not the
 * number the SDK passes in, is what every message carries. Failure to load, load, start, close,
 * cancel and failure to start each send an Internal_ method name; finish and reward send nothing.
 */
package com.bellevio.unity;

import com.jalreza.videoreward.BellevioVideoRewardListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

/**
 * Forwards video reward events to the Unity object "BellevioVideoReward", with a payload that holds
 * only the spot number.
 */
class BellevioVideoRewardListenerImpl implements BellevioVideoRewardListener {
    final int spot;
    public BellevioVideoRewardListenerImpl(final int spot) {
        this.spot = spot;
    }
        @Override
        public void onFailed(int spot) {
            UnityPlayer.UnitySendMessage("BellevioVideoReward", "Internal_OnFailToLoad", BelleVio.ltsvString(new HashMap<String, String>() {{
                // The qualified this is needed because the parameter spot shadows the field, so a
                // plain spot here would send the SDK's number instead.
                put("spot", Integer.toString(BellevioVideoRewardListenerImpl.this.spot));
            }}));
        }
        @Override
        public void onFinished(int spot) {
        }
        @Override
        public void onClose(int spot) {
            UnityPlayer.UnitySendMessage("BellevioVideoReward", "Internal_OnClose", BelleVio.ltsvString(new HashMap<String, String>() {{
                put("spot", Integer.toString(BellevioVideoRewardListenerImpl.this.spot));
            }}));
        }
        @Override
        public void onLoad(int spot) {
            UnityPlayer.UnitySendMessage("BellevioVideoReward", "Internal_OnLoad", BelleVio.ltsvString(new HashMap<String, String>() {{
                put("spot", Integer.toString(BellevioVideoRewardListenerImpl.this.spot));
            }}));
        }
        @Override
        public void onReward(int spot) {
        }
        @Override
        public void onRewardCanceled(int spot) {
            UnityPlayer.UnitySendMessage("BellevioVideoReward", "Internal_OnCancel", BelleVio.ltsvString(new HashMap<String, String>() {{
                put("spot", Integer.toString(BellevioVideoRewardListenerImpl.this.spot));
            }}));
        }
        @Override
        public void onStart(int spot) {
            UnityPlayer.UnitySendMessage("BellevioVideoReward", "Internal_OnStart", BelleVio.ltsvString(new HashMap<String, String>() {{
                put("spot", Integer.toString(BellevioVideoRewardListenerImpl.this.spot));
            }}));
        }
        @Override
        public void onStartFailed(int spot) {
            // A failed start goes to the same Unity method as a canceled reward, so Unity sees
            // both as Internal_OnCancel.
            UnityPlayer.UnitySendMessage("BellevioVideoReward", "Internal_OnCancel", BelleVio.ltsvString(new HashMap<String, String>() {{
                put("spot", Integer.toString(BellevioVideoRewardListenerImpl.this.spot));
            }}));
        }
}
