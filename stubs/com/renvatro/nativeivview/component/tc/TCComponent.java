// Stand-in for the interactive-video SDK's TCComponent: base of components whose view is a TCComponentView (forms).
package com.renvatro.nativeivview.component.tc;

import android.content.Context;

import com.renvatro.nativeivview.component.Component;
import com.renvatro.nativeivview.component.ComponentView;
import com.renvatro.nativeivview.model.FormComponentSubmitInfo;
import com.renvatro.nativeivview.model.VideoProtocolInfo;

public abstract class TCComponent extends Component {

    public TCComponent(Context context, float videoContainerWidth, float videoContainerHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent, Listener listener) {
        super(context, videoContainerWidth, videoContainerHeight, eventGlobalVal, eventComponent, listener);
    }

    @Override
    public ComponentView getComponentView(Context context, float videoContainerWidth, float videoContainerHeight, float videoWidth, float videoHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent) {
        return getTCComponentView(context, videoContainerWidth, videoContainerHeight, videoWidth, videoHeight, eventGlobalVal, eventComponent);
    }

    protected abstract TCComponentView getTCComponentView(Context context, float videoContainerWidth, float videoContainerHeight, float videoWidth, float videoHeight, VideoProtocolInfo.EventGlobalVal eventGlobalVal, VideoProtocolInfo.EventComponent eventComponent);

    public void onFormComponentCloseViewClick() {
    }

    public void onFormComponentSubmitViewClick(FormComponentSubmitInfo formComponentSubmitInfo) {
    }
}
