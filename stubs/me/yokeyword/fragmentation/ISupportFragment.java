// Stand-in for the Fragmentation library's ISupportFragment (written for this app from its
// callers): what the navigation replacement calls on a screen fragment.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    void onLazyInitView(Bundle savedInstanceState);

    void onEnterAnimationEnd(Bundle savedInstanceState);

    boolean onBackPressedSupport();

    FragmentAnimator onCreateFragmentAnimator();
}
