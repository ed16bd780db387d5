/*
 * Wraps the views of the fragment_set layout in one object of final, typed fields, so callers
 * reach them without repeated lookups. Both inflate overloads end in bind. bind searches the
 * inflated tree for sixteen ids in a fixed order and hands the found views, plus the root cast to
 * ConstraintLayout, to the private constructor. A missing id stops construction with a
 * NullPointerException naming that id, so a returned instance never holds a null field. Instances
 * hold no mutable state, and each call to bind or inflate builds a new one.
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
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

/**
 * Final, and built only through inflate or bind because the constructor is private.
 */
public final class FragmentSetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, the one method the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainerTop;

  /**
   * Guidelines only position other children of a ConstraintLayout and draw nothing. bind still
   * requires both, so deleting one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final AppCompatImageView ivBtnLogout;

  @NonNull
  public final AppCompatImageView ivContentBg;

  @NonNull
  public final AppCompatImageView ivPrivacyPermissionSetArrow;

  @NonNull
  public final AppCompatImageView ivPrivacyPolicyArrow;

  @NonNull
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final AppCompatTextView tvCurrentVersionNum;

  @NonNull
  public final AppCompatTextView tvPrivacyPermissionSet;

  /**
   * Although the name starts with tv, this is an AppCompatImageView. The lookup is cast to this
   * field type, so a view of another class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView tvPrivacyPermissionSetBg;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatImageView tvPrivacyPolicyBg;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Stores references without checking them; only bind calls it, after every lookup has returned
   * non-null.
   */
  private FragmentSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainerTop, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView ivBtnBack,
      @NonNull AppCompatImageView ivBtnLogout, @NonNull AppCompatImageView ivContentBg,
      @NonNull AppCompatImageView ivPrivacyPermissionSetArrow,
      @NonNull AppCompatImageView ivPrivacyPolicyArrow,
      @NonNull AppCompatTextView tvCurrentVersion, @NonNull AppCompatTextView tvCurrentVersionNum,
      @NonNull AppCompatTextView tvPrivacyPermissionSet,
      @NonNull AppCompatImageView tvPrivacyPermissionSetBg,
      @NonNull AppCompatTextView tvPrivacyPolicy, @NonNull AppCompatImageView tvPrivacyPolicyBg,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.flContainerTop = flContainerTop;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnLogout = ivBtnLogout;
    this.ivContentBg = ivContentBg;
    this.ivPrivacyPermissionSetArrow = ivPrivacyPermissionSetArrow;
    this.ivPrivacyPolicyArrow = ivPrivacyPolicyArrow;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvCurrentVersionNum = tvCurrentVersionNum;
    this.tvPrivacyPermissionSet = tvPrivacyPermissionSet;
    this.tvPrivacyPermissionSetBg = tvPrivacyPermissionSetBg;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvPrivacyPolicyBg = tvPrivacyPolicyBg;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * Returns the object bind received, so it is the same view on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the XML root's layout attributes are not turned into LayoutParams and
   * nothing is attached.
   */
  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent
    // instead of the layout root, and bind must search from the layout root. A non-null parent
    // still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_set, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any
      // binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the id that failed.
    int id;
    // Every break lands after this block on the error path; the block itself only exits by
    // returning a new binding.
    missingId: {
      id = R.id.fl_container_top;
      FrameLayout flContainerTop = rootView.findViewById(id);
      // Lookups run in field order, so when several views are missing only the first one is
      // reported.
      if (flContainerTop == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivBtnBack;
      AppCompatImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.ivBtnLogout;
      AppCompatImageView ivBtnLogout = rootView.findViewById(id);
      if (ivBtnLogout == null) {
        break missingId;
      }

      id = R.id.ivContentBg;
      AppCompatImageView ivContentBg = rootView.findViewById(id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.ivPrivacyPermissionSetArrow;
      AppCompatImageView ivPrivacyPermissionSetArrow = rootView.findViewById(id);
      if (ivPrivacyPermissionSetArrow == null) {
        break missingId;
      }

      id = R.id.ivPrivacyPolicyArrow;
      AppCompatImageView ivPrivacyPolicyArrow = rootView.findViewById(id);
      if (ivPrivacyPolicyArrow == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersion;
      AppCompatTextView tvCurrentVersion = rootView.findViewById(id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tvCurrentVersionNum;
      AppCompatTextView tvCurrentVersionNum = rootView.findViewById(id);
      if (tvCurrentVersionNum == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPermissionSet;
      AppCompatTextView tvPrivacyPermissionSet = rootView.findViewById(id);
      if (tvPrivacyPermissionSet == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPermissionSetBg;
      AppCompatImageView tvPrivacyPermissionSetBg = rootView.findViewById(id);
      if (tvPrivacyPermissionSetBg == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyBg;
      AppCompatImageView tvPrivacyPolicyBg = rootView.findViewById(id);
      if (tvPrivacyPolicyBg == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = rootView.findViewById(id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups pass, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException here, not as the missing-id error.
      return new FragmentSetBinding((ConstraintLayout) rootView, flContainerTop, guideline1,
          guideline2, ivBtnBack, ivBtnLogout, ivContentBg, ivPrivacyPermissionSetArrow,
          ivPrivacyPolicyArrow, tvCurrentVersion, tvCurrentVersionNum, tvPrivacyPermissionSet,
          tvPrivacyPermissionSetBg, tvPrivacyPolicy, tvPrivacyPolicyBg, viewLine1, viewLine2);
    }
    // Example: with guideline2 absent, the first two lookups succeed and id is left at
    // R.id.guideline2, so the message ends with its name in package:type/entry form. The local
    // variable can share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
