/*
 * Concrete binding for the phone login layout that maps the inflated views into the typed fields
 * of FragmentLoginPhoneBinding and holds the LoginViewModel. Construction runs mapBindings over
 * the tree with the id-to-slot table, passes each slot to the superclass constructor in its
 * parameter order, then marks the binding dirty. The dirty-flag word, locked on this object, is
 * the only state shared by invalidateAll, hasPendingBindings and executeBindings. Nothing from the
 * model is written to views, so a bind just clears that word.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.whitepiano.BR;
import cn.com.norbelix.whitepiano.R;

public class FragmentLoginPhoneBindingImpl extends FragmentLoginPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so ids are numbered from 1; these values decide which array entry each
     * constructor argument reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 1);
        sViewsWithIds.put(R.id.guideline2, 2);
        sViewsWithIds.put(R.id.ivContentBg, 3);
        sViewsWithIds.put(R.id.ivBtnClose, 4);
        sViewsWithIds.put(R.id.tvInputPhoneBg, 5);
        sViewsWithIds.put(R.id.tvInputPhone, 6);
        sViewsWithIds.put(R.id.viewLine1, 7);
        sViewsWithIds.put(R.id.tvInputVerCodeBg, 8);
        sViewsWithIds.put(R.id.tvInputVerCode, 9);
        sViewsWithIds.put(R.id.tvGetVerCode, 10);
        sViewsWithIds.put(R.id.viewLine2, 11);
        sViewsWithIds.put(R.id.tvInputInvitationCodeBg, 12);
        sViewsWithIds.put(R.id.tvInputInvitationCode, 13);
        sViewsWithIds.put(R.id.tvGetInvitationCode, 14);
        sViewsWithIds.put(R.id.viewLine3, 15);
        sViewsWithIds.put(R.id.btnIsAgree, 16);
        sViewsWithIds.put(R.id.tvAgreement, 17);
        sViewsWithIds.put(R.id.ivBtnLogin, 18);
        sViewsWithIds.put(R.id.fl_container_top, 19);
    }

    public FragmentLoginPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 20 is one root slot plus the 19 ids in the table, so a new id needs a larger
        // size and a new argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentLoginPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order. btnIsAgree comes first and
        // reads bindings[16] because the table maps R.id.btnIsAgree to 16, while clContainer reads
        // the root at bindings[0]. The 0 means no observable fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[15]
            );
        // Clears the tag the layout placed on the root for mapBindings before setRootTag stores
        // this binding there.
        this.clContainer.setTag(null);
        // set root tag
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending; the exact bit is not read anywhere
                // in this class.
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

    /**
     * Only BR.vm is accepted; for other ids the result is false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((cn.com.norbelix.mvip.ui.login.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only; the views are not updated and no rebind is requested.
     */
    public void setVm(@Nullable cn.com.norbelix.mvip.ui.login.viewmodel.LoginViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags so hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
