/*
 * Plain view binding for fragment_personal_edit, with no variables and no dirty tracking. bind
 * looks up the six child views by id in a fixed order and stops at the first one that is missing.
 * It then throws a NullPointerException naming that id; otherwise it wraps the six views, with the
 * root cast to ConstraintLayout. Both inflate overloads end in bind, so inflated and existing
 * trees get the same checks.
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
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

/**
 * Views of fragment_personal_edit: the three clickable name/age/sex fields, back and confirm,
 * and flContainerTop that hosts the age and sex pickers.
 */
public final class FragmentPersonalEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainerTop;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final AppCompatImageView ivBtnConfirm;

  @NonNull
  public final AppCompatTextView tvInputAge;

  @NonNull
  public final AppCompatTextView tvInputName;

  @NonNull
  public final AppCompatTextView tvInputSex;

  /**
   * Private, so bind is the only way in, and every field it receives has already been checked as
   * non-null.
   */
  private FragmentPersonalEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainerTop,
      @NonNull AppCompatImageView ivBtnBack,
      @NonNull AppCompatImageView ivBtnConfirm,
      @NonNull AppCompatTextView tvInputAge,
      @NonNull AppCompatTextView tvInputName,
      @NonNull AppCompatTextView tvInputSex) {
    this.rootView = rootView;
    this.flContainerTop = flContainerTop;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnConfirm = ivBtnConfirm;
    this.tvInputAge = tvInputAge;
    this.tvInputName = tvInputName;
    this.tvInputSex = tvInputSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params until the view is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_personal_edit, parent, false);
    // A non-null parent is required when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalEditBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the exception names the first missing view.
    int id;
    missingId: {
      // The lookup order decides what gets reported: if both fl_container_top and ivBtnBack are
      // absent, the message names fl_container_top.
      id = R.id.fl_container_top;
      FrameLayout flContainerTop = rootView.findViewById(R.id.fl_container_top);
      if (flContainerTop == null) {
        break missingId;
      }

      id = R.id.ivBtnBack;
      AppCompatImageView ivBtnBack = rootView.findViewById(R.id.ivBtnBack);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.ivBtnConfirm;
      AppCompatImageView ivBtnConfirm = rootView.findViewById(R.id.ivBtnConfirm);
      if (ivBtnConfirm == null) {
        break missingId;
      }

      id = R.id.tvInputAge;
      AppCompatTextView tvInputAge = rootView.findViewById(R.id.tvInputAge);
      if (tvInputAge == null) {
        break missingId;
      }

      id = R.id.tvInputName;
      AppCompatTextView tvInputName = rootView.findViewById(R.id.tvInputName);
      if (tvInputName == null) {
        break missingId;
      }

      id = R.id.tvInputSex;
      AppCompatTextView tvInputSex = rootView.findViewById(R.id.tvInputSex);
      if (tvInputSex == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it is
      // reached only after all six lookups succeed.
      return new FragmentPersonalEditBinding((ConstraintLayout) rootView, flContainerTop, ivBtnBack, ivBtnConfirm, tvInputAge, tvInputName, tvInputSex);
    }
    // getResourceName returns the qualified package:type/entry form, so the message points to one
    // exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
