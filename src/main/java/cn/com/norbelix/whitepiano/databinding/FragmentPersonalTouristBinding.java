/*
 * Binds the fragment_personal_tourist layout to typed fields: an avatar image, back and logout
 * image buttons, and a name text. inflate builds the layout, may attach it to a parent, and passes
 * the top view to bind. bind looks up the four views in order and throws with the resource name of
 * the first missing id. Unlike the two picker bindings, no public field exposes the root, which is
 * reached only through getRoot.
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
 * Views of fragment_personal_tourist: the visitor name and avatar, back, and the button that
 * leads to phone login.
 */
public final class FragmentPersonalTouristBinding implements ViewBinding {
  /**
   * Cast to ConstraintLayout only in bind's final step, so the type that getRoot returns rests on
   * that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final AppCompatImageView ivBtnLogout;

  @NonNull
  public final AppCompatTextView tvName;

  private FragmentPersonalTouristBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivBtnBack,
      @NonNull AppCompatImageView ivBtnLogout,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnLogout = ivBtnLogout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalTouristBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root comes back detached and without a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalTouristBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own top view; parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.fragment_personal_tourist, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalTouristBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the exception names the first missing view.
    int id;
    missingId: {
      // Each id is recorded before its lookup, so a break leaves id naming the view that failed.
      // The lookups run in the order avatar, back, logout, name.
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBtnBack;
      AppCompatImageView ivBtnBack = rootView.findViewById(R.id.ivBtnBack);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.ivBtnLogout;
      AppCompatImageView ivBtnLogout = rootView.findViewById(R.id.ivBtnLogout);
      if (ivBtnLogout == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // The root cast runs only after all four views are found, so a top view of the wrong type
      // shows up as ClassCastException at this step.
      return new FragmentPersonalTouristBinding((ConstraintLayout) rootView, ivAvatar, ivBtnBack, ivBtnLogout, tvName);
    }
    // For example, a layout without tvName breaks out with id equal to R.id.tvName, and the
    // message ends in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
