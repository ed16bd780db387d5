/*
 * Declares typed fields for the 25 views of fragment_login that have ids, plus a bindable
 * LoginViewModel slot. The factories follow the other data-binding bases here: overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to their deprecated twins, which defer to
 * ViewDataBinding with R.layout.fragment_login. Every view field is final and set exactly once by
 * the constructor; only mVm changes after construction, through setVm. Callers get the views by
 * field, so renaming an id in the layout renames the matching field and breaks the code that uses
 * it.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.mvip.ui.login.viewmodel.LoginViewModel;
import cn.com.norbelix.whitepiano.R;

/**
 * Data-binding base for R.layout.fragment_login. clContent is the root; LoginConstraintSet clones
 * it to switch between the phone-entry and code-entry states. FragmentLoginBindingImpl supplies
 * setVm.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnIsAgree;

  @NonNull
  public final AppCompatTextView btnLogin;

  @NonNull
  public final AppCompatTextView btnLoginBg;

  @NonNull
  public final AppCompatTextView btnVerCode;

  @NonNull
  public final AppCompatTextView btnVerCodeBg;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clContentalpha;

  /**
   * The six etVerCode fields are AppCompatTextView, not EditText, so they display text but take no
   * keyboard input of their own.
   */
  @NonNull
  public final AppCompatTextView etVerCode1;

  @NonNull
  public final AppCompatTextView etVerCode2;

  @NonNull
  public final AppCompatTextView etVerCode3;

  @NonNull
  public final AppCompatTextView etVerCode4;

  @NonNull
  public final AppCompatTextView etVerCode5;

  @NonNull
  public final AppCompatTextView etVerCode6;

  @NonNull
  public final FrameLayout flContainerTop;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvGetInvitationCode;

  @NonNull
  public final AppCompatTextView tvInputInvitationCode;

  @NonNull
  public final AppCompatTextView tvInputInvitationCodeBg;

  @NonNull
  public final AppCompatTextView tvInputPhone;

  @NonNull
  public final AppCompatTextView tvInputPhoneBg;

  @NonNull
  public final AppCompatTextView tvInputVerCodeg;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTouristLogin;

  /**
   * The platform VideoView, so playback goes through its own start and stop calls, separate from
   * data binding.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Written only through setVm in the subclass. It may be null.
   */
  @Bindable
  protected LoginViewModel mVm;

  /**
   * Views arrive in alphabetical field order, the order FragmentLoginBindingImpl passes them in.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnIsAgree, AppCompatTextView btnLogin, AppCompatTextView btnLoginBg,
      AppCompatTextView btnVerCode, AppCompatTextView btnVerCodeBg, ConstraintLayout clContent,
      ConstraintLayout clContentalpha, AppCompatTextView etVerCode1, AppCompatTextView etVerCode2,
      AppCompatTextView etVerCode3, AppCompatTextView etVerCode4, AppCompatTextView etVerCode5,
      AppCompatTextView etVerCode6, FrameLayout flContainerTop, AppCompatTextView tvAgreement,
      AppCompatTextView tvBack, AppCompatTextView tvGetInvitationCode,
      AppCompatTextView tvInputInvitationCode, AppCompatTextView tvInputInvitationCodeBg,
      AppCompatTextView tvInputPhone, AppCompatTextView tvInputPhoneBg,
      AppCompatTextView tvInputVerCodeg, AppCompatTextView tvTitle,
      AppCompatTextView tvTouristLogin, VideoView videoView) {
    // The superclass has to be built first; it stores the root and the local field count before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIsAgree = btnIsAgree;
    this.btnLogin = btnLogin;
    this.btnLoginBg = btnLoginBg;
    this.btnVerCode = btnVerCode;
    this.btnVerCodeBg = btnVerCodeBg;
    // Unlike the ViewBinding classes here, this data-binding base exposes the root container as a
    // public field.
    this.clContent = clContent;
    this.clContentalpha = clContentalpha;
    this.etVerCode1 = etVerCode1;
    this.etVerCode2 = etVerCode2;
    this.etVerCode3 = etVerCode3;
    this.etVerCode4 = etVerCode4;
    this.etVerCode5 = etVerCode5;
    this.etVerCode6 = etVerCode6;
    this.flContainerTop = flContainerTop;
    this.tvAgreement = tvAgreement;
    this.tvBack = tvBack;
    this.tvGetInvitationCode = tvGetInvitationCode;
    this.tvInputInvitationCode = tvInputInvitationCode;
    this.tvInputInvitationCodeBg = tvInputInvitationCodeBg;
    this.tvInputPhone = tvInputPhone;
    this.tvInputPhoneBg = tvInputPhoneBg;
    this.tvInputVerCodeg = tvInputVerCodeg;
    this.tvTitle = tvTitle;
    this.tvTouristLogin = tvTouristLogin;
    this.videoView = videoView;
  }

  /**
   * The subclass stores vm in mVm. Passing null is allowed and leaves getVm returning null.
   */
  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    // Returns the last model given to setVm, or null if none was set.
    return mVm;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only lends layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_login and binds the new tree with the given component.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and nothing is attached; the caller adds getRoot() to the hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * The view must be the root of a fragment_login layout.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    // Use this for an already inflated fragment_login tree; a view from another layout cannot
    // yield this binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete class, which is why the cast to FragmentLoginBinding
    // holds.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
