/*
 * Concrete binding for fragment_home, built from a slot table. A static map gives each view id an
 * array index; the public constructor has mapBindings walk the inflated tree into a 12-slot array.
 * The private constructor then hands those slots to the superclass fields. A single long,
 * mDirtyFlags, records pending work: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view. setVariable sends the vm variable id to
 * setVm.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.norbelix.whitepiano.BR;
import cn.com.norbelix.whitepiano.R;

/**
 * Binds fragment_home. No layout expression reads vm, so setting it changes nothing on screen.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * Null means mapBindings handles no included layouts for this binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, found through its tag layout/fragment_home_0.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 11 index the bindings array. They must stay below the 12 given to
        // mapBindings, and the private constructor reads each view back by the same number.
        sViewsWithIds.put(R.id.iv_home_personal_avatar_bg, 1);
        sViewsWithIds.put(R.id.iv_home_personal_avatar, 2);
        sViewsWithIds.put(R.id.iv_home_personal_name, 3);
        sViewsWithIds.put(R.id.iv_home_set, 4);
        sViewsWithIds.put(R.id.iv_home_center_picture, 5);
        sViewsWithIds.put(R.id.iv_home_center_goto, 6);
        sViewsWithIds.put(R.id.iv_home_btn_previous, 7);
        sViewsWithIds.put(R.id.iv_home_btn_next, 8);
        sViewsWithIds.put(R.id.iv_home_expand, 9);
        sViewsWithIds.put(R.id.iv_home_shop, 10);
        sViewsWithIds.put(R.id.iv_home_welfare, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root in slot 0 plus the 11 views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            );
        // The root has no id and so no public field; it is kept here so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the placeholder tag from the root view. setRootTag then stores this binding on
        // root, so a later lookup from the view finds the same binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; the lock keeps this write consistent with
                // readers on other threads.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm id is accepted. Any other id returns false, which tells the caller this
        // layout has no such variable.
        if (BR.vm == variableId) {
            setVm((cn.com.norbelix.mvip.ui.home.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.com.norbelix.mvip.ui.home.viewmodel.HomeViewModel Vm) {
        // Stores the field only. No layout expression reads vm, so nothing is rebound.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work is clearing the flags, because no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
