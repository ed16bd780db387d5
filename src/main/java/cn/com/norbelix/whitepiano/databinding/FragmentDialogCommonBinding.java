/*
 * Holds the views of the common dialog layout: the root ConstraintLayout, two image buttons, a
 * background image and a text view. inflate builds the tree and passes it to bind. bind resolves
 * the four children in order and throws a NullPointerException naming the first id it cannot find.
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

public final class FragmentDialogCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBtnNegative;

  @NonNull
  public final AppCompatImageView ivBtnPositive;

  @NonNull
  public final AppCompatImageView ivContentBg;

  @NonNull
  public final AppCompatTextView tvContent;

  private FragmentDialogCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivBtnNegative,
      @NonNull AppCompatImageView ivBtnPositive, @NonNull AppCompatImageView ivContentBg,
      @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBtnNegative = ivBtnNegative;
    this.ivBtnPositive = ivBtnPositive;
    this.ivContentBg = ivContentBg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view at most once by hand; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCommonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set to that view. For example, a layout lacking
    // ivBtnPositive stops right after ivBtnNegative is found and reports ivBtnPositive's resource
    // name.
    missingId: {
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivBtnNegative;
      AppCompatImageView ivBtnNegative = rootView.findViewById(R.id.ivBtnNegative);
      if (ivBtnNegative == null) {
        break missingId;
      }

      id = R.id.ivBtnPositive;
      AppCompatImageView ivBtnPositive = rootView.findViewById(R.id.ivBtnPositive);
      if (ivBtnPositive == null) {
        break missingId;
      }

      id = R.id.ivContentBg;
      AppCompatImageView ivContentBg = rootView.findViewById(R.id.ivContentBg);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      // Built only after all four children were found, which keeps the NonNull contract of the
      // fields.
      return new FragmentDialogCommonBinding((ConstraintLayout) rootView, clContent, ivBtnNegative,
          ivBtnPositive, ivContentBg, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
