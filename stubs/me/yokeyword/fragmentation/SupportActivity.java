// Stand-in for the Fragmentation library's SupportActivity (written for this app from its callers,
// over androidx FragmentManager): root fragments of the activity and back-press dispatch.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivity extends AppCompatActivity {

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportStack.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportStack.find(getSupportFragmentManager(), fragmentClass);
    }

    /**
     * The visible fragment shown last gets the back press first, then its parents; when none of
     * them takes it, onBackPressedSupport of this activity.
     */
    @Override
    public void onBackPressed() {
        Fragment f = SupportStack.active(getSupportFragmentManager(), null);
        for (; f != null; f = f.getParentFragment()) {
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) {
                return;
            }
        }
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
