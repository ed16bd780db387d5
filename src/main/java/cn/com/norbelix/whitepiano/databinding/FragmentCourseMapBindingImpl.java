/*
 * Connects the course map layout to a CourseViewModel variable. The public constructor collects
 * the layout's views into an eight-slot array. The private constructor hands those views to the
 * parent's fields and wraps the included list layout, then invalidateAll marks the binding dirty
 * and requests a rebind. No expression reads the view model, so executeBindings only clears the
 * dirty flags, which invalidateAll and hasPendingBindings also use under the object's lock.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.whitepiano.BR;
import cn.com.norbelix.whitepiano.R;

public class FragmentCourseMapBindingImpl extends FragmentCourseMapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 are not in this
     * table; they are filled from the root and the binding tags, which is why the constructor
     * clears those two tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_map, 2);
        sViewsWithIds.put(R.id.ivBtnBack, 3);
        sViewsWithIds.put(R.id.iv_map_name, 4);
        sViewsWithIds.put(R.id.tv_map_name, 5);
        sViewsWithIds.put(R.id.iv_shop, 6);
        sViewsWithIds.put(R.id.iv_welfare, 7);
    }

    public FragmentCourseMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCourseMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index matches the slot put in sViewsWithIds: R.id.ivBtnBack was put at 3, so
        // bindings[3] becomes the back button. Slot 2 holds the included layout, which
        // FragmentCourseMapListBinding.bind wraps and which throws if any of its required children
        // is missing. A null slot passes null.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (bindings[2] != null) ? FragmentCourseMapListBinding.bind((View) bindings[2]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.clContainer.setTag(null);
        this.hsvMap.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single nonzero bit, so
                // hasPendingBindings reports true until executeBindings runs.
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
        // Only BR.vm is accepted; a value of the wrong type fails with ClassCastException at the
        // cast. Any other id returns false, so the caller knows the variable was not applied.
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
        // Stores the reference only, with no dirty bit or rebind, because no binding expression
        // reads it.
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is the whole pass; hasPendingBindings then
            // reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
