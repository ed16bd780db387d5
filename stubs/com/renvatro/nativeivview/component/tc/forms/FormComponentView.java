// Stand-in for the interactive-video SDK's FormComponentView: the form's view, hidden once the form is submitted.
package com.renvatro.nativeivview.component.tc.forms;

import android.content.Context;
import android.view.View;

import com.renvatro.nativeivview.component.tc.TCComponentView;
import com.renvatro.nativeivview.model.VideoProtocolInfo;

public class FormComponentView extends TCComponentView {

    public FormComponentView(Context context, float videoContainerWidth, float videoContainerHeight, float videoWidth, float videoHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent) {
        super(context);
    }

    public void submitFinish() {
        setVisibility(View.GONE);
    }
}
