/*
 * Connects the expand home layout to an ExpandViewModel variable. The public constructor gathers
 * the layout's views into a ten-slot array through mapBindings and sViewsWithIds. The private
 * constructor passes them to the parent's fields, clears the container's tag and marks the binding
 * dirty. With no binding expressions, executeBindings only resets the dirty flags that
 * invalidateAll and hasPendingBindings read and write under the object's lock.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.whitepiano.BR;
import cn.com.norbelix.whitepiano.R;

public class FragmentExpandHomeBindingImpl extends FragmentExpandHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    

    /**
     * Slot 0 is absent because it holds the root container, which is found through its tag; slots
     * 1 to 9 come from these ids.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBtnBack, 1);
        sViewsWithIds.put(R.id.iv_map_name, 2);
        sViewsWithIds.put(R.id.tv_map_name, 3);
        sViewsWithIds.put(R.id.iv_shop, 4);
        sViewsWithIds.put(R.id.iv_welfare, 5);
        sViewsWithIds.put(R.id.iv_expand_finger_practice, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.iv_expand_keyboard_practice, 8);
        sViewsWithIds.put(R.id.tv_name_2, 9);
    }

    public FragmentExpandHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentExpandHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order: ivExpandFingerPractice takes
        // bindings[6] and ivExpandKeyboardPractice takes bindings[8], matching the ids put at 6
        // and 8 above. Changing the map without changing these indexes would hand a field the
        // wrong view or fail a cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.clContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until the next
                // executeBindings clears it.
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
        // Returns false for any other id; a value of the wrong type fails with ClassCastException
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
        // Only stores the reference; no rebind is requested because nothing in the layout reads
        // it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, since the layout has no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
