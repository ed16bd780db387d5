// Stand-in for the interactive-video SDK's EventCallback: base of the reports a player hands to
// IVPlayerListener.onEventCallback; getStatus() names the report type.
package com.renvatro.comment.model;

public abstract class EventCallback {

    public EventCallback() {
    }

    public abstract String getStatus();
}
