/*
 * Declares the view fields and the ExpandViewModel variable of the expand home layout for the data
 * binding library. Every inflate and bind factory reaches ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_expand_home. The library returns the concrete subclass, which fills
 * these fields and implements setVm. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.mvip.ui.expand.viewmodel.ExpandViewModel;
import cn.com.norbelix.whitepiano.R;

public abstract class FragmentExpandHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final AppCompatImageView ivExpandFingerPractice;

  @NonNull
  public final AppCompatImageView ivExpandKeyboardPractice;

  @NonNull
  public final AppCompatImageView ivMapName;

  @NonNull
  public final AppCompatImageView ivShop;

  @NonNull
  public final AppCompatImageView ivWelfare;

  @NonNull
  public final AppCompatTextView tvMapName;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvName2;

  /**
   * Marked Bindable so it can be read back through getVm; in the shown code it is written only by
   * the subclass's setVm.
   */
  @Bindable
  protected ExpandViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields it tracks. The views arrive
   * already found and cast by the subclass.
   */
  protected FragmentExpandHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, AppCompatImageView ivBtnBack,
      AppCompatImageView ivExpandFingerPractice, AppCompatImageView ivExpandKeyboardPractice,
      AppCompatImageView ivMapName, AppCompatImageView ivShop, AppCompatImageView ivWelfare,
      AppCompatTextView tvMapName, AppCompatTextView tvName, AppCompatTextView tvName2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivBtnBack = ivBtnBack;
    this.ivExpandFingerPractice = ivExpandFingerPractice;
    this.ivExpandKeyboardPractice = ivExpandKeyboardPractice;
    this.ivMapName = ivMapName;
    this.ivShop = ivShop;
    this.ivWelfare = ivWelfare;
    this.tvMapName = tvMapName;
    this.tvName = tvName;
    this.tvName2 = tvName2;
  }

  /**
   * Implemented by the subclass, which decides whether a new view model triggers a rebind.
   */
  public abstract void setVm(@Nullable ExpandViewModel vm);

  @Nullable
  public ExpandViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentExpandHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component installed in DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpandHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_expand_home, attaching it to root only when attachToRoot
    // is true, and returns the binding mapped to that layout id.
    return ViewDataBinding.<FragmentExpandHomeBinding>inflateInternal(inflater, R.layout.fragment_expand_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExpandHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpandHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExpandHomeBinding>inflateInternal(inflater, R.layout.fragment_expand_home, null, false, component);
  }

  public static FragmentExpandHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpandHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view; the cast relies on the library returning the binding
    // registered for fragment_expand_home.
    return (FragmentExpandHomeBinding)bind(component, view, R.layout.fragment_expand_home);
  }
}
