// Stand-in for the Fragmentation library's SwipeBackFragment (written for this app): keeps the
// swipe-back setting; swipe gestures are not supported, so the view is used as it is.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {
    private final SwipeBackLayout mSwipeBackLayout = new SwipeBackLayout();

    public View attachToSwipeBack(View view) {
        return view;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }
}
