// Stand-in for the Fragmentation library's DefaultNoAnimator (written for this app): no animation.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
    public DefaultNoAnimator() {
    }
}
