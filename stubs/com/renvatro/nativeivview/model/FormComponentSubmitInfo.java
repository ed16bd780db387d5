// Stand-in for the interactive-video SDK's FormComponentSubmitInfo: what a form hands to the host on submit.
package com.renvatro.nativeivview.model;

import java.util.Map;

public class FormComponentSubmitInfo {
    public String event_id;
    public Map<String, String> form_data;
}
