/*
 * Declares the data-binding holder for fragment_course_link: a container layout; back, map-name,
 * shop and welfare images; a course RecyclerView; a map-name text; and a CourseViewModel variable.
 * The static inflate and bind methods do not build views themselves. They pass the layout ID and a
 * binding component to ViewDataBinding, which creates the concrete subclass and fills these
 * fields. setVm is left abstract so that subclass decides how a new view model is stored, while
 * getVm just reads the shared mVm field.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.norbelix.mvip.ui.course.viewmodel.CourseViewModel;
import cn.com.norbelix.whitepiano.R;

public abstract class FragmentCourseLinkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final AppCompatImageView ivMapName;

  @NonNull
  public final AppCompatImageView ivShop;

  @NonNull
  public final AppCompatImageView ivWelfare;

  @NonNull
  public final RecyclerView rvCourseLink;

  @NonNull
  public final AppCompatTextView tvMapName;

  /**
   * Written by the subclass's setVm and read by getVm; it stays null until a view model is set.
   */
  @Bindable
  protected CourseViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks;
   * FragmentCourseLinkBindingImpl passes 0.
   */
  protected FragmentCourseLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContainer, AppCompatImageView ivBtnBack, AppCompatImageView ivMapName,
      AppCompatImageView ivShop, AppCompatImageView ivWelfare, RecyclerView rvCourseLink,
      AppCompatTextView tvMapName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
    this.ivBtnBack = ivBtnBack;
    this.ivMapName = ivMapName;
    this.ivShop = ivShop;
    this.ivWelfare = ivWelfare;
    this.rvCourseLink = rvCourseLink;
    this.tvMapName = tvMapName;
  }

  public abstract void setVm(@Nullable CourseViewModel vm);

  @Nullable
  public CourseViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCourseLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseLinkBinding>inflateInternal(inflater, R.layout.fragment_course_link, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCourseLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the result must be added to a container by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCourseLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCourseLinkBinding>inflateInternal(inflater, R.layout.fragment_course_link, null, false, component);
  }

  public static FragmentCourseLinkBinding bind(@NonNull View view) {
    // Works on a view that is already inflated instead of creating one, using the same default
    // component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCourseLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class from R.layout.fragment_course_link, and its result
    // is cast to this abstract type.
    return (FragmentCourseLinkBinding)bind(component, view, R.layout.fragment_course_link);
  }
}
