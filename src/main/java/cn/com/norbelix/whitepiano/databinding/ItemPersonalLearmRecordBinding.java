/*
 * Gives typed access to the learning-record item layout: a background image, a time label and a
 * title label inside a ConstraintLayout root. The inflate overloads create the tree from the
 * layout resource and hand it to bind. bind looks up ivBg, tvTime and tvTitle in that order. The
 * first one missing stops binding with an exception, so a layout lacking both tvTime and tvTitle
 * reports only tvTime.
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

public final class ItemPersonalLearmRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemPersonalLearmRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalLearmRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, any layout_ attributes on the root are not turned into layout params.
    // Use the three-argument form when the parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalLearmRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching. The parent is used only to build layout
    // params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_personal_learm_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalLearmRecordBinding bind(@NonNull View rootView) {
    // The root layout doubles as the content container.
    ConstraintLayout clContent = (ConstraintLayout) rootView;

    AppCompatImageView ivBg = rootView.findViewById(R.id.ivBg);
    if (ivBg == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.ivBg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Each lookup repeats the same rule: a null result means the id is absent from this tree, and
    // getResourceName turns the int id into readable text for the message.
    AppCompatTextView tvTime = rootView.findViewById(R.id.tvTime);
    if (tvTime == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvTime);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    AppCompatTextView tvTitle = rootView.findViewById(R.id.tvTitle);
    if (tvTitle == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tvTitle);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemPersonalLearmRecordBinding((ConstraintLayout) rootView, clContent, ivBg, tvTime,
        tvTitle);
  }
}
