/*
 * Binds the fragment_personal_select_sex layout to typed fields for its close button and its two
 * text choices. inflate builds the layout from the inflater, may add it to a parent, and delegates
 * to bind. bind treats the top view as the content ConstraintLayout, then resolves ivBtnClose,
 * tvGirl and tvMan in that order and stops at the first one that is absent. A returned binding
 * therefore has all five fields set, and getRoot gives the same view as clContent.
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

/**
 * The sex picker overlay: clContent is the root, tvMan and tvGirl are the two choices.
 */
public final class FragmentPersonalSelectSexBinding implements ViewBinding {
  /**
   * Returned by getRoot, and holds the same view as clContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivBtnClose;

  @NonNull
  public final AppCompatTextView tvGirl;

  @NonNull
  public final AppCompatTextView tvMan;

  private FragmentPersonalSelectSexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView ivBtnClose,
      @NonNull AppCompatTextView tvGirl,
      @NonNull AppCompatTextView tvMan) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivBtnClose = ivBtnClose;
    this.tvGirl = tvGirl;
    this.tvMan = tvMan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalSelectSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalSelectSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_personal_select_sex, parent, false);
    if (attachToParent) {
      // Only the attach path needs parent, so a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalSelectSexBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the exception names the first missing view.
    int id;
    missingId: {
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivBtnClose;
      // findViewById also matches the root itself and searches every descendant, so the view may
      // sit at any depth of the layout.
      AppCompatImageView ivBtnClose = rootView.findViewById(R.id.ivBtnClose);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.tvGirl;
      AppCompatTextView tvGirl = rootView.findViewById(R.id.tvGirl);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.tvMan;
      AppCompatTextView tvMan = rootView.findViewById(R.id.tvMan);
      if (tvMan == null) {
        break missingId;
      }

      // Built only after every lookup has succeeded. The second cast cannot fail, since the first
      // cast already checked the type.
      return new FragmentPersonalSelectSexBinding((ConstraintLayout) rootView, clContent, ivBtnClose, tvGirl, tvMan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
