// Stand-in for the interactive-video SDK's player listener (written for this app from its caller,
// IVPlayFragment).
package com.renvatro.ivplayer;

import com.renvatro.comment.model.EventCallback;
import com.renvatro.comment.model.PlayerCtrlAction;

public interface IVPlayerListener {

    /** state: idle, readied, buffering, playing, paused, ended, error */
    void onStateChanged(String state);

    void onViewClick(String name);

    void onEventCallback(EventCallback callback);

    void onError(String error);

    default void onPlayerCtrlActionCallback(PlayerCtrlAction action) {
    }
}
