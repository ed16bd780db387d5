// Stand-in for the Fragmentation library's SupportFragment (written for this app from its callers,
// over androidx FragmentManager): a stack of fragments per container, lazy init on first show,
// back-press handling, child root fragments.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected SupportActivity _mActivity;

    long mShownSeq;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mLazyDone;
    private Bundle mSavedState;

    private final Runnable mLazyInit = new Runnable() {
        @Override
        public void run() {
            if (mLazyDone || !isShownNow()) {
                return;
            }
            mLazyDone = true;
            onLazyInitView(mSavedState);
            mHandler.post(mEnterEnd);
        }
    };

    private final Runnable mEnterEnd = new Runnable() {
        @Override
        public void run() {
            if (getView() != null) {
                onEnterAnimationEnd(mSavedState);
            }
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) requireActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        postLazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchShown();
        }
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacks(mLazyInit);
        mHandler.removeCallbacks(mEnterEnd);
        // a new view gets its own lazy init
        mLazyDone = false;
        super.onDestroyView();
    }

    private void dispatchShown() {
        postLazyInit();
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment && !child.isHidden()) {
                ((SupportFragment) child).dispatchShown();
            }
        }
    }

    private void postLazyInit() {
        if (!mLazyDone && isShownNow()) {
            mHandler.removeCallbacks(mLazyInit);
            mHandler.post(mLazyInit);
        }
    }

    private boolean isShownNow() {
        if (!isResumed() || getView() == null) {
            return false;
        }
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden()) {
                return false;
            }
        }
        return true;
    }

    /** Called once per view, the first time this fragment is visible to the user. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Called after onLazyInitView once the fragment is shown (there are no animations). */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** Back press: pops this container's stack when it holds more than one fragment. */
    public boolean onBackPressedSupport() {
        if (isAdded() && SupportStack.stack(getParentFragmentManager(), getId()).size() > 1) {
            pop();
            return true;
        }
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /** Opens toFragment on top of this one, in this fragment's container, hiding this one. */
    public void start(ISupportFragment toFragment) {
        if (toFragment == null) {
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        Fragment to = (Fragment) toFragment;
        SupportStack.markShown(to);
        SupportStack.commit(fm, fm.beginTransaction().add(getId(), to).hide(this));
    }

    /** Like start, and removes this fragment. */
    public void startWithPop(ISupportFragment toFragment) {
        if (toFragment == null) {
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        Fragment to = (Fragment) toFragment;
        SupportStack.markShown(to);
        SupportStack.commit(fm, fm.beginTransaction().add(getId(), to).remove(this));
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        start(toFragment);
    }

    /** Removes the top fragment of this fragment's container and shows the one below it again. */
    public void pop() {
        if (!isAdded()) {
            return;
        }
        FragmentManager fm = getParentFragmentManager();
        List<Fragment> stack = SupportStack.stack(fm, getId());
        if (stack.isEmpty()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction().remove(stack.get(stack.size() - 1));
        if (stack.size() > 1) {
            Fragment below = stack.get(stack.size() - 2);
            ft.show(below);
            SupportStack.markShown(below);
        }
        SupportStack.commit(fm, ft);
    }

    /** Loads f as the root of containerId, a view of this fragment's layout (child manager). */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportStack.loadRoot(getChildFragmentManager(), containerId, toFragment);
    }

    /** Finds a fragment loaded into this fragment's child manager. */
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportStack.find(getChildFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportStack.find(getChildFragmentManager(), fragmentClass);
    }

    public void hideSoftInput() {
        View v = _mActivity == null ? null : _mActivity.getCurrentFocus();
        if (v == null) {
            v = getView();
        }
        if (v == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
