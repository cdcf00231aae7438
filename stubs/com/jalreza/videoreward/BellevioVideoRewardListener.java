/*
 * Stand-in for the video reward ad service's SDK: the listener of a spot's video reward events.
 */
package com.jalreza.videoreward;

public interface BellevioVideoRewardListener {
    void onFailed(int spot);

    void onFinished(int spot);

    void onClose(int spot);

    void onLoad(int spot);

    void onReward(int spot);

    void onRewardCanceled(int spot);

    void onStart(int spot);

    void onStartFailed(int spot);
}
