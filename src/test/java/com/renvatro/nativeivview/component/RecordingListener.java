/*
 * Implements Component.Listener for the tests by recording each call instead of acting on it. Most
 * calls append a short text to calls, with arguments joined by colons, so a test can compare the
 * exact order. Event callbacks, added views and the submitted form go to their own fields so tests
 * can check them more closely.
 */
package com.renvatro.nativeivview.component;

import com.renvatro.comment.model.EventCallback;
import com.renvatro.nativeivview.model.FormComponentSubmitInfo;

import java.util.ArrayList;
import java.util.List;

/** Host side of a component in the tests: records what the component asks of it. */
public class RecordingListener implements Component.Listener {
    /**
     * Shared across every call in one test, so tests clear it before the step they check.
     */
    public final List<String> calls = new ArrayList<>();
    public final List<EventCallback> callbacks = new ArrayList<>();
    public final List<ComponentView> addedViews = new ArrayList<>();
    /**
     * Holds only the latest submitted info, because a later submit overwrites it.
     */
    public FormComponentSubmitInfo submitInfo;

    @Override public void onPassivePause() { calls.add("onPassivePause"); }
    @Override public void videoPlay(boolean play) { calls.add("videoPlay:" + play); }
    @Override public void videoPlayOrPause() { calls.add("videoPlayOrPause"); }
    @Override public void videoSeek(long videoPosition) { calls.add("videoSeek:" + videoPosition); }
    @Override public void openMiniprogram(String miniprogram, String path) { calls.add("openMiniprogram:" + miniprogram + ":" + path); }
    @Override public void onFormComponentSubmit(FormComponentSubmitInfo info) { submitInfo = info; }
    @Override public void onAddComponentView(String eventId, ComponentView componentView) { calls.add("onAddComponentView:" + eventId); addedViews.add(componentView); }
    @Override public void onNumvalChange() { calls.add("onNumvalChange"); }
    @Override public void onEventCallback(EventCallback eventCallback) { callbacks.add(eventCallback); }
}
