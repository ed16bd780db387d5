/*
 * Holds final, typed references to the nine required views of the fragment_set_privacy layout.
 * Either inflate overload loads that layout without attaching it, adds it to the parent by hand
 * when asked, and passes the root to bind. bind looks up each id in a fixed order and either
 * builds the instance through the private constructor or throws NullPointerException naming the
 * first id it could not find. The root must be a ConstraintLayout, which is checked by a cast only
 * once every lookup has passed.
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

public final class FragmentSetPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainerTop;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final AppCompatImageView ivCancelAccountArrow;

  @NonNull
  public final AppCompatImageView ivContentBg;

  @NonNull
  public final AppCompatTextView tvCancelAccount;

  /**
   * Although the name starts with tv, this is an image view; the lookup casts to
   * AppCompatImageView and throws ClassCastException for any other view class.
   */
  @NonNull
  public final AppCompatImageView tvCancelAccountBg;

  /**
   * A plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View viewLine1;

  /**
   * No checks here: bind only calls the constructor once every field value is non-null.
   */
  private FragmentSetPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainerTop, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView ivBtnBack,
      @NonNull AppCompatImageView ivCancelAccountArrow, @NonNull AppCompatImageView ivContentBg,
      @NonNull AppCompatTextView tvCancelAccount, @NonNull AppCompatImageView tvCancelAccountBg,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.flContainerTop = flContainerTop;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBtnBack = ivBtnBack;
    this.ivCancelAccountArrow = ivCancelAccountArrow;
    this.ivContentBg = ivContentBg;
    this.tvCancelAccount = tvCancelAccount;
    this.tvCancelAccountBg = tvCancelAccountBg;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: no LayoutParams from a container
    // and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout's own root, which bind
    // requires; attaching, if wanted, follows via addView.
    View root = inflater.inflate(R.layout.fragment_set_privacy, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetPrivacyBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path below can name the id that broke out of the
    // block.
    int id;
    missingId: {
      id = R.id.fl_container_top;
      FrameLayout flContainerTop = rootView.findViewById(id);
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

      id = R.id.ivCancelAccountArrow;
      AppCompatImageView ivCancelAccountArrow = rootView.findViewById(id);
      if (ivCancelAccountArrow == null) {
        break missingId;
      }

      id = R.id.ivContentBg;
      AppCompatImageView ivContentBg = rootView.findViewById(id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.tvCancelAccount;
      AppCompatTextView tvCancelAccount = rootView.findViewById(id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      id = R.id.tvCancelAccountBg;
      AppCompatImageView tvCancelAccountBg = rootView.findViewById(id);
      if (tvCancelAccountBg == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = rootView.findViewById(id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root cast can still throw
      // ClassCastException if the layout's top view is another class.
      return new FragmentSetPrivacyBinding((ConstraintLayout) rootView, flContainerTop, guideline1,
          guideline2, ivBtnBack, ivCancelAccountArrow, ivContentBg, tvCancelAccount,
          tvCancelAccountBg, viewLine1);
    }
    // Example: with only tvCancelAccount missing, the first six lookups pass and the seventh
    // breaks with id set to R.id.tvCancelAccount. The message then ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
