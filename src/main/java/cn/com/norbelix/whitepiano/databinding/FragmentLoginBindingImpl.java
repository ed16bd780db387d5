/*
 * Binds the login fragment's layout to a LoginViewModel through the data-binding library. A static
 * table gives each of 24 views, found by id, a slot in the array that mapBindings fills from the
 * inflated tree. The private constructor hands those slots, cast to their widget types, to the
 * superclass, with slot 0 holding the root layout. One dirty-flag word, locked on this object,
 * records whether a rebind is pending: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it. No view is written from the model,
 * so a bind only resets the flag.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.whitepiano.BR;
import cn.com.norbelix.whitepiano.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    /**
     * There are no included layouts, so mapBindings has nothing to resolve beyond the id table
     * below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array; slot 0 is kept for the root, which is why
     * the numbering starts at 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers must stay unique and below the 25 passed to mapBindings, or the
        // constructor's casts read the wrong entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.clContentalpha, 2);
        sViewsWithIds.put(R.id.tvBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvInputPhoneBg, 5);
        sViewsWithIds.put(R.id.tvInputPhone, 6);
        sViewsWithIds.put(R.id.tvInputInvitationCodeBg, 7);
        sViewsWithIds.put(R.id.tvInputInvitationCode, 8);
        sViewsWithIds.put(R.id.tvGetInvitationCode, 9);
        sViewsWithIds.put(R.id.btnVerCodeBg, 10);
        sViewsWithIds.put(R.id.btnVerCode, 11);
        sViewsWithIds.put(R.id.etVerCode1, 12);
        sViewsWithIds.put(R.id.etVerCode2, 13);
        sViewsWithIds.put(R.id.etVerCode3, 14);
        sViewsWithIds.put(R.id.etVerCode4, 15);
        sViewsWithIds.put(R.id.etVerCode5, 16);
        sViewsWithIds.put(R.id.etVerCode6, 17);
        sViewsWithIds.put(R.id.tvInputVerCodeg, 18);
        sViewsWithIds.put(R.id.btnLoginBg, 19);
        sViewsWithIds.put(R.id.btnLogin, 20);
        sViewsWithIds.put(R.id.tvTouristLogin, 21);
        sViewsWithIds.put(R.id.btnIsAgree, 22);
        sViewsWithIds.put(R.id.tvAgreement, 23);
        sViewsWithIds.put(R.id.fl_container_top, 24);
    }

    /**
     * The array size of 25 is the root slot plus the 24 id slots; for example, fl_container_top at
     * 24 is the last index.
     */
    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot chosen by the table: bindings[22] is btnIsAgree and bindings[1]
        // is videoView, and a cast that disagrees with the widget in the layout throws
        // ClassCastException here. The 0 means no observable fields are tracked, which matches
        // onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.FrameLayout) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.VideoView) bindings[1]
            );
        // Clears the tag the layout put on the root for mapBindings; setRootTag then stores this
        // binding on the root.
        this.clContent.setTag(null);
        // set root tag
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than ORing them; since no variable drives any view, a
        // nonzero value only means a rebind is pending.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.vm; for any other id the binding is unchanged and false tells the
     * caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // A variable of another type throws ClassCastException here.
            setVm((cn.com.norbelix.mvip.ui.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model, and null is accepted; the flags are not marked dirty and no rebind is
     * requested.
     */
    public void setVm(@Nullable cn.com.norbelix.mvip.ui.login.viewmodel.LoginViewModel Vm) {
        this.mVm = Vm;
    }

    /**
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole bind, and hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
