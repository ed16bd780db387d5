// Stand-in for the interactive-video SDK's VideoProtocolInfo: the video's interaction protocol (event rails, components,
// options, features, channel-number values and their rules).
package com.renvatro.nativeivview.model;

import java.util.List;

public class VideoProtocolInfo {

    public Protocol protocol;

    public static class Protocol {
        public String project_id;
        public List<EventRail> event_list;
    }

    public static class EventRail {
        public List<EventComponent> obj_list;
    }

    public static class EventComponent {
        public float start_time;
        public float end_time;
        public float duration;
        public String event_id;
        public String name;
        public String type;
        public String submit_mode;
        public boolean is_submit;
        public List<EventOption> options;
        public List<EventOptionNumvalShower> numval_showers;
        public List<EventOptionNumvalInfluence> numval_influencers;
        public EventFeature feature;
        public float active_skip_time;
        public float ended_skip_time;
    }

    public static class EventOption {
        public String option_id;
        public String option_name;
        public LayoutStyle layout_style;
    }

    public static class LayoutStyle {
        public String text;
    }

    public static class EventFeature {
        public String choice;
        public String href_url;
        public String call_phone;
        public String app_url;
        public String web_url;
        public String miniprogram;
        public String miniprogram_path;
    }

    /**
     * Values shared by all components of the video: the channel-number values.
     */
    public static class EventGlobalVal {
        public List<EventNumval> numval_list;
    }

    public static class EventNumval {
        public String channel_id;
        public int value;
    }

    /**
     * operate: "add", "subtract" or "set" value on the channel.
     */
    public static class EventOptionNumvalInfluence {
        public String channel_id;
        public String operate;
        public int value;
    }

    /**
     * operate: "eq", "ne", "gt", "ge", "lt" or "le", comparing the channel's value with value.
     */
    public static class EventOptionNumvalShower {
        public String channel_id;
        public String operate;
        public int value;
    }
}
