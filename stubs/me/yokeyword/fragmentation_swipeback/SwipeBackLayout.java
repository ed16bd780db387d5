// Stand-in for the Fragmentation swipe-back layout (written for this app): only keeps the
// settings; there is no swipe gesture here.
package me.yokeyword.fragmentation_swipeback;

public class SwipeBackLayout {
    int edgeOrientation;
    boolean enableGesture = true;

    public void setEdgeOrientation(int orientation) {
        edgeOrientation = orientation;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
