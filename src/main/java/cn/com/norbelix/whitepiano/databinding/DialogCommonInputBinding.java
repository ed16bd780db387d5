/*
 * Binds the dialog_common_input layout to an edit text for content and a positive text view, and
 * keeps the root ConstraintLayout privately for getRoot. Every inflate path ends in bind, so a
 * holder exists only once both children have been found.
 */
package cn.com.norbelix.whitepiano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

public final class DialogCommonInputBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatTextView tvPositive;

  private DialogCommonInputBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatTextView tvPositive) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonInputBinding bind(@NonNull View rootView) {
    int id;
    // et_content is checked first, so if both children are absent the exception names et_content
    // and tv_positive is never searched.
    missingId: {
      id = R.id.et_content;
      AppCompatEditText etContent = rootView.findViewById(R.id.et_content);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      AppCompatTextView tvPositive = rootView.findViewById(R.id.tv_positive);
      if (tvPositive == null) {
        break missingId;
      }

      return new DialogCommonInputBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          etContent, tvPositive);
    }
    // Reached only by breaking out of the block above. The name comes from the root's resources,
    // so a missing tv_positive yields a message ending in id/tv_positive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
