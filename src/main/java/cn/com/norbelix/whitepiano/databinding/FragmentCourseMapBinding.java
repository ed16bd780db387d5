/*
 * Data-binding holder for fragment_course_map. It holds a container, a HorizontalScrollView, back,
 * map-name, shop and welfare images, a map-name text, and layoutMap, a nested
 * FragmentCourseMapListBinding for an included layout. Creation is delegated: each inflate
 * overload reaches ViewDataBinding.inflateInternal with R.layout.fragment_course_map and a binding
 * component, and each bind overload goes through ViewDataBinding.bind with the same layout ID. The
 * CourseViewModel lives in mVm, which getVm exposes and the abstract setVm writes.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.norbelix.mvip.ui.course.viewmodel.CourseViewModel;
import cn.com.norbelix.whitepiano.R;

public abstract class FragmentCourseMapBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * The horizontally scrolling view, kept separately from clContainer so callers can scroll it
   * directly.
   */
  @NonNull
  public final HorizontalScrollView hsvMap;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final AppCompatImageView ivMapName;

  @NonNull
  public final AppCompatImageView ivShop;

  @NonNull
  public final AppCompatImageView ivWelfare;

  /**
   * Unlike the other fields this is a binding object, not a view. Its own fields reach the views
   * of the included layout, whose root sits inside this layout.
   */
  @NonNull
  public final FragmentCourseMapListBinding layoutMap;

  @NonNull
  public final AppCompatTextView tvMapName;

  /**
   * Starts null; getVm returns null until a subclass's setVm stores a model.
   */
  @Bindable
  protected CourseViewModel mVm;

  protected FragmentCourseMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, HorizontalScrollView hsvMap, AppCompatImageView ivBtnBack,
      AppCompatImageView ivMapName, AppCompatImageView ivShop, AppCompatImageView ivWelfare,
      FragmentCourseMapListBinding layoutMap, AppCompatTextView tvMapName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.hsvMap = hsvMap;
    this.ivBtnBack = ivBtnBack;
    this.ivMapName = ivMapName;
    this.ivShop = ivShop;
    this.ivWelfare = ivWelfare;
    this.layoutMap = layoutMap;
    this.tvMapName = tvMapName;
  }

  public abstract void setVm(@Nullable CourseViewModel vm);

  @Nullable
  public CourseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCourseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is handed through unchanged. The overloads without one pass
    // DataBindingUtil's default component, which may be null.
    return ViewDataBinding.<FragmentCourseMapBinding>inflateInternal(inflater, R.layout.fragment_course_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and its root has no parent-specific layout
    // params.
    return ViewDataBinding.<FragmentCourseMapBinding>inflateInternal(inflater, R.layout.fragment_course_map, null, false, component);
  }

  public static FragmentCourseMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding class registered for
    // R.layout.fragment_course_map.
    return (FragmentCourseMapBinding)bind(component, view, R.layout.fragment_course_map);
  }
}
