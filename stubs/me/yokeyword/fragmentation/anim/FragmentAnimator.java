// Stand-in for the Fragmentation library's FragmentAnimator (written for this app): holds the
// enter/exit animation resource ids of a fragment transition; 0 = no animation.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
    public int enter;
    public int exit;
    public int popEnter;
    public int popExit;

    public FragmentAnimator() {
    }
}
