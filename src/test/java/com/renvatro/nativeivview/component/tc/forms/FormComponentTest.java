/*
 * Drives FormComponent against a RecordingListener to check when its view shows, what it asks of
 * the host, and how a successful submit is remembered. Each component gets a 1080 by 1920 size, an
 * empty set of global values, and an event component built by form with only an id and a submit
 * mode.
 */
package com.renvatro.nativeivview.component.tc.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.renvatro.nativeivview.component.RecordingListener;
import com.renvatro.nativeivview.model.FormComponentSubmitInfo;
import com.renvatro.nativeivview.model.VideoProtocolInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The form component. */
@RunWith(RobolectricTestRunner.class)
public class FormComponentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingListener listener = new RecordingListener();

    private static VideoProtocolInfo.EventComponent form(String eventId, String submitMode) {
        VideoProtocolInfo.EventComponent c = new VideoProtocolInfo.EventComponent();
        c.event_id = eventId;
        c.submit_mode = submitMode;
        return c;
    }

    private FormComponent component(VideoProtocolInfo.EventComponent eventComponent) {
        // All components in a test share one listener, so its lists gather the calls of each of
        // them.
        return new FormComponent(context, 1080, 1920, new VideoProtocolInfo.EventGlobalVal(), eventComponent, listener);
    }

    @Test
    public void shownUnlessSubmittedInOnceMode() {
        VideoProtocolInfo.EventComponent once = form("f1", "once");
        FormComponent fc = component(once);
        assertTrue(fc.hasComponentView(once, 0));
        once.is_submit = true;
        // In once mode, the is_submit flag alone hides the view.
        assertFalse(fc.hasComponentView(once, 0));

        VideoProtocolInfo.EventComponent multi = form("f2", "multi");
        multi.is_submit = true;
        // In multi mode, a submitted form still shows.
        assertTrue(component(multi).hasComponentView(multi, 0));
    }

    @Test
    public void eventInAddsViewAndPauses() {
        component(form("f1", "once")).eventIn(3000);

        // Order matters here: the view is added before playback is paused.
        assertEquals(Arrays.asList("onAddComponentView:f1", "onPassivePause"), listener.calls);
        assertTrue(listener.addedViews.get(0) instanceof FormComponentView);
    }

    @Test
    public void closeResumesAndSubmitHandsInfoToHost() {
        FormComponent fc = component(form("f1", "once"));
        FormComponentSubmitInfo info = new FormComponentSubmitInfo();
        info.event_id = "f1";
        info.form_data = Collections.singletonMap("phone", "13800000000");

        fc.onFormComponentCloseViewClick();
        fc.onFormComponentSubmitViewClick(info);

        // Closing resumes playback. Submitting adds nothing to calls, but it hands the very same
        // info object to the host.
        assertEquals(Collections.singletonList("videoPlay:true"), listener.calls);
        assertSame(info, listener.submitInfo);
    }

    @Test
    public void submitSucceedIsRememberedForTheEventId() {
        VideoProtocolInfo.EventComponent first = form("f1", "once");
        FormComponent fc = component(first);
        fc.eventIn(3000);
        listener.calls.clear();

        // What gets remembered is the event id, not the component object, as the replay check
        // below shows.
        fc.submitSucceed("f1");

        assertTrue(first.is_submit);
        // The added view is hidden rather than removed, and playback resumes.
        assertEquals(View.GONE, listener.addedViews.get(0).getVisibility());
        assertEquals(Collections.singletonList("videoPlay:true"), listener.calls);

        // A later form for the same event, e.g. on replay, starts as submitted: no view, no pause.
        listener.calls.clear();
        VideoProtocolInfo.EventComponent again = form("f1", "once");
        component(again).eventIn(3000);
        assertTrue(again.is_submit);
        // No calls at all: no view is added and playback is not paused.
        assertTrue(listener.calls.isEmpty());
    }
}
