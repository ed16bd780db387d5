/*
 * Concrete binding for fragment_course_link that maps the layout's views into numbered slots and
 * hands them to the abstract holder's constructor. The view model is only stored. setVm keeps the
 * reference, and executeBindings clears the dirty flags without touching any view, so binding
 * passes make no view updates. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under a lock on this.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.norbelix.whitepiano.BR;
import cn.com.norbelix.whitepiano.R;

public class FragmentCourseLinkBindingImpl extends FragmentCourseLinkBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with IDs get fixed slots 1 to 6. Slot 0, not listed here, is read as clContainer,
        // which is why mapBindings is asked for 7 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBtnBack, 1);
        sViewsWithIds.put(R.id.iv_map_name, 2);
        sViewsWithIds.put(R.id.tv_map_name, 3);
        sViewsWithIds.put(R.id.iv_shop, 4);
        sViewsWithIds.put(R.id.iv_welfare, 5);
        sViewsWithIds.put(R.id.rv_course_link, 6);
    }

    public FragmentCourseLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCourseLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order. tvMapName
        // sits in slot 3 but is the last argument, after the shop, welfare and RecyclerView slots
        // 4 to 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clears the tag that marked clContainer for mapping; then setRootTag ties this binding to
        // the root view.
        this.clContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. With no fields observed and executeBindings only clearing
                // flags, this bit keeps hasPendingBindings true until the next pass.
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
        // Any other variable ID leaves the binding unchanged and returns false, so callers can
        // tell that the variable was not handled.
        if (BR.vm == variableId) {
            setVm((cn.com.norbelix.mvip.ui.course.viewmodel.CourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable cn.com.norbelix.mvip.ui.course.viewmodel.CourseViewModel Vm) {
        // Stores the reference only; no dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
