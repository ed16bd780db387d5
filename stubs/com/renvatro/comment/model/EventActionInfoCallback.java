// Stand-in for the interactive-video SDK's EventActionInfoCallback: report sent when a trigger component's action ran.
package com.renvatro.comment.model;

import com.renvatro.nativeivview.model.VideoProtocolInfo;

public class EventActionInfoCallback extends EventCallback {

    public String event_id;
    public String name;
    public String type;
    public boolean trigger_result;
    public boolean from_user;

    public EventActionInfoCallback(VideoProtocolInfo.EventComponent eventComponent, boolean triggerResult, boolean fromUser) {
        event_id = eventComponent.event_id;
        name = eventComponent.name;
        type = eventComponent.type;
        trigger_result = triggerResult;
        from_user = fromUser;
    }

    @Override
    public String getStatus() {
        return "event_action";
    }
}
