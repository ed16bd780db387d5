/*
 * Holds typed references for the fragment_cancel_account screen: two guidelines; close,
 * agree-toggle, negative and positive image buttons; a background image; and four text views for
 * account, agreement, content and title. The root ConstraintLayout is exposed twice, through
 * getRoot and as clContent, because bind takes clContent from the root itself rather than looking
 * it up. inflate builds the view tree and passes it to bind. bind checks each remaining child in
 * declaration order and either returns a fully populated holder or throws with the name of the
 * first ID it could not find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import cn.com.norbelix.whitepiano.R;

public final class FragmentCancelAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns it by casting the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView ivBtnClose;

  @NonNull
  public final AppCompatImageView ivBtnIsAgree;

  @NonNull
  public final AppCompatImageView ivBtnNegative;

  @NonNull
  public final AppCompatImageView ivBtnPositive;

  @NonNull
  public final AppCompatImageView ivContentBg;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes thirteen references. When called from bind, each of the eleven looked-up views has
   * already passed a null check.
   */
  private FragmentCancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView ivBtnClose,
      @NonNull AppCompatImageView ivBtnIsAgree, @NonNull AppCompatImageView ivBtnNegative,
      @NonNull AppCompatImageView ivBtnPositive, @NonNull AppCompatImageView ivContentBg,
      @NonNull AppCompatTextView tvAccount, @NonNull AppCompatTextView tvAgreement,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivBtnClose = ivBtnClose;
    this.ivBtnIsAgree = ivBtnIsAgree;
    this.ivBtnNegative = ivBtnNegative;
    this.ivBtnPositive = ivBtnPositive;
    this.ivContentBg = ivContentBg;
    this.tvAccount = tvAccount;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. With attachToParent true and a null
    // parent, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancelAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and has no id assignment of its own. A root that is not a
      // ConstraintLayout therefore fails with a ClassCastException instead of the missing-ID
      // message.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // Eleven lookups follow, from guideline1 to tvTitle. For example, if ivBtnPositive is
      // absent, id holds R.id.ivBtnPositive at the break, and ivContentBg and the text views after
      // it are never searched.
      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(R.id.guideline1);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(R.id.guideline2);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ivBtnClose;
      AppCompatImageView ivBtnClose = rootView.findViewById(R.id.ivBtnClose);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.ivBtnIsAgree;
      AppCompatImageView ivBtnIsAgree = rootView.findViewById(R.id.ivBtnIsAgree);
      if (ivBtnIsAgree == null) {
        break missingId;
      }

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

      id = R.id.tvAccount;
      AppCompatTextView tvAccount = rootView.findViewById(R.id.tvAccount);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      AppCompatTextView tvAgreement = rootView.findViewById(R.id.tvAgreement);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Passes the root twice, once as the holder's root and once as clContent, matching the cast
      // at the top of the block.
      return new FragmentCancelAccountBinding((ConstraintLayout) rootView, clContent, guideline1,
          guideline2, ivBtnClose, ivBtnIsAgree, ivBtnNegative, ivBtnPositive, ivContentBg,
          tvAccount, tvAgreement, tvContent, tvTitle);
    }
    // getResourceName returns the package-qualified name, so the message reads like "Missing
    // required view with ID:" followed by the package, then id/ivBtnPositive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
