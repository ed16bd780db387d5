/*
 * Binds fragment_expand_link. mapBindings walks the root once and fills a three-slot array with
 * the root and the two views that have ids. The constructor passes that array to the typed fields
 * of FragmentExpandLinkBinding. A dirty-flag long, guarded by synchronized(this), marks pending
 * work: invalidateAll sets it, and executeBindings only clears it, because no expression writes to
 * a view.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.norbelix.whitepiano.BR;
import cn.com.norbelix.whitepiano.R;

/**
 * Binds fragment_expand_link. No layout expression reads vm, so setting it changes nothing on
 * screen.
 */
public class FragmentExpandLinkBindingImpl extends FragmentExpandLinkBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root clContainer, found through its tag layout/fragment_expand_link_0.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are indexes into the bindings array, so the constructor casts bindings[1]
        // to the back button and bindings[2] to the RecyclerView.
        sViewsWithIds.put(R.id.ivBtnBack, 1);
        sViewsWithIds.put(R.id.rv_course_link, 2);
    }

    public FragmentExpandLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentExpandLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root's mapping tag is cleared after use; setRootTag then stores this binding on the
        // root so it can be found from the view.
        this.clContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks a pending pass; hasPendingBindings reads the same field
                // under the same lock.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; a value that is not an ExpandViewModel throws ClassCastException
        // at the cast.
        if (BR.vm == variableId) {
            setVm((cn.com.norbelix.mvip.ui.expand.viewmodel.ExpandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.com.norbelix.mvip.ui.expand.viewmodel.ExpandViewModel Vm) {
        // Stores the field only. No dirty flag is set and no rebind is requested.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so a change notification never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Cleared under the lock, so a concurrent invalidateAll either runs before this and is
        // consumed, or runs after and leaves the flag set again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
