/*
 * Declares the three views and the ExpandViewModel variable of the expand link layout: a
 * container, a back-button image and a RecyclerView. The inflate and bind factories pass
 * R.layout.fragment_expand_link to ViewDataBinding. That returns the concrete subclass, which
 * fills these fields and implements setVm. Overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelix.mvip.ui.expand.viewmodel.ExpandViewModel;
import cn.com.norbelix.whitepiano.R;

public abstract class FragmentExpandLinkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final RecyclerView rvCourseLink;

  @Bindable
  protected ExpandViewModel mVm;

  /**
   * The views are assigned here once, so they are set before any caller receives the binding.
   */
  protected FragmentExpandLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, AppCompatImageView ivBtnBack, RecyclerView rvCourseLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivBtnBack = ivBtnBack;
    this.rvCourseLink = rvCourseLink;
  }

  /**
   * The subclass decides how a new view model is stored and whether it triggers a rebind.
   */
  public abstract void setVm(@Nullable ExpandViewModel vm);

  @Nullable
  public ExpandViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentExpandLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpandLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root only when attachToRoot is true; root may be null when not attaching.
    return ViewDataBinding.<FragmentExpandLinkBinding>inflateInternal(inflater, R.layout.fragment_expand_link, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExpandLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExpandLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExpandLinkBinding>inflateInternal(inflater, R.layout.fragment_expand_link, null, false, component);
  }

  public static FragmentExpandLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExpandLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_expand_link; the cast depends on the library
    // returning that layout's binding.
    return (FragmentExpandLinkBinding)bind(component, view, R.layout.fragment_expand_link);
  }
}
