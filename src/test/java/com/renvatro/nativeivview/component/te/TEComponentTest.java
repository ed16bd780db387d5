/*
 * Exercises TEComponent through a subclass whose view is a plain TEComponentView, whose default
 * trigger sets a failed, non-user result, and whose result view shows only when showResultView is
 * set. Each test builds an event t1 with skip times and, when a choice is given, a feature holding
 * every target. Setting an EventResult then drives several effects. Host calls are recorded by
 * RecordingListener, and system intents are caught by Robolectric's shadow application. Numval
 * changes land in the shared global values, and one EventActionInfoCallback report is checked by
 * assertReported.
 */
package com.renvatro.nativeivview.component.te;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.renvatro.comment.model.EventActionInfoCallback;
import com.renvatro.nativeivview.component.Component;
import com.renvatro.nativeivview.component.RecordingListener;
import com.renvatro.nativeivview.model.EventResult;
import com.renvatro.nativeivview.model.VideoProtocolInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The trigger component. */
@RunWith(RobolectricTestRunner.class)
public class TEComponentTest {

    /** Stands in for a concrete trigger component: its default trigger is a failed, non-user result. */
    static class TestTEComponent extends TEComponent {
        /**
         * Returned by eventTriggerViewShow and false by default. Only
         * resultViewIsAddedOnceAndShown sets it to true.
         */
        boolean showResultView;

        TestTEComponent(Context context, VideoProtocolInfo.EventGlobalVal globalVal, VideoProtocolInfo.EventComponent eventComponent, Component.Listener listener) {
            // Fixes the container size at 1080 by 1920 for every test.
            super(context, 1080, 1920, globalVal, eventComponent, listener);
        }

        @Override
        public TEComponentView getTEComponentView(Context context, float videoContainerWidth, float videoContainerHeight, float videoWidth, float videoHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent) {
            // A bare view is enough to check that it is added and shown.
            return new TEComponentView(context);
        }

        @Override
        public void eventDefaultTrigger(VideoProtocolInfo.EventComponent eventComponent) {
            // Runs when the event ends, as eventEndRunsTheDefaultTrigger checks, and gives a
            // failed result that is not from the user.
            setEventResult(result(false, false));
        }

        @Override
        public boolean eventTriggerViewShow(VideoProtocolInfo.EventComponent eventComponent, EventResult eventResult) {
            return showResultView;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final RecordingListener listener = new RecordingListener();
    private final VideoProtocolInfo.EventGlobalVal globalVal = new VideoProtocolInfo.EventGlobalVal();

    /**
     * Both flags are expected back unchanged in the report, as trigger_result and from_user.
     */
    private static EventResult result(boolean triggerResult, boolean fromUser) {
        EventResult r = new EventResult();
        r.triggerResult = triggerResult;
        r.fromUser = fromUser;
        return r;
    }

    private static VideoProtocolInfo.EventComponent trigger(String choice) {
        VideoProtocolInfo.EventComponent c = new VideoProtocolInfo.EventComponent();
        c.event_id = "t1";
        // These are in seconds. The expected seeks are 2.5 × 1000 = 2500 ms for a true result with
        // choice none, and 4 × 1000 = 4000 ms for a false result.
        c.active_skip_time = 2.5f;
        c.ended_skip_time = 4f;
        if (choice != null) {
            c.feature = new VideoProtocolInfo.EventFeature();
            c.feature.choice = choice;
            c.feature.href_url = "https://example.com/page";
            c.feature.call_phone = "10086";
            // No installed app handles this scheme, so open_app falls back to web_url.
            c.feature.app_url = "noappinstalled://open";
            c.feature.web_url = "https://example.com/app";
            c.feature.miniprogram = "gh_123";
            c.feature.miniprogram_path = "pages/index";
        }
        return c;
    }

    private TestTEComponent component(VideoProtocolInfo.EventComponent eventComponent) {
        return new TestTEComponent(app, globalVal, eventComponent, listener);
    }

    private static VideoProtocolInfo.EventNumval numval(String channel, int value) {
        VideoProtocolInfo.EventNumval n = new VideoProtocolInfo.EventNumval();
        n.channel_id = channel;
        n.value = value;
        return n;
    }

    private static VideoProtocolInfo.EventOptionNumvalInfluence influence(String channel, String operate, int value) {
        VideoProtocolInfo.EventOptionNumvalInfluence i = new VideoProtocolInfo.EventOptionNumvalInfluence();
        i.channel_id = channel;
        i.operate = operate;
        i.value = value;
        return i;
    }

    /**
     * Expects exactly one report, for event t1 with the given flags. It then clears the list, so a
     * later check in the same test starts empty.
     */
    private void assertReported(boolean triggerResult, boolean fromUser) {
        assertEquals(1, listener.callbacks.size());
        EventActionInfoCallback cb = (EventActionInfoCallback) listener.callbacks.get(0);
        assertEquals("t1", cb.event_id);
        assertEquals(triggerResult, cb.trigger_result);
        assertEquals(fromUser, cb.from_user);
        listener.callbacks.clear();
    }

    @Test
    public void choiceReachesTheHostAndIsReported() {
        // Each pair is a choice and the single host call it must cause. The choice none seeks to
        // active_skip_time, so 2.5 s becomes videoSeek:2500.
        String[][] cases = {
                {"none", "videoSeek:2500"},
                {"toggle_playpause", "videoPlayOrPause"},
                {"play", "videoPlay:true"},
                {"pause", "videoPlay:false"},
                {"miniprogram", "openMiniprogram:gh_123:pages/index"},
        };
        for (String[] c : cases) {
            listener.calls.clear();
            // Each case makes a fresh component, but all of them share the one listener, so calls
            // are cleared first.
            component(trigger(c[0])).setEventResult(result(true, true));
            // The choice serves as the failure message, naming the case that broke.
            assertEquals(c[0], Collections.singletonList(c[1]), listener.calls);
            assertReported(true, true);
        }
    }

    @Test
    public void choiceReachesTheSystemAndIsReported() {
        component(trigger("href_url")).setEventResult(result(true, true));
        // These choices make no listener call. Robolectric records each started Intent instead,
        // and they are read back in start order.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/page", web.getDataString());
        assertReported(true, true);

        component(trigger("call_phone")).setEventResult(result(true, true));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        assertReported(true, true);

        // No installed app handles app_url, so web_url opens instead.
        component(trigger("open_app")).setEventResult(result(true, true));
        assertEquals("https://example.com/app", shadowOf(app).getNextStartedActivity().getDataString());
        assertReported(true, true);
    }

    @Test
    public void falseResultSeeksToEndedSkipTime() {
        component(trigger("play")).setEventResult(result(false, true));

        // A false result ignores the play choice and seeks to ended_skip_time, so 4 s becomes 4000
        // ms.
        assertEquals(Collections.singletonList("videoSeek:4000"), listener.calls);
        assertReported(false, true);
    }

    @Test
    public void resultViewIsAddedOnceAndShown() {
        TestTEComponent te = component(trigger(null));
        te.showResultView = true;

        te.setEventResult(result(true, true));
        // The second result adds no second view, so the view is added only once.
        te.setEventResult(result(true, true));

        assertEquals(Collections.singletonList("onAddComponentView:t1"), listener.calls);
        assertTrue(listener.addedViews.get(0).inShowResultView());
        // The test expects no report while the result view path is taken.
        assertTrue(listener.callbacks.isEmpty());
    }

    @Test
    public void changedNumvalIsAnnouncedAndUnchangedIsNot() {
        // Channel c1 starts at 1 in the shared global values, which the component updates.
        globalVal.numval_list = new ArrayList<>(Collections.singletonList(numval("c1", 1)));
        VideoProtocolInfo.EventComponent c = trigger(null);
        VideoProtocolInfo.EventOptionNumvalShower shower = new VideoProtocolInfo.EventOptionNumvalShower();
        shower.channel_id = "c1";
        // The view shows when c1 ≥ 3, so with c1 = 1, meetConditionsShow is false.
        shower.operate = "ge";
        shower.value = 3;
        c.numval_showers = Collections.singletonList(shower);
        // The influencers apply in order: 1 + 5 = 6, then 6 − 3 = 3.
        c.numval_influencers = Arrays.asList(influence("c1", "add", 5), influence("c1", "subtract", 3));
        TestTEComponent te = component(c);
        assertFalse(te.meetConditionsShow(null));

        EventResult r = result(true, true);
        r.needChangeNumval = true;
        te.setEventResult(r);

        assertEquals(3, globalVal.numval_list.get(0).value);
        // The value changed from 1 to 3, so onNumvalChange is sent once, and 3 ≥ 3 now meets the
        // shower.
        assertEquals(Collections.singletonList("onNumvalChange"), listener.calls);
        assertTrue(te.meetConditionsShow(null));

        listener.calls.clear();
        // set 3 leaves c1 at 3, which is no change, so no onNumvalChange is expected.
        c.numval_influencers = Collections.singletonList(influence("c1", "set", 3));
        te.setEventResult(r);
        assertTrue(listener.calls.isEmpty());
    }

    @Test
    public void eventEndRunsTheDefaultTrigger() {
        // eventEnd at 6000 runs eventDefaultTrigger. Its failed result seeks to ended_skip_time,
        // 4000 ms, and reports false, false.
        component(trigger("play")).eventEnd(6000);

        assertEquals(Collections.singletonList("videoSeek:4000"), listener.calls);
        assertReported(false, false);
    }
}
