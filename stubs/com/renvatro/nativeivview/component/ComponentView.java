// Stand-in for the interactive-video SDK's ComponentView: the view of a component, remembering whether its result view shows.
package com.renvatro.nativeivview.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.renvatro.nativeivview.model.EventResult;

public class ComponentView extends FrameLayout {

    private boolean inShowResultView;

    public ComponentView(Context context) {
        super(context);
    }

    public boolean inShowResultView() {
        return inShowResultView;
    }

    public void showResultComponentView(EventResult eventResult) {
        inShowResultView = true;
    }
}
