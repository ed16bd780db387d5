/*
 * Declares one typed field for each view in fragment_home that has an id, plus a bindable
 * HomeViewModel slot, and static factories that inflate or bind that layout. Each overload without
 * a component passes DataBindingUtil.getDefaultComponent() to its deprecated component-taking
 * twin. That twin hands the layout id to ViewDataBinding, which resolves it to a concrete
 * subclass. The view fields are final and set once by the subclass constructor; only mVm changes
 * later, through setVm.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.mvip.ui.home.viewmodel.HomeViewModel;
import cn.com.norbelix.whitepiano.R;

/**
 * Data-binding base for R.layout.fragment_home: the home buttons, the user name and avatar, and
 * the unit picture. The subclass supplies setVm.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivHomeBtnNext;

  @NonNull
  public final AppCompatImageView ivHomeBtnPrevious;

  @NonNull
  public final AppCompatImageView ivHomeCenterGoto;

  @NonNull
  public final AppCompatImageView ivHomeCenterPicture;

  @NonNull
  public final AppCompatImageView ivHomeExpand;

  @NonNull
  public final AppCompatImageView ivHomePersonalAvatar;

  @NonNull
  public final AppCompatImageView ivHomePersonalAvatarBg;

  /**
   * Unlike the other iv-prefixed fields, this one is a text view, so text calls such as setText
   * apply to it directly.
   */
  @NonNull
  public final AppCompatTextView ivHomePersonalName;

  @NonNull
  public final AppCompatImageView ivHomeSet;

  @NonNull
  public final AppCompatImageView ivHomeShop;

  @NonNull
  public final AppCompatImageView ivHomeWelfare;

  /**
   * Written only through setVm in the subclass. It may be null.
   */
  @Bindable
  protected HomeViewModel mVm;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * FragmentHomeBindingImpl passes 0. Ten of the eleven view parameters share one type, so a
   * swapped argument still compiles and only shows up as the wrong view behind a field.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivHomeBtnNext, AppCompatImageView ivHomeBtnPrevious,
      AppCompatImageView ivHomeCenterGoto, AppCompatImageView ivHomeCenterPicture,
      AppCompatImageView ivHomeExpand, AppCompatImageView ivHomePersonalAvatar,
      AppCompatImageView ivHomePersonalAvatarBg, AppCompatTextView ivHomePersonalName,
      AppCompatImageView ivHomeSet, AppCompatImageView ivHomeShop,
      AppCompatImageView ivHomeWelfare) {
    // The superclass has to be built first; it records the root and the local field count before
    // any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeBtnNext = ivHomeBtnNext;
    this.ivHomeBtnPrevious = ivHomeBtnPrevious;
    this.ivHomeCenterGoto = ivHomeCenterGoto;
    this.ivHomeCenterPicture = ivHomeCenterPicture;
    this.ivHomeExpand = ivHomeExpand;
    this.ivHomePersonalAvatar = ivHomePersonalAvatar;
    this.ivHomePersonalAvatarBg = ivHomePersonalAvatarBg;
    this.ivHomePersonalName = ivHomePersonalName;
    this.ivHomeSet = ivHomeSet;
    this.ivHomeShop = ivHomeShop;
    this.ivHomeWelfare = ivHomeWelfare;
  }

  /**
   * Stores the view model that expressions in the layout can read.
   */
  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    // Returns whatever setVm last stored, and null before the first call.
    return mVm;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated tree is added to root; when it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_home under the given parent and binds the resulting tree
    // with the given component.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so nothing is attached; the caller has to add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * The view must be the root of a fragment_home layout.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    // For a view that was already inflated from fragment_home, for example in onViewCreated; the
    // default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind picks the binding class from the layout id. The cast
    // holds because fragment_home maps to a FragmentHomeBinding subclass.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
