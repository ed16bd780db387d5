/*
 * Checks how EventIntractInfoCallback turns a VideoProtocolInfo into its interact_info report. The
 * component, option and rail helpers build protocol objects, and they map an empty vararg to a
 * null list so the tests also cover null lists. The first test expects every component of every
 * rail to land in one flat event_info list in rail order, with names, times and options copied.
 * The second test covers a null info, a missing protocol and a missing rail list.
 */
package com.renvatro.comment.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvatro.nativeivview.model.VideoProtocolInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The interact-info report flattens the protocol. */
@RunWith(RobolectricTestRunner.class)
public class EventIntractInfoCallbackTest {

    private static VideoProtocolInfo.EventComponent component(String id, float start, VideoProtocolInfo.EventOption... options) {
        VideoProtocolInfo.EventComponent c = new VideoProtocolInfo.EventComponent();
        c.event_id = id;
        c.name = "name_" + id;
        c.type = "mult";
        c.start_time = start;
        c.end_time = start + 2;
        c.duration = 2;
        // Giving no options means a null list, which e2 and e3 use.
        c.options = options.length == 0 ? null : Arrays.asList(options);
        return c;
    }

    private static VideoProtocolInfo.EventOption option(String id, String text) {
        VideoProtocolInfo.EventOption o = new VideoProtocolInfo.EventOption();
        o.option_id = id;
        o.option_name = "opt_" + id;
        if (text != null) {
            o.layout_style = new VideoProtocolInfo.LayoutStyle();
            // An option's text sits inside layout_style, so a null text leaves layout_style null
            // altogether.
            o.layout_style.text = text;
        }
        return o;
    }

    private static VideoProtocolInfo.EventRail rail(VideoProtocolInfo.EventComponent... components) {
        VideoProtocolInfo.EventRail r = new VideoProtocolInfo.EventRail();
        // An empty rail gets a null obj_list, so the middle rail below tests that a null list adds
        // nothing.
        r.obj_list = components.length == 0 ? null : Arrays.asList(components);
        return r;
    }

    @Test
    public void flattensEveryRailInOrder() {
        VideoProtocolInfo info = new VideoProtocolInfo();
        info.protocol = new VideoProtocolInfo.Protocol();
        info.protocol.project_id = "p1";
        info.protocol.event_list = Arrays.asList(
                rail(component("e1", 1, option("o1", "是"), option("o2", null)), component("e2", 5)),
                rail(),
                rail(component("e3", 9)));

        EventIntractInfoCallback cb = new EventIntractInfoCallback(info);

        assertEquals("interact_info", cb.getStatus());
        assertEquals("p1", cb.data.base.project_id);
        // Three entries: two from the first rail, none from the empty one, and one from the last.
        assertEquals(3, cb.data.event_info.size());
        EventIntractInfoCallback.EventInfo e1 = cb.data.event_info.get(0);
        assertEquals("e1", e1.event_id);
        assertEquals("name_e1", e1.name);
        assertEquals("mult", e1.type);
        assertEquals(1f, e1.start_time, 0f);
        // The helper set end_time to start + 2, so 1 + 2 = 3.
        assertEquals(3f, e1.end_time, 0f);
        assertEquals(2f, e1.duration, 0f);
        assertEquals(2, e1.options.size());
        assertEquals("o1", e1.options.get(0).option_id);
        assertEquals("opt_o1", e1.options.get(0).option_name);
        assertEquals("是", e1.options.get(0).text);
        // An option without layout_style is still reported, with a null text.
        assertNull(e1.options.get(1).text);
        // e2 had null options, and the report holds an empty list for it, not null.
        assertTrue(cb.data.event_info.get(1).options.isEmpty());
        assertEquals("e3", cb.data.event_info.get(2).event_id);
    }

    @Test
    public void nullProtocolOrListsGiveEmptyReport() {
        // A null info leaves data null, while an info with no protocol still gets data, with a
        // null id and no events.
        assertNull(new EventIntractInfoCallback(null).data);

        EventIntractInfoCallback noProtocol = new EventIntractInfoCallback(new VideoProtocolInfo());
        assertNull(noProtocol.data.base.project_id);
        assertTrue(noProtocol.data.event_info.isEmpty());

        VideoProtocolInfo noRails = new VideoProtocolInfo();
        noRails.protocol = new VideoProtocolInfo.Protocol();
        noRails.protocol.project_id = "p2";
        EventIntractInfoCallback cb = new EventIntractInfoCallback(noRails);
        assertEquals("p2", cb.data.base.project_id);
        assertTrue(cb.data.event_info.isEmpty());
    }
}
