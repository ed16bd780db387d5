// Stand-in for the interactive-video SDK's EventResult: outcome of a trigger, handed to TEComponent.setEventResult.
package com.renvatro.nativeivview.model;

public class EventResult {
    public boolean triggerResult;
    public boolean fromUser;
    public boolean needChangeNumval;
}
