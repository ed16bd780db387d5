/*
 * Holds final, typed references to the item_expand_link layout: the root ConstraintLayout, also
 * exposed as clContent, and six views found by id, among them three star image views. It uses the
 * same R.id constants as ItemCourseLinkBinding for ivBg, iv_picture and tvName. inflate loads the
 * layout, attaches it only when asked, and calls bind. bind either builds the instance or throws
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

public final class ItemExpandLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root rather than looked up.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivPicture;

  /**
   * The three stars are separate required fields, so any one missing star aborts the whole bind.
   */
  @NonNull
  public final AppCompatImageView ivStar1;

  @NonNull
  public final AppCompatImageView ivStar2;

  @NonNull
  public final AppCompatImageView ivStar3;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemExpandLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivPicture, @NonNull AppCompatImageView ivStar1,
      @NonNull AppCompatImageView ivStar2, @NonNull AppCompatImageView ivStar3,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivPicture = ivPicture;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpandLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpandLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind searches from the layout root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_expand_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpandLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of another class fails here with ClassCastException before any id is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivBg;
      AppCompatImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      // Stars are checked in order 1, 2, 3, so with several missing only the lowest-numbered is
      // reported.
      id = R.id.iv_star_1;
      AppCompatImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      AppCompatImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      AppCompatImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemExpandLinkBinding((ConstraintLayout) rootView, clContent, ivBg, ivPicture,
          ivStar1, ivStar2, ivStar3, tvName);
    }
    // Example: if only iv_star_2 is missing, ivBg, iv_picture and iv_star_1 pass and id holds
    // R.id.iv_star_2, so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
