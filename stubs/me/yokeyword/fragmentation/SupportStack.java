// Part of the Fragmentation replacement (written for this app): the fragment stacks kept over
// androidx FragmentManager. A stack is the fragments of one container of one manager, in the
// order they were added; the last one is the top.
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

final class SupportStack {
    private static long sShownSeq;

    private SupportStack() {
    }

    /** Marks f as the fragment shown last; back presses go to the visible one shown last. */
    static void markShown(Fragment f) {
        if (f instanceof SupportFragment) {
            ((SupportFragment) f).mShownSeq = ++sShownSeq;
        }
    }

    static List<Fragment> stack(FragmentManager fm, int containerId) {
        List<Fragment> list = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == containerId && !f.isRemoving()) {
                list.add(f);
            }
        }
        return list;
    }

    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && !f.isRemoving()) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** Puts f as the only fragment of the container (what was there is removed). */
    static void loadRoot(FragmentManager fm, int containerId, ISupportFragment root) {
        Fragment f = (Fragment) root;
        if (f.isAdded()) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment old : stack(fm, containerId)) {
            ft.remove(old);
        }
        ft.add(containerId, f);
        markShown(f);
        commit(fm, ft);
    }

    /** The visible SupportFragment (searching down through child managers) shown last. */
    static SupportFragment active(FragmentManager fm, SupportFragment best) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded() || f.isHidden() || f.isRemoving() || f.getView() == null) {
                continue;
            }
            if (f instanceof SupportFragment
                    && (best == null || ((SupportFragment) f).mShownSeq >= best.mShownSeq)) {
                best = (SupportFragment) f;
            }
            best = active(f.getChildFragmentManager(), best);
        }
        return best;
    }

    /** Commits and runs the transaction now, unless the manager is inside a transaction itself. */
    static void commit(FragmentManager fm, FragmentTransaction ft) {
        ft.commitAllowingStateLoss();
        if (fm.isDestroyed()) {
            return;
        }
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Called from a lifecycle callback the manager is running: it runs this transaction
            // from its queue right after.
            if (!String.valueOf(e.getMessage()).contains("already executing")) {
                throw e;
            }
        }
    }
}
