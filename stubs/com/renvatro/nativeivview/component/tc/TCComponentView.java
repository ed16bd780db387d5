// Stand-in for the interactive-video SDK's TCComponentView: view of a TCComponent.
package com.renvatro.nativeivview.component.tc;

import android.content.Context;

import com.renvatro.nativeivview.component.ComponentView;

public class TCComponentView extends ComponentView {

    public TCComponentView(Context context) {
        super(context);
    }
}
