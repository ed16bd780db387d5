/*
 * Declares the abstract data-binding class for the phone login layout, holding twenty typed view
 * fields, the bound LoginViewModel and static factories. The factories either inflate
 * R.layout.fragment_login_phone or bind an existing view, and in both cases the library produces
 * the concrete subclass; callers then set the model with setVm. The constructor receives every
 * view already found, so the fields are final and set once. Overloads without a component argument
 * use DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take
 * one.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.mvip.ui.login.viewmodel.LoginViewModel;
import cn.com.norbelix.whitepiano.R;

/**
 * Subclasses supply setVm and the bind logic, while the set of views is fixed here.
 */
public abstract class FragmentLoginPhoneBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnIsAgree;
    /**
     * Root of the layout, which the subclass passes in from bindings slot 0.
     */
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final FrameLayout flContainerTop;
    @NonNull
    public final Guideline guideline1;
    @NonNull
    public final Guideline guideline2;
    @NonNull
    public final AppCompatImageView ivBtnClose;
    @NonNull
    public final AppCompatImageView ivBtnLogin;
    @NonNull
    public final AppCompatImageView ivContentBg;
    @NonNull
    public final AppCompatTextView tvAgreement;
    @NonNull
    public final AppCompatTextView tvGetInvitationCode;
    @NonNull
    public final AppCompatTextView tvGetVerCode;
    @NonNull
    public final AppCompatTextView tvInputInvitationCode;
    @NonNull
    public final AppCompatImageView tvInputInvitationCodeBg;
    @NonNull
    public final AppCompatTextView tvInputPhone;
    @NonNull
    public final AppCompatImageView tvInputPhoneBg;
    @NonNull
    public final AppCompatTextView tvInputVerCode;
    @NonNull
    public final AppCompatImageView tvInputVerCodeBg;
    @NonNull
    public final View viewLine1;
    @NonNull
    public final View viewLine2;
    @NonNull
    public final View viewLine3;
    @Bindable
    protected LoginViewModel mVm;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks, and
     * the view arguments must arrive in this order to match the subclass's casts.
     */
    protected FragmentLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView btnIsAgree, ConstraintLayout clContainer, FrameLayout flContainerTop,
        Guideline guideline1, Guideline guideline2, AppCompatImageView ivBtnClose,
        AppCompatImageView ivBtnLogin, AppCompatImageView ivContentBg,
        AppCompatTextView tvAgreement, AppCompatTextView tvGetInvitationCode,
        AppCompatTextView tvGetVerCode, AppCompatTextView tvInputInvitationCode,
        AppCompatImageView tvInputInvitationCodeBg, AppCompatTextView tvInputPhone,
        AppCompatImageView tvInputPhoneBg, AppCompatTextView tvInputVerCode,
        AppCompatImageView tvInputVerCodeBg, View viewLine1, View viewLine2, View viewLine3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIsAgree = btnIsAgree;
        this.clContainer = clContainer;
        this.flContainerTop = flContainerTop;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ivBtnClose = ivBtnClose;
        this.ivBtnLogin = ivBtnLogin;
        this.ivContentBg = ivContentBg;
        this.tvAgreement = tvAgreement;
        this.tvGetInvitationCode = tvGetInvitationCode;
        this.tvGetVerCode = tvGetVerCode;
        this.tvInputInvitationCode = tvInputInvitationCode;
        this.tvInputInvitationCodeBg = tvInputInvitationCodeBg;
        this.tvInputPhone = tvInputPhone;
        this.tvInputPhoneBg = tvInputPhoneBg;
        this.tvInputVerCode = tvInputVerCode;
        this.tvInputVerCodeBg = tvInputVerCodeBg;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.viewLine3 = viewLine3;
    }

    /**
     * The concrete class decides whether setting the model also schedules a rebind.
     */
    public abstract void setVm(LoginViewModel Vm);

    /**
     * Returns null until setVm has been called.
     */
    public LoginViewModel getVm() {
        return mVm;
    }

    /**
     * Forwards to the overload that takes a component, passing the default one, so both paths
     * share one inflation.
     */
    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this fixed layout id and builds the binding from it, passing
        // the component through when one is given.
        return ViewDataBinding.<FragmentLoginPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_phone, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null parent and false mean the root's layout_ attributes are not applied to any
        // container.
        return ViewDataBinding.<FragmentLoginPhoneBinding>inflateInternal(inflater, R.layout.fragment_login_phone, null, false, component);
    }

    @NonNull
    public static FragmentLoginPhoneBinding bind(@NonNull View view) {
        // Binds a view inflated elsewhere, using the same default component as the inflate
        // overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The library builds the binding for the given layout id, and the cast relies on that id
        // being this layout's.
        return (FragmentLoginPhoneBinding)bind(component, view, R.layout.fragment_login_phone);
    }
}
